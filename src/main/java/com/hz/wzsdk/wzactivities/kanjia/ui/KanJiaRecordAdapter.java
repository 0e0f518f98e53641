/*
 * Builds one line of text per reward record in a MultipleTextView: the prefix holds the nickname,
 * the user id in parentheses and an action phrase, the content holds the amount, and the suffix is
 * the currency unit.
 */
package com.hz.wzsdk.wzactivities.kanjia.ui;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.wzactivities.R;
import com.hz.wzsdk.wzactivities.kanjia.entity.KanJiaRewardRecordBean;

/**
 * 提现记录Adapter
 */
public class KanJiaRecordAdapter extends RVAdapter<KanJiaRewardRecordBean.RewardRecordBean> {

    public KanJiaRecordAdapter() {
        super(R.layout.layout_kanjia_record_item);
    }

    @Override
    public void convert(ViewHolder helper, KanJiaRewardRecordBean.RewardRecordBean item, int position) {
        MultipleTextView textView = (MultipleTextView) helper.getView(R.id.tv_million_record_item_username);
        StringBuffer sb = new StringBuffer();
        sb.append(item.getNickName()).append("(")
                .append(item.getUserId()).append(")").append("：");
        // Action type 4 shows the fixed content "100" whatever the record's withdraw money. Every
        // other type shows getWithdrawMoney() turned into a string.
        if (item.getActionType() == 4) {
            sb.append("成功砍下");
            textView.setContentText("100");
        } else {
            sb.append("提前提现");
            textView.setContentText(item.getWithdrawMoney() + "");
        }
        // The prefix is set once, after the branch has added its action phrase, so it always ends
        // with that phrase.
        textView.setPrefixText(sb.toString());
        textView.setSuffixText("元");

    }
}
