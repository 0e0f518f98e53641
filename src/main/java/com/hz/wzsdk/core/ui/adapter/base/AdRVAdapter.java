package com.hz.wzsdk.core.ui.adapter.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.AdAdapterBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that puts a feed-ad row after every itemIntervalNum items (0: no ads). Ad rows
 * are items with hasAd set; they are not clickable.
 */
public abstract class AdRVAdapter<T extends AdAdapterBean> extends RVAdapter<T> {
    private static final int TYPE_AD = 1;
    private final WeakReference<Activity> mActivity;
    private int mItemIntervalNum;
    /** Real items already placed, so that appended pages keep the interval. */
    private int mItemCount;

    public AdRVAdapter(Activity activity, int layoutId) {
        super(layoutId);
        mActivity = new WeakReference<>(activity);
    }

    /** A new item to stand for one ad row. */
    protected abstract T newAdItem();

    public void setItemIntervalNum(int itemIntervalNum) {
        mItemIntervalNum = itemIntervalNum;
    }

    private List<T> insertAd(List<T> list) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T item : list) {
            if (mItemIntervalNum > 0 && mItemCount > 0 && mItemCount % mItemIntervalNum == 0) {
                T ad = newAdItem();
                ad.setHasAd(true);
                result.add(ad);
            }
            result.add(item);
            mItemCount++;
        }
        return result;
    }

    @Override
    public void replaceAll(List<T> list) {
        mItemCount = 0;
        super.replaceAll(insertAd(list));
    }

    @Override
    public void addAll(List<T> list) {
        super.addAll(insertAd(list));
    }

    @Override
    public int getItemViewType(int position) {
        T item = getData(position);
        return item != null && item.isHasAd() ? TYPE_AD : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            mContext = parent.getContext();
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_ad_native_container, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_AD) {
            // A filled container is not asked again on rebinding.
            ViewGroup container = (ViewGroup) holder.itemView;
            if (container.getChildCount() == 0 && mActivity.get() != null) {
                QuickManager.INSTANCE.showRealTimeInfoFlow(mActivity.get(), (LinearLayout) container,
                        AdPlaceEnum.ListAdInterval.getKey(), 5, null, 0, null);
            }
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    public void destroyAd() {
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }
}
