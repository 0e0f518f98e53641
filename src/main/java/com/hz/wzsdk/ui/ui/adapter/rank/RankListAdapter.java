/*
 * Adapts a ranked list for a RecyclerView. The first three ranked entries are taken out of the row
 * list into rankTopItems and render together as one podium row at position 0, while mData keeps a
 * non-ad placeholder at index 0 for that row. replaceAll and addAll both pass incoming data
 * through insertAd, which places ad rows at the interval from DynamicConfigManager, and through
 * setRanking, which numbers only non-ad rows. addAll continues numbering from the last ranked row
 * already held and tops up the podium if it has fewer than three. At bind time an ad row is filled
 * with an info-flow ad once, the podium goes to the subclass's rankTopConvert, and other rows go
 * to convert.
 */
package com.hz.wzsdk.ui.ui.adapter.rank;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.Tag;
import com.hz.wzsdk.core.entity.ranks.RankingSetBean;
import com.hz.wzsdk.ui.R;
import com.lanmelor.DynamicConfigManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for a ranking list. The first three ranked items are shown together in one header
 * row at position 0, and the rest are shown one per row. An ad row can be inserted every N items,
 * with N taken from DynamicConfigManager.
 */
public abstract class RankListAdapter<T extends AdAdapterBean> extends RVAdapter<T> {
    /**
     * 首条索引值为前三名数据处理时使用
     */
    public interface ViewType {
        int TYPE_ITEM = 0;
        int TYPE_AD = 1;
        /**
         * getItemViewType returns this only for position 0, whatever mData holds at that index.
         */
        int TYPE_HEAD = 2;
    }

    /**
     * The root of this layout must be a LinearLayout, since AdViewHolder casts its item view to
     * one.
     */
    private final int mLayoutAdContainer = R.layout.layout_ad_native_container;
    /**
     * Inflated in onCreateViewHolder for TYPE_HEAD, the podium row.
     */
    protected int mHeadLayoutId;
    /**
     * 已排序的前三名项
     */
    protected List<T> rankTopItems = new ArrayList<>();
    /**
     * A weak reference does not keep the activity reachable, so get() can yield null once the
     * activity is collected, and that value is what onBindViewHolder passes to the ad call.
     */
    protected WeakReference<Activity> adActivity;

    /**
     * The item view itself is the container the info-flow ad is placed into.
     */
    public static class AdViewHolder extends RVAdapter.ViewHolder {
        private LinearLayout mAdContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            mAdContainer = (LinearLayout) itemView;
        }

