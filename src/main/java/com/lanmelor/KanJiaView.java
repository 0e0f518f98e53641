package com.lanmelor;

import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.wzactivities.kanjia.entity.KanJiaRewardRecordBean;

/** The bargain page, as KanJiaPresenter reports to it. */
public interface KanJiaView extends BaseView {
    /** The state after a cut (null when the cut failed). */
    void onCotDownReward(KanJiaRewardRecordBean bean);

    /** The result of a withdrawal of the given type (1 early, 2 all); a failure has no bean. */
    void onCotDownWithdraw(int status, KanJiaRewardRecordBean bean, String message);

    void onRewardRecordList(KanJiaRewardRecordBean bean);

    void onUserInfo(MineInfo mineInfo);

    /** Whether the user may cut today; a non-empty message is an error. */
    void onIsAllowJoin(boolean isAllow, String msg);
}
