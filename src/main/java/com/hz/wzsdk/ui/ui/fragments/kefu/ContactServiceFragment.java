package com.hz.wzsdk.ui.ui.fragments.kefu;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.CopyUrlDialog;
import com.lanmelor.ContactServiceManager;

/**
 * 联系客服: the ways to reach the service: the online (WeChat) service, its link to copy, the QQ
 * group, and feedback with its records.
 */
public class ContactServiceFragment extends BaseCoreFragment {

    public static ContactServiceFragment newInstance() {
        return new ContactServiceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_service;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("联系客服");
        toolBar.setOnBackClickListener(v -> pop());
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_online_service).setOnClickListener(v -> ContactServiceManager.getInstance().openDefaultService());
        findViewById(R.id.tv_copy_url).setOnClickListener(v -> new CopyUrlDialog(_mActivity).show());
        findViewById(R.id.tv_qq_group).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPEN_QQ_GROUP_PASSWORD"));
        findViewById(R.id.tv_feedback).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "FEEDBACK"));
        findViewById(R.id.tv_feedback_record).setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), "FEEDBACK_RECORD"));
    }
}
