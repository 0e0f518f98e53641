package com.hz.wzsdk.ui.ui.fragments.invite;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.InvitePictureShareDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;
import com.hz.wzsdk.ui.entity.invite.InviteConfigBean;
import com.lanmelor.DensityUtils;
import com.lanmelor.FieldMarker;
import com.lanmelor.FissionPresenter;
import com.lanmelor.InvitePresenter;
import com.lanmelor.InviteView;
import com.lanmelor.UserManager;

/**
 * Invite by scanning (INVITE_FRIENDS_SCAN): the first recommended app's invite QR code with the user's
 * id, what a new and an old user get for scanning it, and the picture share.
 */
public class InviteQrcodeFragment extends BaseCoreFragment implements InviteView {
    @FieldMarker
    InvitePresenter invitePresenter;
    @FieldMarker
    FissionPresenter fissionPresenter;

    private SwipeRefreshLayout mSwiper;
    private ShareConfigBean mShareConfig;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_qrcode;
    }

    @Override
    public void initView() {
        ((CustomToolBar) findViewById(R.id.tool_bar)).setOnBackClickListener(backIcon -> pop());
        mSwiper = findViewById(R.id.swiper);
        mSwiper.setOnRefreshListener(this::initData);
        findViewById(R.id.tv_picture_share).setOnClickListener(v -> {
            InvitePictureShareDialog dialog = new InvitePictureShareDialog(_mActivity);
            dialog.setShareConfig(mShareConfig);
            dialog.show();
        });
        MineInfo mineInfo = UserManager.getInstance().getMineInfo();
        if (mineInfo != null) ((TextView) findViewById(R.id.tv_user_id)).setText("ID:" + mineInfo.getMemberId());
    }

    @Override
    public void initData() {
        invitePresenter.loadRecommendList();
        fissionPresenter.requestInviteConfig();
    }

    @Override
    public void getRecommendList(MultiFissionInviteRecommendListBean bean) {
        mSwiper.setRefreshing(false);
        if (bean != null && bean.getList() != null && !bean.getList().isEmpty()) {
            invitePresenter.loadShareConfig(bean.getList().get(0).getAppId(), false);
        }
    }

    @Override
    public void getShareConfig(ShareConfigBean bean) {
        mShareConfig = bean;
        if (bean == null) return;
        GlideUtils.with(mContext, bean.getIconPath(), (ImageView) findViewById(R.id.iv_app_icon), DensityUtils.dpToPx(mContext, 8.0F));
        ((TextView) findViewById(R.id.tv_app_name)).setText(bean.getShareAppName());
        int size = DensityUtils.dpToPx(mContext, 135.0F);
        ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(ZxingUtils.generateQrcodeBitmap(bean.getShareUrl(), size, size));
    }

    @Override
    public void getInviteConfig(InviteConfigBean config) {
        if (config == null) return;
        if (!TextUtils.isEmpty(config.getNewerWithdrawDesc())) ((TextView) findViewById(R.id.tv_newer_scan_money)).setText(config.getNewerWithdrawDesc());
        if (!TextUtils.isEmpty(config.getOlderWithdrawDesc())) ((TextView) findViewById(R.id.tv_older_scan_money)).setText(config.getOlderWithdrawDesc());
    }
}
