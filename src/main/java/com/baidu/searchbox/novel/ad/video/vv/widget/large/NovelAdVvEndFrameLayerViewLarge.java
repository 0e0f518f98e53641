/*
 * Shows an overlay with the ad's icon, name, download button, next-page and replay buttons,
 * description, grade text, rating stars and count text. The caller sets the videoPlayer and
 * listener fields directly, since this code has no bind method. onClick casts listener to
 * AdTailView for each tap. A replay restarts the player and records the tap twice, once through
 * reportClick and once as a legacy ad event. updateTheme picks the overlay tint and text colors
 * from the base class's night-mode flag.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvNextPageBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvReplayBtnView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;
import com.lanmelor.ActionListener;
import com.lanmelor.AdHelper;
import com.lanmelor.AdTailView;
import com.lanmelor.AppContext;
import com.lanmelor.NovelUtils;

import novel.sdk.core.config.ConfigReader;
import novel.sdk.core.report.event.constants.ActionType;
import novel.sdk.core.stat.event.constants.ElementId;
import novel.sdk.core.stat.event.constants.PageId;

public class NovelAdVvEndFrameLayerViewLarge extends BaseNovelCustomView {

    public View rootLayout;
    public NovelContainerImageView iconView;
    public NovelNoPaddingTextView nameText;
    public NovelDownloadBtnDefaultView downloadBtn;

    public NovelAdVvNextPageBtnView nextPageBtn;
    public NovelAdVvReplayBtnView replayBtn;

    public NovelNoPaddingTextView descText;

    public NovelNoPaddingTextView gradeText;
    public NovelRatingStarView ratingStar;
    public NovelNoPaddingTextView numDescText;
    public String imageUrl;

    public NovelAdVvEndFrameLayerViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isDismissible() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_end_frame_layer_large;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    /**
     * Assigned from outside; onClick null-checks it, so a replay tap before assignment only
     * reports.
     */
    public NovelBaseVideoPlayer videoPlayer;
    /**
     * Every branch of onClick casts this to AdTailView, so it must be that type, or the tap throws
     * ClassCastException.
     */
    public ActionListener listener;

    @Override
    public void findViews() {
        rootLayout = findViewById(R.id.end_frame_root_layout);

        iconView = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        nameText = (NovelNoPaddingTextView) findViewById(R.id.tv_name);
        downloadBtn = (NovelDownloadBtnDefaultView) findViewById(R.id.novel_btn);
        nextPageBtn = (NovelAdVvNextPageBtnView) findViewById(R.id.novel_next_page_btn);
        replayBtn = (NovelAdVvReplayBtnView) findViewById(R.id.novel_replay_btn);

        descText = (NovelNoPaddingTextView) findViewById(R.id.tv_desc);
        LinearLayout gradeLayout = (LinearLayout) findViewById(R.id.ll_grade);

        gradeText = (NovelNoPaddingTextView) findViewById(R.id.tv_grade_text);
        ratingStar = (NovelRatingStarView) findViewById(R.id.nrs_grade_star);
        numDescText = (NovelNoPaddingTextView) findViewById(R.id.tv_num_des);
    }

    @Override
    public void bindListeners() {
        // Taps on the overlay body reach the last branch of onClick and go to onTailHotareaClick.
        // The download button is not registered here.
        setOnClickListener(this);
        if (iconView != null) {
            iconView.setOnClickListener(this);
        }
        if (nameText != null) {
            nameText.setOnClickListener(this);
        }
        if (nextPageBtn != null) {
            nextPageBtn.setOnClickListener(this);
        }
        if (replayBtn != null) {
            replayBtn.setOnClickListener(this);
        }
    }

    @Override
    public void updateTheme() {
        boolean isNightMode = isNightMode();
        if (rootLayout != null) {
            // Black at alpha 0xcc (204/255, about 80%) at night versus 0x99 (153/255, 60%) by day,
            // so the overlay is darker at night.
            rootLayout.setBackgroundColor(isNightMode ? 0xcc000000 : 0x99000000);
        }
        if (iconView != null && !TextUtils.isEmpty(imageUrl)) {
            iconView.setImageURI(imageUrl);
        }
        if (nameText != null) {
            // -1 is 0xffffffff, opaque white, by day; at night, alpha 0x7f (127/255) gives about
            // half-transparent white. The three texts below use the same pair.
            nameText.setTextColor(isNightMode ? 0x7fffffff : -1);
        }
        if (descText != null) {
            descText.setTextColor(isNightMode ? 0x7fffffff : -1);
        }
        if (gradeText != null) {
            gradeText.setTextColor(isNightMode ? 0x7fffffff : -1);
        }
        if (numDescText != null) {
            numDescText.setTextColor(isNightMode ? 0x7fffffff : -1);
        }
        if (ratingStar != null) {
            // Both star drawables are fetched again on every updateTheme call rather than cached.
            Drawable starColorDrawable = NovelUtils.getSkinDrawable(R.drawable.novel_video_end_frame_color);
            Drawable starGrayDrawable = NovelUtils.getSkinDrawable(R.drawable.novel_video_end_frame_gray);
            ratingStar.setStarColorDrawable(starColorDrawable);
            ratingStar.setStarGrayDrawable(starGrayDrawable);
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v == iconView) {
            if (listener != null) {
                ((AdTailView) listener).onTailIconClick();
            }
        } else if (v == nameText) {
            if (listener != null) {
                ((AdTailView) listener).onTailUsernameClick();
            }
        } else if (v == nextPageBtn) {
            if (listener != null) {
                ((AdTailView) listener).onNextPageClick();
            }
        } else if (v == replayBtn) {
            // The player restarts even without a listener; only the reports below need the
            // listener.
            if (videoPlayer != null) {
                videoPlayer.replay();
            }

            if (listener != null) {
                AdTailView adTailView = (AdTailView) listener;
                // Reported through AdTailView and also logged as a tail replay-button click with
                // the AdTailView's statPage.
                adTailView.reportClick("replay");

                // Reports "0" when the configured mode is 2, otherwise "1"
                AdHelper.logAdEventLegacy(ActionType.CLICK,
                        PageId.FEEDPAGE_TAIL,
                        ElementId.TAIL_REPLAY_BUTTON,
                        (adTailView).statPage,
                        ConfigReader.read(AppContext.getContext()).mode == 2 ? "0" : "1", null, null, "0");
            }
        } else {
            // Any other registered view, in practice the overlay itself, is treated as the hot
            // area.
            if (listener != null) {
                ((AdTailView) listener).onTailHotareaClick();
            }
        }
    }
}
