package com.hz.wzsdk.ui.ui.fragments.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.msg.MessageDetailWrapperBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.MessageDetailPresenter;
import com.lanmelor.MessageDetailView;

/**
 * 消息详情: the message named by the "params" argument, "typeId,msgId" (as MessageFragment
 * passes it); a message that names a page (funcOpt) shows a button that opens it.
 */
public class MessageDetailFragment extends BaseCoreFragment implements MessageDetailView {
    @FieldMarker
    private MessageDetailPresenter mPresenter;

    private TextView titleText;
    private TextView timeText;
    private TextView contentText;
    private TextView goButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_detail;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("消息详情");
        toolBar.setOnBackClickListener(v -> pop());
        titleText = findViewById(R.id.tv_title);
        timeText = findViewById(R.id.tv_time);
        contentText = findViewById(R.id.tv_content);
        goButton = findViewById(R.id.tv_go);
        goButton.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        String params = args == null ? null : args.getString("params");
        String[] ids = params == null ? new String[0] : params.split(",");
        try {
            int typeId = Integer.parseInt(ids[0].trim());
            int msgId = Integer.parseInt(ids[1].trim());
            showLoading();
            mPresenter.requestMessageDetail(typeId, msgId);
        } catch (RuntimeException e) {
            showErrorView(false);
        }
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }

    @Override
    public void getMessageDetailResult(MessageDetailWrapperBean bean) {
        hideLoading();
        if (bean == null) {
            showErrorView(true);
            return;
        }
        titleText.setText(bean.getTitle());
        timeText.setText(bean.getCreateTime());
        contentText.setText(bean.getContent());
        if (!TextUtils.isEmpty(bean.getFuncOpt())) {
            goButton.setVisibility(View.VISIBLE);
            goButton.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(getActivity(), bean.getFuncOpt(),
                    bean.getFuncParam() == null ? "" : bean.getFuncParam()));
        }
    }

    public static MessageDetailFragment newInstance() {
        return new MessageDetailFragment();
    }
}
