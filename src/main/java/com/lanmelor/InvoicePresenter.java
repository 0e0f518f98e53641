package com.lanmelor;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeInvoiceBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The invoice of a public-account withdrawal: the data to write on it, the upload of the invoice
 * file (the server answers the stored file's path) and its commit to the withdrawal.
 */
public class InvoicePresenter extends BasePresenter<MultiFissionInvoiceView> {

    public void loadInvoiceInfo(String invoiceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("invoiceId", invoiceId);
        subscribe(getService(ApiService2.class).getIncomeInvoice(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (view != null) {
                    view.multiFissionIncomeInvoice(resultBean.getJavaBean(MultiFissionIncomeInvoiceBean.class));
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.multiFissionIncomeInvoiceFail(message);
                }
            }
        });
    }

    public void uploadFile(File file, String name) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        uploadPart(MultipartBody.Part.createFormData("file", name, body));
    }

    public void uploadPart(MultipartBody.Part part) {
        subscribe(getService(ApiService2.class).uploadFissionImage(part), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                String path = resultBean.getError() ? null : resultBean.getDecryptData();
                if (path == null || path.isEmpty()) {
                    onFail(resultBean.getError() ? resultBean.getMsg() : "上传失败");
                } else if (view != null) {
                    view.uploadSuccess(path);
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.uploadFail(message);
                }
            }
        });
    }

    public void commitInvoice(String withdrawId, String invoiceFile) {
        Map<String, Object> params = new HashMap<>();
        params.put("withdrawId", withdrawId);
        params.put("invoiceFile", invoiceFile);
        subscribe(getService(ApiService2.class).commitInvoice(RequestParams.build(params)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                if (resultBean.getError()) {
                    onFail(resultBean.getMsg());
                } else if (view != null) {
                    view.multiFissionCommitInvoice();
                }
            }

            @Override
            public void onFail(String message) {
                if (view != null) {
                    view.multiFissionCommitInvoiceFail(message);
                }
            }
        });
    }
}
