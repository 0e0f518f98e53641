package com.baidu.searchbox.discovery.novel.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.novel.ad.data.model.AdData;
import app.novel.bonus.BonusInfo;
import app.reader.chapter.AuthDialogInfo;
import app.novel.bonus.NewUserBonusView;
import com.example.novelaarmerge.R;
import com.lanmelor.ActivityHolder;
import com.lanmelor.AddToShelfClickListener;
import com.lanmelor.AuthDialogListener;
import com.lanmelor.AuthRuleDialogFragment;
import com.lanmelor.BuyFreeAdAuthDialog;
import com.lanmelor.FinishOnDismissListener;
import com.lanmelor.GoToBookshelfAction;
import com.lanmelor.NovelTtsHelper;
import com.lanmelor.PlayerState;
import com.lanmelor.ReaderFlags;
import com.lanmelor.StatsReporter;
import novel.reader.data.model.BookInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * Transparent host of the novel's floating guides and dialogs. The sender names the guide in the
 * "guide_type" extra ("new_user_bonus", "stop_tts_for_goto_book_shelf_dlg", "reward_ad_success_dialog", ...); the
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
        } else if ("buy_book_sale_bouns_dlg".equals(guideType)) {
            // The pay page's book-sale gift (its "extra" texts): the dialog of layout novel_pay_preview_book_bouns_dialog;
            // either of its buttons finishes this page.
            BuyFreeAdAuthDialog giftDialog = new BuyFreeAdAuthDialog();
            giftDialog.setArguments(intent.getExtras());
            giftDialog.listener = new AuthDialogListener() {
                public void onBuyClick(AuthDialogInfo info) {
                    finish();
                }

                public void onCloseClick() {
                    finish();
                }
            };
            giftDialog.show(getSupportFragmentManager(), guideType);
        } else if ("add_to_book_shelf_success_dlg".equals(guideType) || "add_to_book_shelf_success_4_web_dlg".equals(guideType)) {
            showAddedToShelf(intent.getStringExtra("badd_to_book_shelf_success_json"));
        } else if ("stop_tts_for_goto_book_shelf_dlg".equals(guideType)) {
            showStopVoiceForShelf();
        } else if ("reward_ad_success_dialog".equals(guideType)) {
            Serializable reward = intent.getSerializableExtra("reward_ad_data_info");
            showRewardSuccess(reward instanceof AdData ? (AdData) reward : new AdData());
        } else if ("disallow_offline".equals(guideType)) {
            showOfflineDisallowed();
        }
    }

    /**
     * The shelf opens only once the voice stops reading (GoToBookshelfAction, BookShelfAddListener): "停止并去书架"
     * stops it and opens the shelf as the action does without voice (the reader closes); either button closes this page.
     */
    private void showStopVoiceForShelf() {
        new AlertDialog.Builder(this)
                .setMessage("正在听书，停止听书后才能去书架")
                .setPositiveButton("停止并去书架", (dialog, which) -> {
                    NovelTtsHelper.release();
                    PlayerState.getInstance().clear();
                    new GoToBookshelfAction(false, "reader", null, null, null, null).run();
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(new FinishOnDismissListener(this))
                .show();
    }

    /** The reward the chapter-end video paid (ChapterTailAdHost): ad-free minutes ("time", in seconds) or free chapters. */
    private void showRewardSuccess(AdData reward) {
        String text = "";
        if ("time".equals(reward.type)) {
            try {
                text = getString(R.string.novel_text_free_time, String.valueOf(Integer.parseInt(reward.value) / 60));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if ("chapter".equals(reward.type)) {
            text = getString(R.string.novel_text_free_chapter, reward.value);
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.novel_video_complete)
                .setMessage(text)
                .setPositiveButton("知道了", null)
                .setOnDismissListener(new FinishOnDismissListener(this))
                .show();
    }

    /** A free or member book is read online only (PayDownloadCoreStoryActivity records which in ReaderFlags.adSourceTag). */
    private void showOfflineDisallowed() {
        String message = "本书暂不支持下载";
        if ("7daysfree".equals(ReaderFlags.adSourceTag)) {
            message = "限时免费书籍暂不支持下载，可在线阅读";
        } else if ("membership".equals(ReaderFlags.adSourceTag)) {
            message = "会员书籍暂不支持下载，可在线阅读";
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .setOnDismissListener(new FinishOnDismissListener(this))
                .show();
    }

    /**
     * The one-time "added to the shelf" notice (BookShelfAddTip, the web page's alert): "查看" goes
     * to the shelf as the later toast's action does, the other button reports "no"; either closes this page.
     */
    private void showAddedToShelf(String json) {
        JSONObject info;
        try {
            info = new JSONObject(json == null ? "{}" : json);
        } catch (JSONException e) {
            info = new JSONObject();
        }
        boolean isLegal = info.optBoolean("isLegal");
        String from = info.optString("ubcFrom");
        String page = info.optString("ubcPage");
        String value = info.optString("ubcValue");
        String gid = info.optString("gid");
        String cid = info.optString("cid");
        final GoToBookshelfAction goToShelf = new GoToBookshelfAction(isLegal,
                TextUtils.isEmpty(from) ? StatsReporter.getStatFrom(isLegal) : from, page, value, gid, cid);
        final AddToShelfClickListener no = new AddToShelfClickListener(this, isLegal, from, page, value, gid, cid);
        new AlertDialog.Builder(this)
                .setMessage("已成功加入书架")
                .setPositiveButton("查看", (dialog, which) -> goToShelf.run())
                .setNegativeButton("取消", (dialog, which) -> no.onClick(null))
                .setOnDismissListener(new FinishOnDismissListener(this))
                .show();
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
