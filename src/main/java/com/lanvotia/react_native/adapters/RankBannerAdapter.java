/*
 * Binds a ranking list to rows that each show a one-based rank number, an avatar, a nickname and a
 * formatted reward amount. The adapter keeps the list it was given and renders straight from it.
 * replaceData refills that same list and redraws every row. Each bind looks up its views again
 * from the row inflated in onCreateViewHolder.
 */
package com.lanvotia.react_native.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.lanvotia.react_native.R;
import com.lanvotia.react_native.entity.BenefitRankBean;
import com.lanmelor.AmountUtils;

import java.util.ArrayList;
import java.util.List;

public class RankBannerAdapter extends RecyclerView.Adapter<RankBannerAdapter.RankViewHolder>{

    private Context mContext;
    private List<BenefitRankBean> mData = new ArrayList<>();

    public RankBannerAdapter(Context context, List<BenefitRankBean> data){
        mContext = context;
        // The caller's list is kept rather than copied, so replaceData later empties and refills
        // that same list object.
        mData = data;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void replaceData(List<BenefitRankBean> data){
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
        BenefitRankBean rankBean = mData.get(position);
        TextView tvRank = holder.itemView.findViewById(R.id.tv_index);
        ImageView header = holder.itemView.findViewById(R.id.iv_user_header);
        TextView tvName = holder.itemView.findViewById(R.id.tv_user_name);
        TextView tvReward = holder.itemView.findViewById(R.id.tv_user_reward);


        // The rank is the position plus one, so position 0 shows "1" and position 4 shows "5".
        tvRank.setText(String.valueOf(position + 1));

        // Positions 0 and 1 each get their own colour, and every later rank shares a third colour.
        if (position == 0){
            tvRank.setTextColor(Color.parseColor("#FF3451"));
        } else if (position == 1){
            tvRank.setTextColor(Color.parseColor("#FF6D24"));
        } else {
            tvRank.setTextColor(Color.parseColor("#999999"));
        }

        GlideUtils.with(mContext, rankBean.getAvatar(), header, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_14));
        tvName.setText(rankBean.getNickName());
        // The amount is formatted by AmountUtils and then followed by a fixed suffix.
        tvReward.setText(AmountUtils.formatAmount(rankBean.getRewardAmount()) + "元");
    }

    @NonNull
    @Override
    public RankViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new RankViewHolder(View.inflate(mContext, R.layout.item_rank_banner, null));
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {

        public RankViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
