/*
 * Shows a centered dialog that back and outside touches cannot cancel, with six randomly picked
 * avatar images from assets, a banner ad, and join and close buttons. The constructor only sets up
 * the window and stores the contact bean. initData looks up the views, loads the avatars, raises a
 * persisted counter under the key "wanjiagroup" and wires the buttons. Both buttons dismiss the
 * dialog and set the app status to IDLE. Joining also overwrites that counter with 5 and starts
 * the "OPEN_WANJIA_GROUP" action through QuickManager.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.round.RoundFrameLayout;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WanJiaGroupDialog extends AdDialog {
    public ImageView closeImage;
    public ImageView avatarImage1;
    public ImageView avatarImage2;
    public ImageView avatarImage3;
    public ImageView avatarImage4;
    public ImageView avatarImage5;
    public ImageView avatarImage6;
    public TextView titleText;
    public TextView descText1;
    public TextView desc2Text;
    public TextView joinButton;
    public RoundFrameLayout bannerLayout;

    public ContactServiceBean contactService;

    /**
     * Cancelling by back key and by touching outside are both off, so within this class only the
     * close and join handlers dismiss the dialog.
     */
    public WanJiaGroupDialog(Activity activity, ContactServiceBean contactService) {
        super(activity, 3000L);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85f);
        this.contactService = contactService;
    }

    /**
     * Each of these three overrides returns false, opting this dialog out of the matching AdDialog
     * behaviour.
     */
    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_wanjia_dialog;
    }

    /**
     * Left empty, because every view lookup and listener setup happens in initData.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        closeImage = (ImageView) findViewById(R.id.iv_wjgroup_dialog_close);
        avatarImage1 = (ImageView) findViewById(R.id.iv_wjgroup_dialog_img1);
        avatarImage2 = (ImageView) findViewById(R.id.iv_wjgroup_dialog_img2);
        avatarImage3 = (ImageView) findViewById(R.id.iv_wjgroup_dialog_img3);
        avatarImage4 = (ImageView) findViewById(R.id.iv_wjgroup_dialog_img4);
        avatarImage5 = (ImageView) findViewById(R.id.iv_wjgroup_dialog_img5);
        avatarImage6 = (ImageView) findViewById(R.id.iv_wjgroup_dialog_img6);
        titleText = (TextView) findViewById(R.id.tv_wjgroup_dialog_title);
        descText1 = (TextView) findViewById(R.id.tv_wjgroup_dialog_desc1);
        desc2Text = (TextView) findViewById(R.id.tv_wjgroup_dialog_desc2);
        joinButton = (TextView) findViewById(R.id.btn_wjgroup_dialog_join);
        bannerLayout = (RoundFrameLayout) findViewById(R.id.bannerLayout);

        // nextInt(30) + 1 yields 1 to 30, and contains() drops repeats, so the loop ends with
        // seven distinct ids. Drawing 12 twice, for example, adds 12 only once.
        Random random = new Random();
        List<Integer> list = new ArrayList<>();
        do {
            int id = random.nextInt(30) + 1;
            if (!list.contains(id) && id <= 30) {
                list.add(id);
            }

        } while (list.size() <= 6);

        // Asset paths come from the first six ids, so id 12 gives "/avatar/12.jpg" and no two
        // avatars share a file.
        GlideUtils.withAssets(getContext(), "/avatar/" + list.get(0) + ".jpg", avatarImage1, -1, R.drawable.ic_setting_avatar);
        GlideUtils.withAssets(getContext(), "/avatar/" + list.get(1) + ".jpg", avatarImage2, -1, R.drawable.ic_setting_avatar);
        GlideUtils.withAssets(getContext(), "/avatar/" + list.get(2) + ".jpg", avatarImage3, -1, R.drawable.ic_setting_avatar);
        GlideUtils.withAssets(getContext(), "/avatar/" + list.get(3) + ".jpg", avatarImage4, -1, R.drawable.ic_setting_avatar);
        GlideUtils.withAssets(getContext(), "/avatar/" + list.get(4) + ".jpg", avatarImage5, -1, R.drawable.ic_setting_avatar);
        GlideUtils.withAssets(getContext(), "/avatar/" + list.get(5) + ".jpg", avatarImage6, -1, R.drawable.ic_setting_avatar);


        // This is a read-then-write increment of the stored count: the first show reads the
        // default 0 and stores 1, and the next show stores 2.
        int showCount = SPUtils.getInt(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "wanjiagroup", 0);
        SPUtils.putInt(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "wanjiagroup", showCount + 1);

        joinButton.setOnClickListener(v -> onJoinClicked(v));
        closeImage.setOnClickListener(v -> onCloseClicked(v));
        // The banner ad is loaded into bannerLayout for the DialogCenter ad place, using the
        // activity held by the base class.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);

    }

    private void onCloseClicked(View v) {
        dismiss();
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
    }

    private void onJoinClicked(View v) {
        //报名按钮
        dismiss();
        // Writes 5 whatever the current count is, replacing the per-show increment made in
        // initData.
        SPUtils.putInt(ContentConfig.mBaseFinalBean.getSpConstants().getSp_guide_pages(), "wanjiagroup", 5);
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        // The dialog is dismissed and the status is reset before the join action starts.
        QuickManager.INSTANCE.startWithAndroid(getContext(), "OPEN_WANJIA_GROUP", "1");
    }


}
