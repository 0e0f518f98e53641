package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.novel.bonus.BonusInfo;
import app.novel.bonus.NewUserBonusView;
import com.lanmelor.ActivityHolder;
import com.lanmelor.AuthRuleDialogFragment;
import novel.reader.data.model.BookInfo;

/**
 * Transparent host of the novel's floating guides and dialogs. The sender names the guide in the
 * "guide_type" extra ("add_to_shelf_dlg", "new_user_bonus", "cloud_progress_dialog", ...); the
 * guide's listener ({@link a}) gets this activity's lifecycle and the user's choice.
 */
public class NovelFloatGuideActivity extends FragmentActivity {
    public static final String TAG = "NovelFloatGuideActivity";
    public static final String EXTRA_GUIDE_TYPE = "guide_type";

    /** Listener of a guide: each guide takes the calls it needs. */
    public interface a {
        default void onResume(Activity activity) {
        }

        default void onBackPressed(Activity activity) {
        }

        default void onDestroy(Activity activity) {
        }

        /** The user chose to add the book to the shelf ({@code added}) or not. */
        default void onGuideResult(NovelFloatGuideActivity activity, boolean added, BookInfo bookInfo, boolean markRead) {
        }
    }

    /** A view shown by a guide that wants the same calls. */
    public interface GuideCallback extends a {
    }

    /** The guide listener of the activity now showing (set by the guide before it is shown). */
    public static a guideListener;

    public String guideType;
    public boolean liteReader;

    public static boolean isLiteMode(NovelFloatGuideActivity activity) {
        return activity != null && activity.liteReader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        guideType = intent.getStringExtra(EXTRA_GUIDE_TYPE);
        liteReader = intent.getBooleanExtra("is_litereader", false);
        if (intent.getBooleanExtra("is_fullscreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (guideType == null) {
            finish();
        } else if ("new_user_bonus".equals(guideType)) {
            // The new-user bonus popup (AddGuestCouponTask's reply: the adopted one-day-free picture).
            NewUserBonusView bonusView = new NewUserBonusView(this);
            setContentView(bonusView);
            BonusInfo bonusInfo = intent.getParcelableExtra("extra");
            if (bonusInfo != null) {
                bonusView.setData(bonusInfo);
            }
            guideListener = bonusView;
        } else if ("buy_free_ad_auth_rule_dlg".equals(guideType)) {
            // The ad-free purchase's rule dialog; its close button finishes this page.
            AuthRuleDialogFragment ruleDialog = new AuthRuleDialogFragment();
            ruleDialog.activityHolder = new ActivityHolder(this);
            ruleDialog.show(getSupportFragmentManager(), guideType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (guideListener != null) {
            guideListener.onResume(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (guideListener != null) {
            guideListener.onBackPressed(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (guideListener != null) {
            guideListener.onDestroy(this);
            guideListener = null;
        }
        super.onDestroy();
    }
}
