/*
 * Binds a ranking board of rich users. The podium row shows up to three entries, each with avatar,
 * user id, name and income, in gold, silver and bronze places. Every later row shows its rank
 * number alongside the same fields, taken from the ranks the base adapter has already written into
 * each bean.
 */
package com.hz.wzsdk.ui.ui.adapter.rank;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.ranks.RichBaseRankListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Extending the base with a concrete bean type is what lets getEmptyAdBean find RichRankItemBean
 * by reflection.
 */
public class RichRankAdapter extends RankListAdapter<RichBaseRankListBean.RichRankItemBean> {
    public RichRankAdapter(Activity activity) {
        // Ordinary rows use the list item layout; the podium uses the rich top layout.
        super(activity, R.layout.layout_rich_rank_list_item, R.layout.layout_rank_rich_top);
    }

    @Override
    public void rankTopConvert(RVAdapter.ViewHolder holder, List<RichBaseRankListBean.RichRankItemBean> list) {

        List<MultipleTextView> idViews = new ArrayList<>();
        List<TextView> nameViews = new ArrayList<>();
        List<MultipleTextView> moneyViews = new ArrayList<>();
        List<ImageView> headViews = new ArrayList<>();
        List<LinearLayout> linearLayouts = new ArrayList<>();


        // 按索引放入：gold,sliver,bronze
        idViews.add((MultipleTextView) holder.itemView.findViewById(R.id.mtv_gold_id));
        idViews.add((MultipleTextView) holder.itemView.findViewById(R.id.mtv_sliver_id));
        idViews.add((MultipleTextView) holder.itemView.findViewById(R.id.mtv_bronze_id));

        // 按索引放入：gold,sliver,bronze
        nameViews.add((TextView) holder.itemView.findViewById(R.id.tv_gold_name));
        nameViews.add((TextView) holder.itemView.findViewById(R.id.tv_sliver_name));
        nameViews.add((TextView) holder.itemView.findViewById(R.id.tv_bronze_name));

        // 按索引放入：gold,sliver,bronze
        moneyViews.add((MultipleTextView) holder.itemView.findViewById(R.id.mtv_gold_money));
        moneyViews.add((MultipleTextView) holder.itemView.findViewById(R.id.mtv_sliver_money));
        moneyViews.add((MultipleTextView) holder.itemView.findViewById(R.id.mtv_bronze_money));

        // 按索引放入：gold,sliver,bronze
        headViews.add((ImageView) holder.itemView.findViewById(R.id.riv_gold_avatar));
        headViews.add((ImageView) holder.itemView.findViewById(R.id.riv_sliver_avatar));
        headViews.add((ImageView) holder.itemView.findViewById(R.id.riv_bronze_avatar));

        // 按索引放入：bronze,sliver,gold
        linearLayouts.add((LinearLayout) holder.itemView.findViewById(R.id.ll_bronze));
        linearLayouts.add((LinearLayout) holder.itemView.findViewById(R.id.ll_sliver));
        linearLayouts.add((LinearLayout) holder.itemView.findViewById(R.id.ll_gold));


        // Item i, of rank i + 1, fills the i-th gold, silver or bronze views and shows layout 2 -
        // i, so rank 1 shows ll_gold at index 2. The list must not exceed three items or the view
        // lists run out.
        for (int i = 0; i < list.size(); i++) {
            setTopAvatarAndData(list.get(i), headViews.get(i), idViews.get(i), moneyViews.get(i), nameViews.get(i));
            linearLayouts.get(2 - i).setVisibility(View.VISIBLE);
        }
        // Missing places are hidden from the bronze end: one entry hides bronze and silver, two
        // hide bronze, and none hides all three. INVISIBLE keeps their space, so the places that
        // are shown stay where they are.
        if (list.size() < 3) {
            for (int i = 0; i < 3 - list.size(); i++) {
                linearLayouts.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置前3展示
     */
    public void setTopAvatarAndData(@NonNull RichBaseRankListBean.RichRankItemBean rankItemBean, ImageView headView, @NonNull MultipleTextView idTv, @NonNull MultipleTextView moneyTv, @NonNull TextView nameTv) {
        // The drawable is the fallback avatar. The user id is set as the suffix and the income as
        // the content of the MultipleTextViews.
        GlideUtils.with(getContext(), rankItemBean.getAvatar(), headView, -1, R.drawable.ic_setting_avatar);
        idTv.setSuffixText(rankItemBean.getUserId());
        moneyTv.setContentText(rankItemBean.getShowIncome());
        nameTv.setText(rankItemBean.getUserName());
    }

    @Override
    public void convert(RVAdapter.ViewHolder holder, RichBaseRankListBean.RichRankItemBean item, int idx) {
        // Both text views are cast to ColourTextView, so the item layout must use that widget for
        // these ids.
        TextView idTv = (ColourTextView) holder.itemView.findViewById(R.id.ctv_id);
        ImageView headView = holder.itemView.findViewById(R.id.riv_avatar);
        TextView nameTv = (ColourTextView) holder.itemView.findViewById(R.id.ctv_name);
        MultipleTextView idMuTv = holder.itemView.findViewById(R.id.mtv_uid);
        MultipleTextView moneyTv = holder.itemView.findViewById(R.id.mtv_money);
        // The number comes from setRanking in the base adapter, which skips ad rows, so an ad
        // never takes a rank.
        idTv.setText(String.valueOf(item.getRanking()));
        GlideUtils.with(getContext(), item.getAvatar(), headView, -1, R.drawable.ic_setting_avatar);
        nameTv.setText(item.getUserName());
        idMuTv.setSuffixText(item.getUserId());
        moneyTv.setContentText(item.getShowIncome());
    }
}
