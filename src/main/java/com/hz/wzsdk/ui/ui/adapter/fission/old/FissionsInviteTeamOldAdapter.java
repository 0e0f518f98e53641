package com.hz.wzsdk.ui.ui.adapter.fission.old;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteListBean;

/**
 * The members of a team level: avatar, name, id, level, team size and a newcomer mark. The
 * contact entry opens the member's contact page; as on the team page, a level-7 user does not get
 * it for level-1 members.
 */
public class FissionsInviteTeamOldAdapter extends RVAdapter<MultiFissionInviteListBean.ListBean> {
    private final int identityLevel;
    private final Activity mActivity;

    public FissionsInviteTeamOldAdapter(int identityLevel, Activity activity) {
        super(R.layout.layout_fissions_invite_team_list_old);
        this.identityLevel = identityLevel;
        mActivity = activity;
    }

    @Override
    public void convert(ViewHolder holder, MultiFissionInviteListBean.ListBean item, int position) {
        GlideUtils.with(mActivity, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar), -1, R.drawable.ic_setting_avatar);
        holder.setText(R.id.tv_username, item.getNickName()).setText(R.id.tv_grade, item.getIdentityName());
        ((MultipleTextView) holder.getView(R.id.mtv_id)).setContentText(item.getMemberId());
        ((MultipleTextView) holder.getView(R.id.mtv_teamNum)).setContentText(String.valueOf(item.getTeamNum()));
        holder.getView(R.id.tv_isNewer).setVisibility(item.getIsNewer() == 1 ? View.VISIBLE : View.GONE);
        boolean contact = !(identityLevel == 7 && item.getIdentityLevel() == 1);
        holder.getView(R.id.iv_phone).setVisibility(contact ? View.VISIBLE : View.GONE);
        View click = holder.getView(R.id.tv_click);
        click.setVisibility(contact ? View.VISIBLE : View.GONE);
        click.setOnClickListener(v -> QuickManager.INSTANCE.startWithAndroid(mActivity,
                "FISSION_INVITATION_CONTACT_INFO", item.getMemberId()));
    }
}
