/*
 * Recommendation panel with up to four book slots in the voice player. initViews wraps each slot's
 * cover and title in an AdItemHolder, hides the root and applies skin colours. initPresenter
 * creates a NovelBoxController, keeps it as the action listener and calls notifyResult.
 * updateItems copies titles and covers into the slots by index. The change text and each slot
 * forward clicks by casting the listener to NovelBoxController. setListeners and applyTheme
 * iterate adItems, which only initViews creates, so initViews must run before them.
 */
package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;
import com.lanmelor.NovelBoxController;
import com.lanmelor.NovelListCallback;
import novel.sdk.base.ui.widget.recommend.model.AdItem;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayerAdView extends BaseNovelCustomView implements NovelListCallback {
    public List<AdItemHolder> adItems;

    public AdActionListener actionListener;
    public RelativeLayout rootLayout;
    public TextView guessLikeText;
    public ImageView changeIcon;
    public TextView changeText;

    public static AdActionListener getActionListener(VoicePlayerAdView view) {
        return view.actionListener;
    }

    public VoicePlayerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isAdEnabled() {
        return true;
    }

    /**
     * Data and slots are paired by index. Entries past the last slot are dropped, and slots
     * without a matching entry keep their old content. For example, five entries fill slots 0 to 3
     * and ignore the fifth, while two entries update only slots 0 and 1. The method does nothing
     * before initViews has created adItems.
     */
    @Override
    public void updateItems(List<AdItem> adDataList) {
        if (adDataList == null || adItems == null) {
            return;
        }

        for (int i = 0; i < adDataList.size(); i++) {
            if (i < adItems.size()) {
                AdItem adData = adDataList.get(i);
                AdItemHolder adItem = adItems.get(i);

                // A null entry or holder leaves that slot unchanged rather than clearing it.
                if (adData == null || adItem == null) {
                    continue;
                }

                if (adItem.nameText != null) {
                    adItem.nameText.setText(adData.title);
                }
                if (adItem.coverImage != null) {
                    adItem.coverImage.setImageURI(adData.coverImage);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_voice_player_ad_container_layout;
    }

    @Override
    public void initViews() {
        adItems = new ArrayList<AdItemHolder>();
        rootLayout = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_root);
        guessLikeText = (TextView) findViewById(R.id.novel_voice_ad_tv_guess_like);
        LinearLayout changeLayout = (LinearLayout) findViewById(R.id.novel_voice_ad_ll_change);
        changeText = (TextView) findViewById(R.id.novel_voice_ad_tv_change);
        changeIcon = (ImageView) findViewById(R.id.novel_voice_ad_iv_change);

        RelativeLayout adItem1 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo1);
        RelativeLayout adItem2 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo2);
        RelativeLayout adItem3 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo3);
        RelativeLayout adItem4 = (RelativeLayout) findViewById(R.id.novel_voice_ad_rl_bookinfo4);

        addBookItem(adItem1);
        addBookItem(adItem2);
        addBookItem(adItem3);
        addBookItem(adItem4);

        // The panel starts gone, and only show makes it visible again.
        hide();
        applyTheme();
    }

    /**
     * Null layouts are skipped, so fewer than four holders can exist; then a holder's index in
     * adItems no longer matches its layout's slot number. A missing cover or title is stored as
     * null, which is why later code checks each field.
     */
    public final void addBookItem(RelativeLayout itemLayout) {
        if (itemLayout == null) {
            return;
        }

        NovelContainerImageView coverImage = (NovelContainerImageView) itemLayout
                .findViewById(R.id.novel_voice_ad_sdv_book_image);
        // The default cover is set as the background, separate from the image URI that updateItems
        // assigns later.
        if (null != coverImage) {
            //默认图片
            coverImage.setBackgroundDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_shelf_default_cover));
        }

        TextView nameText = (TextView) itemLayout.findViewById(R.id.novel_voice_ad_tv_book_name);

        // Holders are appended in call order, which fixes the index each slot gets for data
        // binding and clicks.
        if (adItems != null) {
            AdItemHolder adItem = new AdItemHolder(itemLayout, coverImage, nameText);
            adItems.add(adItem);
        }
    }

    @Override
    public void setListeners() {
        if (changeText != null) {
            changeText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so clicks before initPresenter do
                    // nothing.
                    if (actionListener != null) {
                        ((NovelBoxController) actionListener).loadNextPage();
                    }
                }
            });
        }

        // Each click listener captures the holder's position in adItems, and that position is what
        // openNovel receives.
        for (int index = 0; index < adItems.size(); index++) {
            AdItemHolder adItem = adItems.get(index);
            View itemLayout = adItem.itemLayout;
            if (itemLayout != null) {
                itemLayout.setOnClickListener(new AdItemClickListener(index));
            }
        }
    }

    @Override
    public void initPresenter() {
        // The controller is stored before notifyResult runs, so the click handlers find it already
        // set.
        NovelBoxController controller = new NovelBoxController(this);
        actionListener = controller;
        controller.notifyResult();
    }

    @Override
    public void onThemeChanged() {
        applyTheme();
    }

    @Override
    public void show() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Colours and drawables are read from the current skin on each call, so onThemeChanged simply
     * calls this again.
     */
    public final void applyTheme() {
        if (null != rootLayout) {
            rootLayout.setBackground(AdNavigator.getSkinDrawable(R.drawable.novel_voice_ad_container_bg));
        }

        if (null != guessLikeText) {
            guessLikeText.setTextColor(AdNavigator.getSkinColor(R.color.NC70));
        }

        if (null != changeText) {
            changeText.setTextColor(AdNavigator.getSkinColor(R.color.NC198));
        }
        if (null != changeIcon) {
            changeIcon.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_voice_ad_change_icon));
        }

        // adItems must be non-null here; initViews creates it before calling this method.
        for (AdItemHolder adItem : adItems) {
            if (adItem.nameText != null) {
                adItem.nameText.setTextColor(AdNavigator.getSkinColor(R.color.NC70));
            }
        }
    }

    public class AdItemHolder {
        public RelativeLayout itemLayout;
        public NovelContainerImageView coverImage;
        public TextView nameText;

        public AdItemHolder(RelativeLayout itemLayout, NovelContainerImageView coverImage, TextView nameText) {
            this.itemLayout = itemLayout;
            this.coverImage = coverImage;
            this.nameText = nameText;
        }
    }

    /**
     * Keeps a fixed index into adItems and, on click, asks the controller to open that entry.
     */
    public class AdItemClickListener implements OnClickListener {
        public int index = 0;

        public AdItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                ((NovelBoxController) actionListener).openNovel(index);
            }
        }
    }

    /**
     * Declares no methods; callers cast the instance to NovelBoxController to use it.
     */
    public interface AdActionListener {
    }
}
