/*
 * Shows an invite page with the signed-in user's avatar, name and id beside a QR code for a
 * recommended app's share link. From that page the user can share the link, copy it or save the
 * page as an image. Loading runs as a chain: onFirstLoadRemoteData asks the presenter for the
 * recommend list, getRecommendList picks the app at showIndex and asks for its share config, and
 * getShareConfig stores that config and redraws the icon, name and QR code. The stored
 * shareConfigBean is shared state that the share and copy buttons read, so they do nothing until a
 * config has arrived. Each share action first sends a signed-out user to a login dialog, and a
 * successful login reloads the share config.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.ZxingUtils;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteRecommendListBean;
import com.hz.wzsdk.ui.entity.invite.InviteShareConfigBean;
import com.hz.wzsdk.ui.entity.invite.InviteThemeConfig;
import com.hz.wzsdk.ui.ui.dialog.LoginDialog;
import com.lanmelor.DensityUtils;
import com.lanmelor.FieldMarker;
import com.lanmelor.HzLogger;
import com.lanmelor.InvitePresenter;
import com.lanmelor.InviteView;
import com.lanmelor.PermissionCallback;
import com.lanmelor.PermissionGrantListener;
import com.lanmelor.PermissionHelper;
import com.lanmelor.ShareParams;
import com.lanmelor.ShareUtils;
import com.lanmelor.UserManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the InviteView for the presenter; getInviteShareConfig has an empty body, so only
 * getRecommendList and getShareConfig change the page.
 */
public class InviteQrcodeNewFragment extends BaseCoreFragment implements InviteView {

    /**
     * Presenter asked to load the recommend list and share configs; nothing in this class assigns
     * it, so it must be set before onFirstLoadRemoteData or any click that calls it.
     */
    @FieldMarker
    private InvitePresenter mInvitePresenter;
    private ImageView ivBack;
    private LinearLayout ll_root;
    /**
     * Root of the area captured as a bitmap when the page is saved as an image.
     */
    private ConstraintLayout contentLayout;
    private TextView tvCancelInvite;
    private ImageView ivTopBg;
    private View scanBg;
    private ImageView ivUserInfoBg;
    private View bottomBg;
    private RoundImageView ivUserHead;
    private TextView tv_user_name;
    private ShapeTextView tv_user_id;
    private ImageView iv_qrcode_out_bg;
    private ImageView iv_qrcode;
    private ImageView iv_app_icon;
    private TextView tv_app_name;
    /**
     * Change button; saveImageFile hides it during capture so it does not appear in the saved
     * picture.
     */
    private TextView tv_change;
    private LinearLayout ll_share_wx;
    private LinearLayout ll_share_pyq;
    private LinearLayout ll_share_picture;
    private LinearLayout ll_share_copy;

    /**
     * Filled by initThemeConfig and read by randomTheme by random index; if it is empty, nextInt
     * throws and the catch in randomTheme leaves the look unchanged.
     */
    private List<InviteThemeConfig> themeConfigList = new ArrayList<>();

    private PermissionRefuseDialog mPermissionRefuseDialog;
    /**
     * Last share config received; it is null until getShareConfig gets a non-null one, and share
     * and copy do nothing while it is null.
     */
    private ShareConfigBean shareConfigBean;
    private FrameLayout bannerLayout;

    /**
     * Recommended apps cycled through by nextApp; it is null until the first non-empty list
     * arrives.
     */
    private List<MultiFissionInviteRecommendListBean.ListBean> recommendList;
    /**
     * Index into recommendList of the app being shown; it starts at 0, so the first recommended
     * app is shown first.
     */
    private int showIndex;
    /**
     * App id for share config loads; first taken from the params argument, then replaced by the
     * recommended app at showIndex once the list arrives.
     */
    private String shareAppId;
    /**
     * Raw params argument; a value starting with "2" sets the boolean flag on every
     * loadShareConfig call, and the part after "&" gives the first app id.
     */
    private String type;
    /**
     * After a login started from any share button, reloads the config for the current app; the
     * click that opened the dialog is not repeated, so the user must tap again to share.
     */
    private LoginDialog.LoginCallback loginCallback = new LoginDialog.LoginCallback() {
        @Override
        public void onLoginSuccess() {
            mInvitePresenter.loadShareConfig(shareAppId, !TextUtils.isEmpty(type) && type.startsWith("2"));
        }
    };


