/*
 * Binds a list of WxInfoBean items into a red-envelope group list that has three row kinds: an ad
 * feed row, a plain text row and a red-envelope row. getItemViewType reads each bean's item type,
 * and onCreateViewHolder turns 0, 1 and 2 into the matching holder. convert fills the shared
 * avatar and name, then the fields of whichever holder class it received. onCreateViewHolder also
 * stores the parent's context, which convert later uses for images, dimensions and the ad call. A
 * static flag, shared by every adapter instance, lets the first row's animation play only until it
 * has timed out once.
 */
package com.hz.wzsdk.nodes.common.ui.redgroup;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.core.ad.WZAdError;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.nodes.common.R;
import com.lanmelor.AdCallback3;

import java.util.List;

public class RedGroupAdapter extends RVAdapter<WxInfoBean>{

    private List<WxInfoBean> data;
    /**
     * Static, so it is shared by every adapter instance; once true, the position-0 animation stays
     * hidden until setIsShow(false) resets it.
     */
    private static boolean isShow=false;

    public RedGroupAdapter(List<WxInfoBean> data) {
        this.data = data;
    }

    public static void setIsShow(boolean show) {
        isShow = show;
    }

    @Override
    public int getDataSize() {
        // A null list counts as empty instead of failing.
        return this.data != null ? this.data.size() : 0;
    }

    @Override
    public int getItemCount() {
        return this.data != null ? this.data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the list without a null check, so this needs a non-null list and an in-range
        // position; the value returned is what onCreateViewHolder switches on.
        WxInfoBean data = this.data.get(position);
        return data.getItemType();
    }

