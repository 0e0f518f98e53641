package com.hz.wzsdk.ui.ui.fragments.libaray;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.home.HomeRecLikeBean;
import com.hz.wzsdk.ui.entity.tag.TagListBean;
import com.lanmelor.FieldMarker;
import com.lanmelor.TagPresenter;
import com.lanmelor.TagView;

/**
 * 猜你喜欢: apps recommended from the user's interest tags, 20 a page, reloaded when the tags
 * change (LikeSettingFragment). A tap opens the app's detail.
 */
public class LikeFragment extends BaseRcvPagingFragment<HomeRecLikeBean.LikeBean> implements TagView {
    private static final int PAGE_SIZE = 20;

    @FieldMarker
    private TagPresenter mPresenter;

    public static LikeFragment newInstance() {
        return new LikeFragment();
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public void initAdapter() {
        mAdapter = new RVAdapter<HomeRecLikeBean.LikeBean>(R.layout.layout_library_list_item) {
            @Override
            public void convert(ViewHolder holder, HomeRecLikeBean.LikeBean item, int position) {
                RecSelectedFragment.bindApp(holder, item);
            }
        };
        mAdapter.setOnItemClickListener((itemView, item, position) -> QuickManager.INSTANCE.startWithAndroid(getActivity(),
                "PRODUCT_DETAIL", String.valueOf(item.getAppId())));
    }

    @Override
    public void initLayoutManager() {
        defaultLibLayoutManager();
    }

    @Override
    public void getData() {
        mPresenter.loadLikeRecList(PAGE_SIZE, page);
    }

    @Override
    public void onLikeRecListResult(HomeRecLikeBean bean, boolean isEmpty) {
        hideLoadEtcView();
        mRecycle.refreshComplete();
        if (page == 1) {
            mRecycle.loadMoreReLoad();
            if (isEmpty) {
                mAdapter.clear();
                showEmptyView("暂无推荐，去设置喜好标签吧", null);
                return;
            }
            mAdapter.replaceAll(bean.getList());
        } else if (isEmpty) {
            page--;
            mRecycle.hasNoMore();
            return;
        } else {
            mAdapter.addAll(bean.getList());
            mRecycle.loadMoreComplete();
        }
        if (bean.getList().size() < PAGE_SIZE) {
            mRecycle.hasNoMore();
        }
    }

    @Override
    public void onTagListResult(TagListBean bean) {
    }

    @Override
    public void onTagListAdd(boolean success) {
    }

    @Override
    public void onTagListModifyResult(boolean success, int tagId, boolean like) {
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // The tags changed on the settings page: the recommendations follow them.
        if ("likeTagsChanged".equals(event)) {
            page = 1;
            getData();
        }
    }
}