        public static LinearLayout getAdContainer(AdViewHolder holder) {
            return holder.mAdContainer;
        }
    }

    /**
     * layoutId goes to the base adapter for ordinary rows; headId is kept for the podium row.
     */
    public RankListAdapter(Activity activity, int layoutId, int headId) {
        super(layoutId);
        mHeadLayoutId = headId;
        adActivity = new WeakReference<>(activity);
    }

    /**
     * 如果每x个添加一个广告
     */
    private List<T> insertAd(List<T> list) {
        // A step of 0 turns ads off and the input list is returned as is. With step 2, [a, b, c,
        // d, e] becomes [a, b, AD, c, d, AD, e]: an ad goes before every index that is a nonzero
        // multiple of step.
        int step = DynamicConfigManager.getInstance().getItemIntervalNum();
        if (step == 0 || list == null) {
            return list;
        }
        List<T> newlist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (i != 0 && i % step == 0) {
                newlist.add(getEmptyAdBean(true));
            }
            T t = list.get(i);
            newlist.add(t);
        }
        return newlist;
    }

    /**
     * 这里使用了反射
     */
    private T getEmptyAdBean(boolean hasAd) {
        // The bean class is read from the generic argument of the direct superclass, so this works
        // only for a subclass that extends RankListAdapter with a concrete type. The bean also
        // needs a no-arg constructor that newInstance can reach; on failure the trace is printed
        // and null is returned.
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            T instance = clazz.newInstance();
            // true marks an ad row; false makes the placeholder that stands in mData for the
            // podium row.
            instance.setHasAd(hasAd);
            return instance;
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void addAll(List<T> list) {
        int size = mData.size();
        // An empty mData, which is also the state after a board of fewer than three entries, is
        // handled as a full replace, so rankTopItems is rebuilt from this batch alone.
        if (size == 0) {
            replaceAll(list);
        } else {
            list = insertAd(list);
            // Numbering follows on from the last ranked row in mData, before any item moves to the
            // podium.
            setRanking(mData, list);
            if (rankTopItems.size() < 3) {
                // When the podium plus the whole batch fits in three slots, everything joins the
                // podium and no rows are inserted; the batch size here counts ad rows too.
                if (rankTopItems.size() + list.size() < 4) {
                    rankTopItems.addAll(list);
                    list.clear();
                    notifyDataSetChanged();
                    return;
                } else {
                    // Otherwise items move from the front of the batch until the podium holds
                    // three, and setCurrentHeadItemAndRemove also puts a placeholder at the head
                    // of the batch.
                    for (int i = 0; i < 3 - rankTopItems.size(); i++) {
                        setCurrentHeadItemAndRemove(list, 3 - rankTopItems.size());
                    }
                }
            }
            mData.addAll(list);
            // Only the appended range is announced, starting at the old row count.
            notifyItemRangeInserted(size, list.size());
        }
    }

    public void destroyAd() {
        // Releases the info-flow ads shown through QuickManager.
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    @Override
    public int getItemCount() {
        // A board of one or two entries holds them all in rankTopItems and none in mData: its row 0
        // is the podium alone.
        return mData != null ? Math.max(mData.size(), rankTopItems.isEmpty() ? 0 : 1) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ViewType.TYPE_HEAD;
        } else if (mData.get(position).isHasAd()) {
            return ViewType.TYPE_AD;
        } else {
            return ViewType.TYPE_ITEM;
        }
    }

    /**
     * Maps each tag to its name in order; a null tag list gives an empty list.
     */
    public List<String> getTagNameList(List<Tag> tagList) {
        List<String> list = new ArrayList<>();
        if (tagList != null) {
            for (Tag tag : tagList) {
                list.add(tag.getName());
            }
        }
        return list;

    }

    public int marginBottom() {
        // The int cast truncates the dimension to whole pixels.
        return (int) ResUtils.getDimens(R.dimen.dp_8);
    }

    /**
     * 替换/设置全部数据
     * 去除前三项
     */
    @Override
    public void replaceAll(List<T> list) {
        // Ranks are given before the top three move out. With rows [a, b, c, d], a to c get 1 to 3
        // and go to rankTopItems, d keeps rank 4, and mData becomes [placeholder, d].
        List<T> rows = insertAd(list);
        mData.clear();
        setRanking(rows, 1);
        // A fresh list, so entries from an earlier page never stay on the podium.
        rankTopItems = new ArrayList<>();
        if (rows == null) {
            rows = new ArrayList<>();
        } else if (rows.size() < 3) {
            setCurrentHeadItem(rows);
            rows.clear();
        } else {
            setCurrentHeadItemAndRemove(rows, 3);
        }
        mData.addAll(rows);
        notifyDataSetChanged();
    }

    /**
     * Copies every non-ad row into the podium without removing anything from list.
     */
    public void setCurrentHeadItem(List<T> list) {
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isHasAd()) {
                rankTopItems.add(list.get(i));
            }
        }
    }

    /**
     * 将list中的前N项取出放入rankTopItems，并删除
     */
    public void setCurrentHeadItemAndRemove(List<T> list, int num) {
        // i counts the items moved and j scans the list. An ad row cancels the step of i, and
        // after each removal j goes back to -1 so the next pass scans from the front. With [x, AD,
        // y, z] and num 3, x, y and z move and the list ends as [placeholder, AD].
        for (int i = 0, j = 0; i < num; i++, j++) {
            if (j < list.size()) {
                if (list.get(j).isHasAd()) {
                    i--;
                } else {
                    rankTopItems.add(list.get(j));
                    list.remove(j);
                    j = -1;
                }
            } else return;
        }
        // Reached only after all num items have moved; running out of non-ad rows returns above
        // without adding the placeholder.
        if (num > 0) {
            list.add(0, getEmptyAdBean(false));
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Numbers non-ad rows consecutively from baseRanking and leaves ad rows out of the count. T
     * must also be a RankingSetBean or the cast throws ClassCastException.
     */
    public void setRanking(List<T> list, int baseRanking) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).isHasAd()) {
                RankingSetBean rankingSetBean = (RankingSetBean) list.get(i);
                rankingSetBean.setRanking(baseRanking++);
            }
        }
    }

    public void setRanking(List<T> lastList, List<T> currentList) {
        if (lastList == null) {
            return;
        }
        // This scans back from the end past ad rows. Index 0 is the header row, so its ranks come
        // from rankTopItems.
        int lastIndex = lastList.size() - 1;
        while (true) {
            if (lastIndex > 0 && lastList.get(lastIndex).isHasAd()) {
                --lastIndex;
            } else {
                break;
            }
        }
        // For mData [placeholder, r4, r5, AD], lastIndex stops at 2, so the next batch starts at
        // rank 6. If no ranked row remains past index 0, numbering continues after the podium
        // size.
        int baseRanking = lastIndex > 0 ? (((RankingSetBean) lastList.get(lastIndex)).getRanking()) : rankTopItems.size();
        setRanking(currentList, baseRanking + 1);
    }

    /**
     * list is rankTopItems, at most three items in rank order.
     */
    public abstract void rankTopConvert(RVAdapter.ViewHolder holder, List<T> list);

    /**
     * Zero unless a subclass overrides it.
     */
    public int marginTop() {
        return 0;
    }

    /**
     * Single-item changes go straight to the base list, without ad insertion, ranking or podium
     * handling.
     */
    @Deprecated
    @Override
    public void add(T item) {
        super.add(item);
    }

    @Deprecated
    @Override
    public void remove(T item) {
        super.remove(item);
    }

    @Deprecated
    @Override
    public void remove(int index) {
        super.remove(index);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (holder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = ((AdViewHolder) holder);
            // A container that already holds one child has its ad and is not refilled when the row
            // is bound again.
            if (AdViewHolder.getAdContainer(adViewHolder).getChildCount() == 1) {
                return;
            }
            //这里使用信息流广告
            QuickManager.INSTANCE.showRealTimeInfoFlow(adActivity.get(), AdViewHolder.getAdContainer(adViewHolder),
                    AdPlaceEnum.ListAdInterval.getKey(), 5, null, 0, null);
        } else {
            // Position 0 binds the podium from rankTopItems, not from the placeholder in mData,
            // and gets no item click listener.
            if (position == 0) {
                rankTopConvert(holder, rankTopItems);
                return;
            }
            // Every other non-ad row binds its mData entry and gets the click listener.
            convert(holder, getData(position), position);
            initItemClickListener(holder, position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Each new holder refreshes the inherited mContext from the parent.
        mContext = context;
        switch (viewType) {
            case ViewType.TYPE_ITEM:
                // A layout id of 0 falls back to the view returned by getItemView.
                return mItemLayoutId == 0 ? getViewHolder(parent, getItemView()) : getViewHolder(parent, mItemLayoutId);
            case ViewType.TYPE_AD:
                View AdView = LayoutInflater.from(context).inflate(mLayoutAdContainer, parent, false);
                return new AdViewHolder(AdView);
            case ViewType.TYPE_HEAD:
                View view = LayoutInflater.from(context).inflate(mHeadLayoutId, parent, false);
                return new ViewHolder(view);
            default:
                // Any other view type yields no holder.
                return null;
        }
    }
}