    @Override
    public void convert(ViewHolder holder, WxInfoBean bean, int position) {
        if(bean==null){
            return;
        }
        // Each holder made by this adapter's own switch extends BaseStepViewHolder, so avatar and
        // name are bound here for all three row kinds.
        BaseStepViewHolder noItemHolder = (BaseStepViewHolder) holder;

        // A null or empty avatar URL skips loading, so a recycled view keeps whatever image it
        // already shows; the last argument is 4dp converted to pixels.
        if(!TextUtils.isEmpty(bean.getAvatar())){
            GlideUtils.with(mContext,bean.getAvatar(),
                    noItemHolder.iv_avatar, ScreenUtils.dp2px(getContext(), 4));
        }
        noItemHolder.tv_name.setText(bean.getNickname());
        // Uses exact class comparison rather than instanceof; the three holder classes are
        // siblings, so at most one of the three branches below runs.
        if(holder.getClass().equals(RedGroupHolder.class)){
            RedGroupHolder redGroupHolder = (RedGroupHolder) holder;
            RedGroupHolder.getRedContentView(redGroupHolder).setText(bean.getContent());
            // When the envelope is not over, the status text depends on videoType: 0 shows the
            // video label, 1 and 2 clear it, and any other value leaves the previous text in
            // place.
            if (bean.getOver() == false) {
                //能领
                RedGroupHolder.getRedIcon(redGroupHolder).setImageResource(R.drawable.ic_red_group_get_red);
                if(bean.getVideoType() == 0){
                    RedGroupHolder.getStatusView(redGroupHolder).setText("看视频红包");
                }else if(bean.getVideoType() == 1){
                    RedGroupHolder.getStatusView(redGroupHolder).setText("");
                }else if(bean.getVideoType() == 2){
                    RedGroupHolder.getStatusView(redGroupHolder).setText("");
                }
            } else {
                //不能领
                RedGroupHolder.getRedIcon(redGroupHolder).setImageResource(R.drawable.ic_red_group_over_red);
                RedGroupHolder.getStatusView(redGroupHolder).setText("已被领取");
            }
            // Only the first row can show the animation; other rows hide it explicitly because a
            // recycled holder may still have it visible from position 0.
            if(position == 0){
                if(!isShow) {
                    RedGroupHolder.getAnimView(redGroupHolder).setVisibility(View.VISIBLE);
                    //4s后消失
                    RxTimerUtils.get().countdown(4000, new RxTimerUtils.OnRxCountdown() {
                        @Override
                        public void onComplete() {
                            // The holder may be rebound to another row during the 4 s; this check
                            // ensures that only a holder still at position 0 is hidden and sets
                            // the flag.
                            if (redGroupHolder.getAdapterPosition() == 0) {
                                try {
                                    RedGroupHolder.getAnimView(redGroupHolder).setVisibility(View.GONE);
                                    RedGroupHolder.getAnimView(redGroupHolder).cancelAnimation();
                                    // Set only on this timed-out path, so if position 0 is
                                    // scrolled away first, the animation starts again on its next
                                    // bind.
                                    isShow = true;
                                } catch (Exception e) {

                                }
                            }
                        }

                        @Override
                        public void doNext(long numSecond) {
                        }
                    });
                }
            } else {
                RedGroupHolder.getAnimView(redGroupHolder).setVisibility(View.GONE);
            }
        }
        if(holder.getClass().equals(RedGroupTextHolder.class)){
            RedGroupTextHolder textHolder = (RedGroupTextHolder) holder;
            RedGroupTextHolder.getContentView(textHolder).setText(bean.getContent());
        }
        if(holder.getClass().equals(RedGroupFeedHolder.class)){
            RedGroupFeedHolder feedHolder =(RedGroupFeedHolder) holder;
            // Clears any ad view left from a previous bind, since holders are reused.
            RedGroupFeedHolder.getAdLayout(feedHolder).removeAllViews();
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_260);
            // Height is width times 0.3888…; for example, a 780 px width gives 303.33, which is
            // truncated to 303 px.
            int height = (int)(width*0.3888888888888889);
            // The cast requires the context captured in onCreateViewHolder to be an Activity, or
            // it throws ClassCastException. Every bind of a feed row makes a fresh ad request, and
            // all of its callbacks are left empty.
            QuickManager.INSTANCE.showRealTimeInfoFlow((Activity)mContext, RedGroupFeedHolder.getAdLayout(feedHolder),
                    AdPlaceEnum.RedGroupInfo.getKey(),1,new android.util.Size(width, height),0, new AdCallback3() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdSuccess(WzAdInfo wzAdInfo) {

                        }

                        @Override
                        public void onAdFailed(WZAdError error) {

                        }

                        @Override
                        public void onAdShow() {

                        }

                        @Override
                        public void onAdError(WZAdError error) {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onAdProgress(long l) {

                        }

                        @Override
                        public void onAdTimeChanged(long l) {

                        }

                        @Override
                        public void onAdClose() {

                        }
                    });
        }
    }

    @Override
    public WxInfoBean getData(int position) {
        // Unlike getItemViewType, a null list yields null here; an out-of-range position still
        // throws.
        return this.data != null ? this.data.get(position) : null;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Saved for convert, which runs after holder creation and reads mContext for Glide,
        // dimensions and the Activity cast.
        mContext = parent.getContext();
        switch (viewType) {
            case 0:
                return new RedGroupFeedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_red_group_feed, parent, false));
            case 1:
                return new RedGroupTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_red_group_text, parent, false));
            case 2:
                return new RedGroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_red_group_red, parent, false));
        }
        // Other view types fall back to the base adapter's holder; convert's cast then needs that
        // holder to be a BaseStepViewHolder too.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Holds the avatar and name views that all three row layouts share; the ids are looked up once
     * per holder.
     */
    public static class BaseStepViewHolder extends ViewHolder {
        protected final ImageView iv_avatar;
        protected final TextView tv_name;

        public BaseStepViewHolder(View view) {
            super(view);
            this.tv_name = view.findViewById(R.id.tv_name);
            this.iv_avatar = view.findViewById(R.id.iv_avatar);
        }
    }

    /**
     * Its static accessors give the adapter the private views; lav_anim is the view convert shows
     * and hides on row 0.
     */
    public static class RedGroupHolder extends BaseStepViewHolder {
        private final ImageView iv_red;
        private final TextView tv_red_content;
        private final TextView tv_status;
        private LottieAnimationView lav_anim;

        public RedGroupHolder(@NonNull View itemView) {
            super(itemView);
            this.iv_red = itemView.findViewById(R.id.iv_red);
            this.tv_red_content = itemView.findViewById(R.id.tv_red_content);
            this.tv_status = itemView.findViewById(R.id.tv_status);
            this.lav_anim = itemView.findViewById(R.id.lav_anim);
        }

        public static TextView getStatusView(RedGroupHolder holder) {
            return holder.tv_status;
        }

        public static TextView getRedContentView(RedGroupHolder holder) {
            return holder.tv_red_content;
        }

        public static ImageView getRedIcon(RedGroupHolder holder) {
            return holder.iv_red;
        }

        public static LottieAnimationView getAnimView(RedGroupHolder holder) {
            return holder.lav_anim;
        }
    }

    public static class RedGroupTextHolder extends BaseStepViewHolder {
        private final TextView tv_content;

        public RedGroupTextHolder(@NonNull View itemView) {
            super(itemView);
            this.tv_content = itemView.findViewById(R.id.tv_content);
        }

        public static TextView getContentView(RedGroupTextHolder holder) {
            return holder.tv_content;
        }
    }

    public static class RedGroupFeedHolder extends BaseStepViewHolder {
        private final FrameLayout ad_layout;

        public RedGroupFeedHolder(@NonNull View itemView) {
            super(itemView);
            this.ad_layout = itemView.findViewById(R.id.ad_layout);
        }

        public static FrameLayout getAdLayout(RedGroupFeedHolder holder) {
            return holder.ad_layout;
        }
    }

}
