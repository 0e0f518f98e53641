package com.hz.wzsdk.ui.ui.fragments.mine;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.home.HomeRecLikeBean;
import com.hz.wzsdk.ui.entity.tag.TagListBean;
import com.lanmelor.EventDispatcher;
import com.lanmelor.FieldMarker;
import com.lanmelor.TagPresenter;
import com.lanmelor.TagView;

/**
 * 喜好设置: the interest tags, the picked ones marked; a tap picks or drops a tag on the server
 * at once (the mark follows the answer) and tells the recommendation pages ("likeTagsChanged").
 */
public class LikeSettingFragment extends BaseCoreFragment implements TagView {
    @FieldMarker
    private TagPresenter mPresenter;

    private RVAdapter<TagListBean.TagBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_like_setting;
    }

    @Override
    public void initView() {
        CustomToolBar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("喜好设置");
        toolBar.setOnBackClickListener(v -> pop());
        RecyclerView tagList = findViewById(R.id.rv_tags);
        tagList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new RVAdapter<TagListBean.TagBean>(R.layout.layout_like_setting_item) {
            @Override
            public void convert(ViewHolder holder, TagListBean.TagBean item, int position) {
                holder.setText(R.id.tv_tag_name, item.getTagName());
                ((ImageView) holder.getView(R.id.iv_like)).setImageResource(item.isLike()
                        ? R.drawable.ic_like_select : R.drawable.ic_like_unselect);
            }
        };
        adapter.setOnItemClickListener((itemView, item, position) -> mPresenter.modifyTag(item.getTagId(), !item.isLike()));
        tagList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showLoading();
        mPresenter.loadTagList();
    }

    @Override
    public void onBtnRefreshClick() {
        initData();
    }

    @Override
    public void onTagListResult(TagListBean bean) {
        hideLoading();
        if (bean == null || bean.getList() == null) {
            showErrorView(true);
            return;
        }
        adapter.replaceAll(bean.getList());
    }

    @Override
    public void onTagListModifyResult(boolean success, int tagId, boolean like) {
        if (!success) {
            ToastUtils.toast("设置失败，请重试");
            return;
        }
        for (int i = 0; i < adapter.getDataSize(); i++) {
            TagListBean.TagBean tag = adapter.getData(i);
            if (tag.getTagId() == tagId) {
                tag.setLike(like);
                adapter.notifyItemChanged(i);
            }
        }
        EventDispatcher.getInstance().post("likeTagsChanged");
    }

    @Override
    public void onLikeRecListResult(HomeRecLikeBean bean, boolean isEmpty) {
    }

    @Override
    public void onTagListAdd(boolean success) {
    }

    @Override
    public void onError(String msg) {
        hideLoading();
        ToastUtils.toast(msg);
    }
}
