/*
 * Binds one lucky-test row. It shows a daily usage counter, the button label and the title, then
 * registers the button with LoopRewardManager. The item's adType chooses the row icon and the
 * button style. Types 1 and 4 get a filled button drawable with white text. Types 2, 3 and 5 get
 * an outlined drawable with #E13216 text. Any other adType skips the switch, so this method sets
 * no icon or button style for that row.
 */
package com.hz.wzsdk.wzactivities.lucky.ui;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.lucky.entity.LuckyTestBean;
import com.lanmelor.LoopRewardManager;

public class LuckyTestAdapter extends RVAdapter<LuckyTestBean> {

    public LuckyTestAdapter(){
        super(R.layout.layout_item_lucky_test);
    }

    @Override
    public void convert(ViewHolder helper, LuckyTestBean item, int position) {
        ImageView ivTest = helper.getView(R.id.iv_test);
        TextView tvTitle = helper.getView(R.id.tv_title);
        MultipleTextView tvCount = helper.getView(R.id.tv_count);
        TextView tvTest = helper.getView(R.id.tv_test);
        // Shows received over daily maximum; for example, receivedNum 2 and oneDayMaxNum 5 give
        // "2/5次".
        tvCount.setContentText(item.getReceivedNum() + "/" + item.getOneDayMaxNum() + "次");
        tvTest.setText(item.getButtonName());
        // The same key is passed for both arguments and is built from the ad type, so adType 3
        // gives "luckyVideo3".
        LoopRewardManager.getInstance().bindOperateView(tvTest, "luckyVideo" + item.getAdType(), "luckyVideo" + item.getAdType());
        tvTitle.setText(item.getPopName());

        // Each case sets the icon, background and text colour together, so a type's look is
        // defined in one place.
        switch (item.getAdType()) {
            case 1: {
                ivTest.setImageResource(R.drawable.ic_wz_lucky_fortune_box);
                tvTest.setBackgroundResource(R.drawable.shape_common_button_r12_e02e12_fb936c);
                tvTest.setTextColor(Color.WHITE);
                break;
            }

            // Types 2, 3 and 5 differ only in their icon; they share the outlined background and
            // the red text colour.
            case 2: {
                ivTest.setImageResource(R.drawable.ic_wz_lucky_positive_fortune);
                tvTest.setBackgroundResource(R.drawable.shape_stroke_r12_e13216);
                tvTest.setTextColor(Color.parseColor("#E13216"));
                break;
            }
            case 3: {
                ivTest.setImageResource(R.drawable.ic_wz_lucky_today_fortune);
                tvTest.setBackgroundResource(R.drawable.shape_stroke_r12_e13216);
                tvTest.setTextColor(Color.parseColor("#E13216"));
                break;
            }
            case 4: {
                ivTest.setImageResource(R.drawable.ic_wz_lucky_red);
                tvTest.setBackgroundResource(R.drawable.shape_common_button_r12_e02e12_fb936c);
                tvTest.setTextColor(Color.WHITE);
                break;
            }
            case 5: {
                ivTest.setImageResource(R.drawable.ic_wz_lucky_partial_fortune);
                tvTest.setBackgroundResource(R.drawable.shape_stroke_r12_e13216);
                tvTest.setTextColor(Color.parseColor("#E13216"));
                break;
            }
        }
    }
}
