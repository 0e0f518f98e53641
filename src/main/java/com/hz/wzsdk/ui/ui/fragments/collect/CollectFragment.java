package com.hz.wzsdk.ui.ui.fragments.collect;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.NoScrollViewPager;
import com.hz.wzsdk.common.widget.tablayout.SlidingTabLayout;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.nodes.common.ui.lastplay.entry.CollectListBean;
import com.hz.wzsdk.nodes.common.ui.lastplay.entry.PlayListBean;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.ui.dialog.CancelCollectDialog;
import com.lanmelor.CollectPresenter;
import com.lanmelor.CollectView;
import com.lanmelor.FieldMarker;

import java.util.ArrayList;

/**
 * 我的收藏: the collected entries and the ones played lately, in two tabs. A tap opens the entry
 * (an app's detail or the function); "取消收藏" removes a collected one and, unless the user chose
 * not to see it again, shows CancelCollectDialog.
 */
public class CollectFragment extends BaseCoreFragment implements CollectView {
    private static final String[] TABS = {"我的收藏", "最近在玩"};

    @FieldMarker
    private CollectPresenter mPresenter;

    private RVAdapter<CollectListBean.ListBean> collectAdapter;
    private RVAdapter<PlayListBean.ListBean> playAdapter;
    private CollectListBean.ListBean cancelling;

    public static CollectFragment newInstance() {
        return new CollectFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("我的收藏");
        toolBar.setOnBackClickListener(v -> pop());
        collectAdapter = new RVAdapter<CollectListBean.ListBean>(R.layout.layout_search_result_item) {
            @Override
            public void convert(ViewHolder holder, CollectListBean.ListBean item, int position) {
                bindEntry(holder, item.getAppId() != 0 ? item.getAppName() : item.getFuncName(),
                        item.getAppId() != 0 ? item.getAppIcon() : item.getFuncIcon(), "取消收藏");
                holder.getView(R.id.tv_operate).setOnClickListener(v -> cancelCollect(item));
            }
        };
        collectAdapter.setOnItemClickListener((v, item, position) -> open(item.getAppId(), item.getFuncOpt(), item.getFuncParam()));
        playAdapter = new RVAdapter<PlayListBean.ListBean>(R.layout.layout_search_result_item) {
            @Override
            public void convert(ViewHolder holder, PlayListBean.ListBean item, int position) {
                bindEntry(holder, item.getAppId() != 0 ? item.getAppName() : item.getFuncName(),
                        item.getAppId() != 0 ? item.getAppIcon() : item.getFuncIcon(), "继续玩");
                holder.getView(R.id.tv_operate).setOnClickListener(v -> open(item.getAppId(), item.getFuncOpt(), item.getFuncParam()));
            }
        };
        playAdapter.setOnItemClickListener((v, item, position) -> open(item.getAppId(), item.getFuncOpt(), item.getFuncParam()));
        RecyclerView[] lists = {list(collectAdapter), list(playAdapter)};
        NoScrollViewPager pager = findViewById(R.id.nsv_collect);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return lists.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(lists[position]);
                return lists[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        ((SlidingTabLayout) findViewById(R.id.tab_layout)).setViewPager(pager);
    }

    private RecyclerView list(RVAdapter<?> adapter) {
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return list;
    }

    private void bindEntry(RVAdapter.ViewHolder holder, String name, String icon, String operate) {
        GlideUtils.with(getContext(), icon, (ImageView) holder.getView(R.id.riv_app_icon), 8);
        holder.setText(R.id.tv_app_name, name).setText(R.id.tv_operate, operate).setText(R.id.ctv_hot, "");
    }

    private void open(int appId, String funcOpt, String funcParam) {
        if (!TextUtils.isEmpty(funcOpt)) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), funcOpt, funcParam == null ? "" : funcParam);
        } else {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "PRODUCT_DETAIL", String.valueOf(appId));
        }
    }

    /** opt 2 takes the entry out of the favourites (1 puts one in). */
    private void cancelCollect(CollectListBean.ListBean item) {
        cancelling = item;
        mPresenter.addCollect(String.valueOf(item.getProductType()), String.valueOf(item.getAppId()), "", "",
                item.getFuncOpt(), "2", item.getFuncIcon(), item.getFuncName(), item.getCollectId());
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.loadCollectList();
        mPresenter.loadPlayList();
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }

    @Override
    public void getCollectList(CollectListBean bean) {
        hideLoading();
        collectAdapter.replaceAll(bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList());
    }

    @Override
    public void getPlayList(PlayListBean bean) {
        playAdapter.replaceAll(bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList());
    }

    @Override
    public void collect(boolean success, String collectId) {
        CollectListBean.ListBean item = cancelling;
        cancelling = null;
        if (!success || item == null) {
            ToastUtils.toast("取消收藏失败");
            return;
        }
        collectAdapter.remove(item);
        if (!SPUtils.getBoolean("isCancelCollectQuick", false)) {
            new CancelCollectDialog(_mActivity, item.getAppId() != 0 ? item.getAppName() : item.getFuncName()).show();
        }
    }
}
