/*
 * Shows the invoicing details for a withdrawal and, when uploading is allowed, lets the user pick
 * a local PDF or OFD invoice, upload it and submit it. initView parses a five-part params string
 * from the fragment arguments, binds the views and picks an upload, read-only or details-only
 * layout from billingType and paymentStatus. initData then asks the presenter for the details,
 * which arrive in multiFissionIncomeInvoice and also fill a copy buffer. Tapping the invoice image
 * checks storage permission and opens a file chooser; its result comes back in onActivityResult,
 * is checked in uploadFile and sent through the presenter. The path handed to uploadSuccess is
 * kept in filepath, and the save button commits it together with withdrawId.
 */
package com.hz.wzsdk.ui.ui.fragments.fission;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionIncomeInvoiceBean;
import com.lanmelor.FileChooser;
import com.lanmelor.FieldMarker;
import com.lanmelor.HzLogger;
import com.lanmelor.InvoicePresenter;
import com.lanmelor.ContactServiceManager;
import com.lanmelor.MultiFissionInvoiceView;
import com.lanmelor.PermissionCallback;
import com.lanmelor.PermissionHelper;
import com.wdeo3601.pdfview.PDFView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FissionsInviteUploadInvoiceFragment extends BaseCoreFragment implements MultiFissionInvoiceView {

    private TextView tvTitle, tvCopyAll, tvCompanyName, tvTaxNumber, tvCompanyAddress, tvOpenAccountBank, tvAccount,
            tvReciveAddress, tvReciver, tvMobile, tvFax;
    private ImageView ivInvoice;
    private TextView tvSave, tvWait, tvContactService;
    /**
     * First params field. With billingType 1, the values 1 and 3 show the save and wait buttons,
     * and any other value shows the existing invoice read-only.
     */
    private int paymentStatus;
    private String invoiceId;
    private String withdrawId;
    /**
     * Fourth params field. In the read-only layout, a value ending in .pdf or .PDF is loaded into
     * pdfView as a URL, and any other non-empty value is shown as plain text.
     */
    private String invoiceFile;
    /**
     * Fifth params field. Only 1 keeps the upload area; any other value, including the default 0
     * when params is absent, shows just the invoicing details.
     */
    private int billingType;
    private ImageView ivBack;
    private RelativeLayout rlUpload;

    private PDFView pdfView;

    private ImageView ivDelete;

    private TextView mTvFileName;
    /**
     * Path received from a successful upload, not the local file path. The save button refuses to
     * commit while it is empty, and the delete button or a failed upload resets it to empty.
     */
    private String filepath;
    /**
     * Collects the labelled detail lines for the copy-all button, one per line, with no newline
     * after the fax line.
     */
    private StringBuilder buffer = new StringBuilder();
    private PermissionRefuseDialog mPermissionRefuseDialog;

    /**
     * Handles the details load, file upload and commit requests made by this fragment.
     */
    @FieldMarker
    InvoicePresenter presenter;

    /**
     * Requests the details for invoiceId. invoiceId is still null if initView found no params to
     * parse.
     */
    private void getData() {
        presenter.loadInvoiceInfo(invoiceId);
    }

    /**
     * Passes an empty Bundle, so there is no "params" key. initView then leaves paymentStatus and
     * billingType at 0 and the ids null, which gives the details-only layout.
     */
    public static FissionsInviteUploadInvoiceFragment newInstance() {

        Bundle args = new Bundle();

        FissionsInviteUploadInvoiceFragment fragment = new FissionsInviteUploadInvoiceFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fissions_invite_invoice;
    }


    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        // Opens the default support channel and records a throttled stat event. The button only
        // becomes visible once requestServiceConfig succeeds in initView.
        tvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContactServiceManager.getInstance().openDefaultService();
                DelayPutStatHelper.getInstance().putThrottled("Group_EnterCustomerService", "多级裂变推广上传发票页面(进入 [链接地址])");
            }
        });

        // Copies whatever multiFissionIncomeInvoice put into buffer. An empty buffer, as before
        // the details load or when every field was empty, only shows a toast.
        tvCopyAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(buffer.toString())) {
                    ClipboardUtils.copyText(buffer.toString());
                    ToastUtils.toast("复制成功");
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });

        // Closes the page the same way as back, with nothing committed.
        tvWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });

        ivInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPic();
            }
        });

        // Returns to the empty upload state: the add image is shown, and the file name, delete
        // icon and PDF preview are hidden. Clearing filepath means save will ask for a file again.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filepath = "";
                ivInvoice.setVisibility(View.VISIBLE);
                mTvFileName.setText("");
                mTvFileName.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                pdfView.setVisibility(View.GONE);
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both checks must pass before committing. withdrawId comes from params, and
                // filepath is set only by uploadSuccess, so a file that was picked but whose
                // upload failed is rejected here.
                if (TextUtils.isEmpty(withdrawId)) {
                    ToastUtils.toast("参数错误");
                    return;
                }

                if (TextUtils.isEmpty(filepath)) {
                    ToastUtils.toast("请上传文件");
                    return;
                }

                presenter.commitInvoice(withdrawId, filepath);
            }
        });
    }


    @Override
    public void initView() {
        Bundle bundle = getSupportArguments();
        // params: paymentStatus&invoiceId&withdrawId&invoiceFile&billingType
        String params = bundle.getString("params");
        // Parsing only happens when the string contains at least one '&', and indexes 0 to 4 are
        // read, so five fields are expected. For example, "2&i7&w3&a.pdf&1" gives paymentStatus 2
        // and billingType 1, which selects the read-only branch and loads a.pdf into the PDF
        // preview.
        if (!TextUtils.isEmpty(params) && params.contains("&")) {
            String[] spilt = params.split("&");
            paymentStatus = Integer.parseInt(spilt[0]);
            invoiceId = spilt[1];
            withdrawId = spilt[2];
            invoiceFile = spilt[3];
            billingType = Integer.parseInt(spilt[4]);
        }
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvCopyAll = (TextView) findViewById(R.id.tv_copyAll);
        tvCompanyName = (TextView) findViewById(R.id.tv_companyName);
        tvTaxNumber = (TextView) findViewById(R.id.tv_taxNumber);
        tvCompanyAddress = (TextView) findViewById(R.id.tv_companyAddress);
        tvOpenAccountBank = (TextView) findViewById(R.id.tv_openAccountBank);
        tvAccount = (TextView) findViewById(R.id.tv_account);
        tvReciveAddress = (TextView) findViewById(R.id.tv_reciveAddress);
        tvReciver = (TextView) findViewById(R.id.tv_reciver);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvFax = (TextView) findViewById(R.id.tv_fax);
        ivInvoice = (ImageView) findViewById(R.id.iv_invoice);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvWait = (TextView) findViewById(R.id.tv_wait);
        tvContactService = (TextView) findViewById(R.id.tv_contact_service);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rlUpload = (RelativeLayout) findViewById(R.id.rl_upload);

        pdfView = (PDFView) findViewById(R.id.pdfView);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        mTvFileName = (TextView) findViewById(R.id.tv_fileName);

        pdfView.setOffscreenPageLimit(1);
        pdfView.isCanZoom(true);
        pdfView.setMaxScale(10f);

        // With billingType 1 the upload area stays. paymentStatus 1 or 3 shows save and wait; any
        // other status hides them and, if invoiceFile is set, shows it read-only without the
        // delete icon.
        if (billingType == 1) {
            tvTitle.setText("上传发票");
            if (paymentStatus == 1 || paymentStatus == 3) {
                tvSave.setVisibility(View.VISIBLE);
                tvWait.setVisibility(View.VISIBLE);
            } else {
                tvSave.setVisibility(View.GONE);
                tvWait.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(invoiceFile)) {
                    if (invoiceFile.endsWith(".pdf") || invoiceFile.endsWith(".PDF")) {
                        pdfView.showPdfFromUrl(invoiceFile);
                        ivDelete.setVisibility(View.GONE);
                        pdfView.setVisibility(View.VISIBLE);
                        ivInvoice.setVisibility(View.GONE);
                        mTvFileName.setVisibility(View.GONE);
                    } else {
                        mTvFileName.setText(invoiceFile);
                        ivDelete.setVisibility(View.GONE);
                        pdfView.setVisibility(View.GONE);
                        ivInvoice.setVisibility(View.GONE);
                        mTvFileName.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // Any other billingType hides the whole upload area, leaving only the details and the
            // copy button.
            tvTitle.setText("开票信息");
            tvSave.setVisibility(View.GONE);
            tvWait.setVisibility(View.GONE);
            rlUpload.setVisibility(View.GONE);
        }

        // The contact-service button is shown only when this config request succeeds; an error
        // leaves it as laid out.
        ContactServiceManager.getInstance().requestServiceConfig(6, new ContactServiceManager.ServiceCallback() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(ContactServiceBean contactServiceBean) {
                tvContactService.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Called after a successful commit: confirms with a toast and closes this page.
     */
    @Override
    public void multiFissionCommitInvoice() {
        ToastUtils.toast("提交成功");
        pop();
    }

    @Override
    public void multiFissionCommitInvoiceFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Each non-empty field is shown with its label and appended to buffer, and each empty field is
     * hidden. For example, with only the company name and tax number set, buffer holds those two
     * labelled lines, each followed by a newline.
     */
    @Override
    public void multiFissionIncomeInvoice(MultiFissionIncomeInvoiceBean bean) {

        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getCompanyName())) {
                tvCompanyName.setVisibility(View.VISIBLE);
                tvCompanyName.setText("公司名称：" + bean.getCompanyName());
                buffer.append(tvCompanyName.getText().toString()).append("\n");
            } else {
                tvCompanyName.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getTaxNumber())) {
                tvTaxNumber.setVisibility(View.VISIBLE);
                tvTaxNumber.setText("公司税号：" + bean.getTaxNumber());
                buffer.append(tvTaxNumber.getText().toString()).append("\n");
            } else {
                tvTaxNumber.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getCompanyAddress())) {
                tvCompanyAddress.setVisibility(View.VISIBLE);
                tvCompanyAddress.setText("公司地址：" + bean.getCompanyAddress());
                buffer.append(tvCompanyAddress.getText().toString()).append("\n");
            } else {
                tvCompanyAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getOpenAccountBank())) {
                tvOpenAccountBank.setVisibility(View.VISIBLE);
                tvOpenAccountBank.setText("开户银行：" + bean.getOpenAccountBank());
                buffer.append(tvOpenAccountBank.getText().toString()).append("\n");
            } else {
                tvOpenAccountBank.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getAccount())) {
                tvAccount.setVisibility(View.VISIBLE);
                tvAccount.setText("账号：" + bean.getAccount());
                buffer.append(tvAccount.getText().toString()).append("\n");
            } else {
                tvAccount.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getReciveAddress())) {
                tvReciveAddress.setVisibility(View.VISIBLE);
                tvReciveAddress.setText("收票地址：" + bean.getReciveAddress());
                buffer.append(tvReciveAddress.getText().toString()).append("\n");
            } else {
                tvReciveAddress.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getReciver())) {
                tvReciver.setVisibility(View.VISIBLE);
                tvReciver.setText("收票人：" + bean.getReciver());
                buffer.append(tvReciver.getText().toString()).append("\n");
            } else {
                tvReciver.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getMobile())) {
                tvMobile.setVisibility(View.VISIBLE);
                tvMobile.setText("电话：" + bean.getMobile());
                buffer.append(tvMobile.getText().toString()).append("\n");
            } else {
                tvMobile.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getFax())) {
                tvFax.setVisibility(View.VISIBLE);
                tvFax.setText("传真：" + bean.getFax());
                // Fax is the last line, so no newline is appended after it.
                buffer.append(tvFax.getText().toString());
            } else {
                tvFax.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void multiFissionIncomeInvoiceFail(String msg) {
        ToastUtils.toast(msg);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 22 is handled, and a null Intent is ignored. The returned Uri is
        // turned into an absolute file path before uploadFile checks it.
        if (requestCode == 22) {
            HzLogger.logError("上传pdf文件", "onActivityResult:" + requestCode);
                if (data != null) {
                    Uri uri = data.getData();
                    String path;
                    path = FileUtils.getFileAbsolutePath(getContext(), uri);
                    uploadFile(path);
                }
        }
    }

    /**
     * Opens the file chooser at once when storage permission is already held. Otherwise it
     * requests the permission first and launches the chooser from onPermissionsResult.
     */
    private void selectPic() {
        String[] permission = PermissionUtils.getExternalStoragePermission(getContext());
        if (!PermissionHelper.hasPermissions(getContext(), permission)) {
            PermissionHelper.with(this)
                    .permissions(permission)
                    .callback(new PermissionCallback() {
                        @Override
                        public void onPermissionsResult(List<String> permissions, boolean granted) {
                            FileChooser.launchChooser(FissionsInviteUploadInvoiceFragment.this);
                        }

                        @Override
                        public void onPermissionsGranted(List<String> permissions, boolean rejected) {
                            // When rejected is true, a dialog explains that file access is needed.
                            // Confirming dismisses it and requests the same permissions again;
                            // ignoring only dismisses it.
                            if (rejected) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(getActivity(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        mPermissionRefuseDialog.dismiss();
                                        PermissionHelper.requestPermissions(getContext(), permissions);
                                    }

                                    @Override
                                    public void onIgnore() {
                                        mPermissionRefuseDialog.dismiss();
                                    }
                                });
                            }

                        }
                    });
            return;
        }
        FileChooser.launchChooser(this);
    }

    /**
     * Checks the picked file, starts the upload and shows a local preview right away, before the
     * upload result is known. The progress dialog shown here is dismissed in uploadSuccess or
     * uploadFail.
     */
    private void uploadFile(String absolutePath) {
        File file = new File(absolutePath);
        String name = file.getName();
        if (!file.exists()) {
            ToastUtils.toast("文件异常，请重新选择文件！");
            return;
        }
        // Integer division by 1,048,576 truncates. A 4,000,000-byte file gives 3 and passes, while
        // anything from 4,194,304 bytes up gives 4 or more and is refused.
        if (file.length() / (1024 * 1024) > 3) {
            ToastUtils.toast("文件异常，请重新选择文件！");
            return;
        }
        // Only .pdf and .ofd names in all-lower or all-upper case are accepted, so a mixed-case
        // name such as a.Pdf is refused.
        if (!(name.endsWith(".pdf") || name.endsWith(".ofd") || name.endsWith(".PDF") || name.endsWith(".OFD"))) {
            ToastUtils.toast("请选择pdf、odf文件！");
            return;
        }
        CustomProgressDialog.show(getContext());
        // The File and its name go to the presenter only when both the app's target SDK and the
        // running device are Android 10 (API 29) or newer. Otherwise the file is wrapped here as a
        // multipart part under the form field "file".
        if (XUtil.getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            HzLogger.logError("上传pdf文件", "Android>10");
            presenter.uploadFile(file, name);
        } else {
            HzLogger.logError("上传pdf文件", "Android 10 以下");
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            presenter.uploadPart(part);
        }

        // PDFs are previewed in pdfView. OFD files show only their name, with the preview view
        // hidden.
        if (name.endsWith(".pdf") || name.endsWith(".PDF")) {
            pdfView.showPdfFromPath(absolutePath);
            ivDelete.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.VISIBLE);
            ivInvoice.setVisibility(View.GONE);
            mTvFileName.setVisibility(View.GONE);
        } else {
            pdfView.showPdfFromPath(absolutePath);
            mTvFileName.setText(name);
            ivDelete.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
            ivInvoice.setVisibility(View.GONE);
            mTvFileName.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Closes the progress dialog and undoes the preview from uploadFile. This returns to the same
     * empty state as the delete button, so save needs a new upload.
     */
    @Override
    public void uploadFail(String msg) {
        CustomProgressDialog.disMissDialog();
        ToastUtils.toast(msg);
        filepath = "";
        ivInvoice.setVisibility(View.VISIBLE);
        mTvFileName.setText("");
        mTvFileName.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        pdfView.setVisibility(View.GONE);

    }

    /**
     * The parameter shadows the field, hence this.filepath. The stored value is what the save
     * button commits.
     */
    @Override
    public void uploadSuccess(String filepath) {
        CustomProgressDialog.disMissDialog();
        this.filepath = filepath;
        ToastUtils.toast("上传成功");
    }
}
