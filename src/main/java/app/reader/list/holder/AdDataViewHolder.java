/*
 * Holds an ad in a full-width, content-height FrameLayout and identifies ads by a key of ad id and
 * ad position. Binding only logs the item and asks PiratedBookRepository for chapter extras
 * through a PiratedLoadCallback built around this holder; isBoundTo tells whether the first child
 * already carries a given key as its tag.
 */
package app.reader.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmelor.AppLog2;
import com.lanmelor.BannerInfo;
import com.lanmelor.PiratedBookRepository;
import com.lanmelor.PiratedLoadCallback;
import com.lanmelor.StringUtils3;

import app.reader.model.CommentItem;

public class AdDataViewHolder extends BaseViewHolder {

    public AdDataViewHolder(ViewGroup parent) {
        super(new FrameLayout(parent.getContext()));
        ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
        itemView.setLayoutParams(params);
    }

    /**
     * 格式：adId-adPosition
     */
    public final String buildAdKey(BannerInfo info) {
        // For example adId 12 and adPosition 3 give "12-3".
        return info.adId + "-" + info.adPosition;
    }

    public static String getAdKey(AdDataViewHolder holder, BannerInfo info) {
        return holder.buildAdKey(info);
    }

    public static boolean isBoundTo(AdDataViewHolder holder, String key) {
        // An empty key never counts as bound, even when a child carries an empty tag.
        if (holder.itemView == null || TextUtils.isEmpty(key)) {
            return false;
        }
        View oldView = ((ViewGroup) holder.itemView).getChildAt(0);
        if (oldView != null && oldView.getTag() instanceof String && ((String) oldView.getTag()).equals(key)) {
            //与上一次显示是同一个广告
            return true;
        }
        return false;
    }

    @Override
    public void bind(Object data, int pos) {
        CommentItem adDataItem = ((CommentItem) data);

        AppLog2.log("AdViewHolder", StringUtils3.newBuilder("bind adData").append(adDataItem.chapterIndex).append("-").append(pos).toString());
        PiratedBookRepository.getInstance().getPiratedChapterExtra(new PiratedLoadCallback(this));
    }

}
