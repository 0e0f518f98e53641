package com.hz.wzsdk.ui.ui.fragments.kefu;

import android.text.TextUtils;
import android.widget.EditText;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.CommonSuccessTipsDialog;
import com.lanmelor.ApiService2;
import com.lanmelor.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: the user writes the problem (required) and a contact (optional) and submits it; the
 * success tip follows and the form clears. The record entry opens FEEDBACK_RECORD.
 */
public class FeedbackFragment extends BaseCoreFragment {
    private EditText feedbackInput;
    private EditText contactInput;

    public static FeedbackFragment newInstance() {
        return new FeedbackFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("意见反馈");
        toolBar.setOnBackClickListener(v -> pop());
        feedbackInput = findViewById(R.id.et_feedback);
        contactInput = findViewById(R.id.et_contact);
        QuickManager.INSTANCE.showBannerAd(_mActivity, findViewById(R.id.ad_banner), AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_feedback_record).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "FEEDBACK_RECORD"));
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            String content = feedbackInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.toast("请输入您遇到的问题");
                return;
            }
            submit(content, contactInput.getText().toString().trim());
        });
    }

    private void submit(String content, String contact) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("contact", contact);
        HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(ApiService2.class).submitFeedback(RequestParams.build(params)),
                new CommonObserver<ResultBean>() {
                    @Override
                    public void onSuccess(ResultBean resultBean) {
                        if (resultBean.getError()) {
                            ToastUtils.toast(resultBean.getMsg());
                            return;
                        }
                        feedbackInput.setText("");
                        contactInput.setText("");
                        new CommonSuccessTipsDialog(_mActivity, "提交成功", "感谢您的反馈，我们会尽快处理").show();
                    }

                    @Override
                    public void onFail(String message) {
                        ToastUtils.toast(message);
                    }
                });
    }
}
