package com.hz.wzsdk.ui.ui.fragments.mine;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.common.widget.tablayout.listener.OnTabSelectListener;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.msg.MessageBean;
import com.hz.wzsdk.ui.entity.msg.MessageListBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.MessagePresenter;
import com.lanmelor.MessageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: one tab per message type (the route's index picks the first one shown: daily, system,
 * official, activity/welfare) over the messages of that type, a page of 15 at a time. A tap
 * opens the message's detail (MESSAGE_DETAIL with "typeId,msgId").
 */
public class MessageFragment extends BaseCoreFragment implements MessageView {
    @FieldMarker
    private MessagePresenter mPresenter;

    private SlidingTabLayout tabLayout;
    private CustomRecyclerView messageList;
    private RVAdapter<MessageBean.MsgBean> adapter;
    private final List<MessageListBean.MessageTypeBean> types = new ArrayList<>();
    private int typeIndex;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("消息中心");
        toolBar.setOnBackClickListener(v -> pop());
        tabLayout = findViewById(R.id.tab_layout);
        messageList = findViewById(R.id.crv_message);
        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RVAdapter<MessageBean.MsgBean>(R.layout.layout_message_module) {
            @Override
            public void convert(ViewHolder holder, MessageBean.MsgBean item, int position) {
                holder.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv_desc, item.getContent())
                        .setText(R.id.tv_time, item.getCreateTime());
                GlideUtils.with(mContext, item.getIcon(), (ImageView) holder.getView(R.id.iv_icon), 0, R.drawable.ic_setting_avatar);
            }
        };
        messageList.setAdapter(adapter);
        messageList.setRefreshEnabled(true);
        messageList.setLoadMoreEnabled(true);
        Bundle args = getArguments();
        int[] indexs = args == null ? null : args.getIntArray("indexs");
        typeIndex = indexs != null && indexs.length > 0 ? indexs[0] : 0;
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.loadMessageTypes();
    }

    @Override
    public void initListener() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                typeIndex = position;
                page = 1;
                loadPage();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        messageList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadPage();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadPage();
            }
        });
        adapter.setOnItemClickListener((itemView, item, position) -> QuickManager.INSTANCE.startWithAndroid(getActivity(),
                "MESSAGE_DETAIL", item.getTypeId() + "," + item.getMsgId()));
    }

    @Override
    public void onBtnRefreshClick() {
        showLoading();
        mPresenter.loadMessageTypes();
    }

    private void loadPage() {
        if (typeIndex >= 0 && typeIndex < types.size()) {
            mPresenter.loadMessages(types.get(typeIndex).getTypeId(), page);
        }
    }

    @Override
    public void getMessageTypeResult(MessageListBean bean) {
        hideLoading();
        if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
            showErrorView(true);
            return;
        }
        types.clear();
        types.addAll(bean.getList());
        String[] titles = new String[types.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = types.get(i).getTypeName();
        }
        tabLayout.setupTitle(titles);
        typeIndex = Math.min(Math.max(typeIndex, 0), titles.length - 1);
        tabLayout.setCurrentTab(typeIndex);
        page = 1;
        loadPage();
    }

    @Override
    public void getMessageResult(MessageBean bean, boolean isEmpty) {
        messageList.refreshComplete();
        if (page == 1) {
            messageList.loadMoreReLoad();
            hideEmptyView(messageList);
            adapter.replaceAll(isEmpty ? new ArrayList<>() : bean.getMsgList());
            if (isEmpty) {
                showEmptyView("暂无消息", null);
            }
        } else if (isEmpty) {
            page--;
            messageList.hasNoMore();
        } else {
            adapter.addAll(bean.getMsgList());
            messageList.loadMoreComplete();
        }
    }

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }
}