    //入口
    public static InviteQrcodeNewFragment newInstance() {
        return new InviteQrcodeNewFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_qrcode_new;
    }

    @Override
    public void getRecommendList(MultiFissionInviteRecommendListBean recommendListBean) {
        this.hideLoading(null);
        if (recommendListBean == null || recommendListBean.getList() == null || recommendListBean.getList().isEmpty()) {
            this.showErrorView();
            return;
        }
        recommendList = recommendListBean.getList();
        shareAppId = recommendList.get(showIndex).getAppId();
        mInvitePresenter.loadShareConfig(shareAppId, !TextUtils.isEmpty(type) && type.startsWith("2"));
    }

    @Override
    public void getInviteShareConfig(InviteShareConfigBean configBean) {

    }

    @Override
    public void getShareConfig(ShareConfigBean shareConfigBean) {
        this.hideLoading(null);
        if (shareConfigBean == null) {
            return;
        }
        this.shareConfigBean = shareConfigBean;
        refreshQrcode(shareConfigBean);
    }

    @Override
    public void initData() {

        // Uses views bound in initView; a null MineInfo leaves the user fields as they are in the
        // layout.
        updateUserInfo(UserManager.instance().getMineInfo());
        initThemeConfig();
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击过快，先禁止点击
                if (ClickUtils.isFastDoubleClick(view, 3000L)) {
                    ToastUtils.toast("点击太快了，请慢一点");
                    return;
                }
                // Theme and app change on the same tap; the app only changes when the list holds
                // more than one entry.
                randomTheme();
                nextApp();
            }
        });

        ll_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only signed-in users can share; others get the login dialog and this tap does
                // nothing more.
                if (!HZWzLogin.isLogin()) {
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }
                share(SHARE_MEDIA.WEIXIN);
            }
        });

        ll_share_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!HZWzLogin.isLogin()) {
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });

        ll_share_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!HZWzLogin.isLogin()) {
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }
                // Saving the image needs storage permission, so checkPermission runs first and
                // calls saveImageFile itself.
                checkPermission();
            }
        });

        ll_share_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!HZWzLogin.isLogin()) {
                    new LoginDialog(_mActivity, loginCallback).show();
                    return;
                }

                // Copies the description and share link; nothing is copied before a config has
                // loaded.
                if (shareConfigBean != null) {
                    ShareManager.INSTANCE.setClipboardData(_mActivity, shareConfigBean.getDesc(), shareConfigBean.getShareUrl());
                }
            }
        });

        tvCancelInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the default fast-double-click window, not the 3000 ms one used by the
                // change button.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });
    }

    @Override
    public void initView() {

        // For a value "a&b" the split gives shareAppId "b"; only index 1 is read, so anything
        // after a second "&" is ignored.
        type = getSupportArguments().getString("params");
        if (!TextUtils.isEmpty(type) && type.contains("&")) {
            String[] split = type.split("&");
            shareAppId = split[1];
        }

        ll_root = findViewById(R.id.ll_root);
        contentLayout = findViewById(R.id.contentLayout);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(view -> pop());

        ivTopBg = findViewById(R.id.ivTopBg);
        scanBg = findViewById(R.id.scanBg);
        ivUserInfoBg = findViewById(R.id.ivUserInfoBg);
        bottomBg = findViewById(R.id.bottomBg);
        ivUserHead = findViewById(R.id.ivUserHead);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_id = findViewById(R.id.tv_user_id);
        iv_qrcode_out_bg = findViewById(R.id.iv_qrcode_out_bg);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        iv_app_icon = findViewById(R.id.iv_app_icon);
        tv_app_name = findViewById(R.id.tv_app_name);
        tv_change = findViewById(R.id.tv_change);
        ll_share_wx = findViewById(R.id.ll_share_wx);
        ll_share_pyq = findViewById(R.id.ll_share_pyq);
        ll_share_picture = findViewById(R.id.ll_share_picture);
        ll_share_copy = findViewById(R.id.ll_share_copy);
        tvCancelInvite = findViewById(R.id.tvCancelInvite);
        bannerLayout = findViewById(R.id.bannerLayout);
        // The banner starts loading as soon as views are bound, apart from the share config chain.
        loadBanner();
    }

    @Override
    public void onDestroyView() {
        // Releases the banner that loadBanner put into bannerLayout before the base class destroys
        // the view.
        QuickManager.INSTANCE.destroyBanner(bannerLayout);
        super.onDestroyView();
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading view stays until getRecommendList hides it, and each later getShareConfig
        // call hides it again.
        this.showLoading(null);
        mInvitePresenter.loadRecommendList();
    }

    /**
     * Advances showIndex with wrap-around and loads that app's config. With three apps, showIndex
     * 2 becomes (2+1)%3 = 0. A null list or a single app reloads nothing.
     */
    private void nextApp() {
        if (recommendList != null && recommendList.size() > 1) {
            showIndex = (showIndex + 1) % recommendList.size();
            shareAppId = recommendList.get(showIndex).getAppId();
            mInvitePresenter.loadShareConfig(shareAppId, !TextUtils.isEmpty(type) && type.startsWith("2"));
        }
    }

    /**
     * Picks a theme at random, so the same theme can come up twice in a row. It applies the
     * theme's backgrounds, colours and QR frame, and an exception part way through leaves the rest
     * of the look unchanged.
     */
    private void randomTheme() {
        try {

            int index = new Random().nextInt(themeConfigList.size());
            InviteThemeConfig themeConfig = themeConfigList.get(index);
            ll_root.setBackgroundResource(themeConfig.getBgId());
            ivTopBg.setImageResource(themeConfig.getTopBgImg());
            scanBg.setBackgroundColor(themeConfig.getScanBg());
            bottomBg.setBackgroundResource(themeConfig.getBottomBgDrawable());
            ivUserInfoBg.setImageResource(themeConfig.getUserInfoBgImg());
            tv_user_id.getShapeDrawableBuilder().setSolidColor(themeConfig.getUserIdBg()).intoBackground();
            tv_user_id.setTextColor(themeConfig.getUserIdTextColor());
            iv_qrcode_out_bg.setImageResource(themeConfig.getQrcodeOutBg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the app icon, passing 8dp in pixels as the fourth GlideUtils argument, and shows the
     * app name. It then draws the share link as a square QR bitmap 135dp wide. If dpToPx gives 405
     * for 135dp, the bitmap is 405 by 405.
     */
    private void refreshQrcode(ShareConfigBean shareConfigBean) {
        if (shareConfigBean == null) {
            return;
        }

        GlideUtils.with(mContext, shareConfigBean.getIconPath(), iv_app_icon, DensityUtils.dpToPx(mContext, 8.0F));
        tv_app_name.setText(shareConfigBean.getShareAppName());
        int widthSize = DensityUtils.dpToPx(mContext, 135.0F);
        Bitmap bmp = ZxingUtils.generateQrcodeBitmap(shareConfigBean.getShareUrl(), widthSize, widthSize);

        iv_qrcode.setImageBitmap(bmp);
    }

    /**
     * The avatar goes through GlideUtils with -1 as the fourth argument, unlike the 8dp value
     * passed for the app icon.
     */
    private void updateUserInfo(MineInfo mineInfo) {
        if (mineInfo == null) {
            return;
        }
        GlideUtils.with(mContext, mineInfo.getAvatar(), ivUserHead, -1);

        tv_user_name.setText(mineInfo.getNickName());
        tv_user_id.setText(mineInfo.getUserId());
    }

    /**
     * Builds the four themes that randomTheme chooses from. The scan colours carry an alpha byte
     * of 0x73, so they are partly transparent, while the id badge and text colours are opaque.
     * Themes 3 and 4 share the same scan colour.
     */
    private void initThemeConfig() {

        themeConfigList.add(new InviteThemeConfig(R.drawable.shape_qrcode_invite_bg1,
                R.drawable.ic_invite_qrcode_top_bg1,
                Color.parseColor("#73ffe149"),
                R.drawable.shape_qrcode_invite_bottom_bg1,
                R.drawable.ic_invite_qrcode_userinfo_bg1,
                Color.parseColor("#FFA0A0"),
                Color.parseColor("#A02300"),
                R.drawable.ic_invite_qrcode_out_bg1));
        themeConfigList.add(new InviteThemeConfig(R.drawable.shape_qrcode_invite_bg2,
                R.drawable.ic_invite_qrcode_top_bg2,
                Color.parseColor("#73ff4949"),
                R.drawable.shape_qrcode_invite_bottom_bg2,
                R.drawable.ic_invite_qrcode_userinfo_bg2,
                Color.parseColor("#FFD9A0"),
                Color.parseColor("#A06000"),
                R.drawable.ic_invite_qrcode_out_bg2));
        themeConfigList.add(new InviteThemeConfig(R.drawable.shape_qrcode_invite_bg3,
                R.drawable.ic_invite_qrcode_top_bg3,
                Color.parseColor("#737349ff"),
                R.drawable.shape_qrcode_invite_bottom_bg3,
                R.drawable.ic_invite_qrcode_userinfo_bg3,
                Color.parseColor("#B8A0FF"),
                Color.parseColor("#4D00A0"),
                R.drawable.ic_invite_qrcode_out_bg3));
        themeConfigList.add(new InviteThemeConfig(R.drawable.shape_qrcode_invite_bg4,
                R.drawable.ic_invite_qrcode_top_bg4,
                Color.parseColor("#737349ff"),
                R.drawable.shape_qrcode_invite_bottom_bg4,
                R.drawable.ic_invite_qrcode_userinfo_bg4,
                Color.parseColor("#82B2FF"),
                Color.parseColor("#0000A0"),
                R.drawable.ic_invite_qrcode_out_bg4));
    }

    /**
     * Hides the change button, captures contentLayout through its drawing cache, saves it as a PNG
     * and shows the button again. An empty path from saveFilePng gives the failure toast.
     */
    private void saveImageFile() {
        tv_change.setVisibility(View.GONE);
        if (!contentLayout.isDrawingCacheEnabled())
            contentLayout.setDrawingCacheEnabled(true);
        contentLayout.buildDrawingCache();
        Bitmap bitmap = contentLayout.getDrawingCache();

        String imgPath = ImageUtils.saveFilePng(this.getContext(), bitmap);
        tv_change.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(imgPath)) {
            ToastUtils.toast("图片保存成功，请前往相册查看");
        } else {
            ToastUtils.toast("图片保存失败， 请稍后重试");
        }
    }

    /**
     * If storage permission is already held, saves at once; otherwise it requests permission and
     * saves from onPermissionsResult. When onPermissionsGranted reports again as true, it shows a
     * dialog. Confirming that dialog requests permission again and dismisses it on grant; ignoring
     * it only dismisses it.
     */
    private void checkPermission() {
        String[] permissions = PermissionUtils.getExternalStoragePermission(getContext());
        if (PermissionHelper.hasPermissions(getContext(), permissions)) {
            saveImageFile();
        } else {
            PermissionHelper.with(getContext())
                    .permissions(permissions)
                    .callback(new PermissionCallback() {
                        @Override
                        public void onPermissionsResult(List<String> CustomizeMessage, boolean isAllGranted) {
                            saveImageFile();
                        }

                        @Override
                        public void onPermissionsGranted(List<String> permissions, boolean again) {
                            if (again) {
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(_mActivity, "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        PermissionHelper.requestPermissions(_mActivity, permissions, new PermissionGrantListener() {
                                            @Override
                                            public void onGranted() {
                                                mPermissionRefuseDialog.dismiss();
                                            }

                                            @Override
                                            public void onDenied() {
                                            }
                                        });
                                    }

                                    @Override
                                    public void onIgnore() {
                                        mPermissionRefuseDialog.dismiss();
                                    }
                                });
                                mPermissionRefuseDialog.show();
                            }
                        }
                    });

        }
    }

    /**
     * Does nothing before a config has loaded. A share URL containing "memberId=0" or starting
     * with "null?" is treated as not ready: a failure toast is shown and the config is reloaded,
     * so a later tap can succeed.
     */
    private void share(SHARE_MEDIA share_media) {
        if (shareConfigBean == null) {
            return;
        }
        if (shareConfigBean.getShareUrl() != null && (shareConfigBean.getShareUrl().contains("memberId=0") || shareConfigBean.getShareUrl().startsWith("null?"))) {
            ToastUtils.toast("获取分享信息失败，请稍后重试");
            mInvitePresenter.loadShareConfig(shareAppId, !TextUtils.isEmpty(type) && type.startsWith("2"));
            return;
        }

        // The share is counted for statistics before it starts, so cancelled and failed attempts
        // are counted too.
        ShareManager.INSTANCE.shareStat(ShareLoc.Invitation, shareConfigBean.getAppId());

        ShareParams params = new ShareParams();
        params.title = shareConfigBean.getTitle();
        params.iconPath = shareConfigBean.getIconPath();
        params.desc = shareConfigBean.getDesc();
        params.shareUrl = shareConfigBean.getShareUrl();
        try {
            ShareUtils.share(_mActivity, share_media, params, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    HzLogger.logDebug("jdoe", "onStart ===>" + share_media);
                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    // The reward key joins the SHARE reward points to the app id with "#". For
                    // example, points 10 and app id "abc" give "10#abc", which is passed to
                    // showTimerBonus together with 5.
                    String reward = ContentConfig.mBaseFinalBean.getRewardpoints().getSHARE() + "#" + shareConfigBean.getAppId();
                    HzLogger.logDebug("jdoe", "onResult ===>" + reward);
                    ToastUtils.toast("分享成功!");
                    //分享成功 发放奖励
                    DialogApi.getInstance().showTimerBonus(_mActivity, new DialogApi.BonusCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFail(String errMsg) {

                        }

                        @Override
                        public void onSkip() {

                        }
                    }, 5, reward);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    HzLogger.logDebug("jdoe", "onError ===>" + share_media + " throwable ===>" + throwable.getMessage());
                    // Chooses the error toast by media group: WEIXIN, WEIXIN_CIRCLE and
                    // WEIXIN_FAVORITE share one, QZONE and QQ share another, and every other media
                    // gets a general one.
                    if (SHARE_MEDIA.WEIXIN.equals(share_media) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media) || SHARE_MEDIA.WEIXIN_FAVORITE.equals(share_media)) {
                        ToastUtils.toast("分享失败，检查微信是否登录，稍后重试~");
                    } else if (SHARE_MEDIA.QZONE.equals(share_media) || SHARE_MEDIA.QQ.equals(share_media)) {
                        ToastUtils.toast("分享失败，检查QQ是否登录，稍后重试~");
                    } else {
                        ToastUtils.toast("分享失败，检查是否登录，稍后重试~");
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    HzLogger.logDebug("jdoe", "onCancel ===>" + share_media);
                    ToastUtils.toast("分享取消!");
                }

            });
        } catch (Exception e) {
            // If ShareUtils.share throws, the user sees the same failure toast as for a link that
            // is not ready.
            e.printStackTrace();
            ToastUtils.toast("获取分享信息失败，请稍后重试");
        }
    }


    private void loadBanner() {
        // Requests a banner for the ScreenBottom ad place into bannerLayout; onDestroyView
        // releases it.
        QuickManager.INSTANCE.showBannerAd(_mActivity, bannerLayout, AdPlaceEnum.ScreenBottom.getKey(), 0, null);
    }
}
