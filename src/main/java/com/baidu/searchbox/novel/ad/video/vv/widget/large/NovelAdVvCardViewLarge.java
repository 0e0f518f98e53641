/*
 * Renders a large ad card with an icon, a name, a subtitle, one bottom button and a close button,
 * and routes taps on them to callbacks. findViews caches the child views that bindData,
 * bindListeners and updateTheme read. bindData then fills the text and icon and sets up either the
 * download button or the detail button. It stores the listeners that onClick later uses.
 * updateTheme picks day or night colors and reloads the icon from the stored URL. Closing the card
 * hides it, reports the close and fades a view of the mask layer back in.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.ButtonClickListener2;
import com.lanmelor.AbstractAdClickStat;
import com.lanmelor.DetailClickTracker;
import com.lanmelor.DownloadInfo2;
import com.lanmelor.DownloadListener2;
import com.lanmelor.NovelUtils;
import com.lanmelor.ServiceLocator;

public class NovelAdVvCardViewLarge extends BaseNovelCustomView {

    public RelativeCardView rootLayout;
    public NovelContainerImageView iconView;
    public TextView nameText;
    public NovelNoPaddingTextView titleText;
    public NovelAdVvBottomDetailBtnView detailBtnView;
    public NovelAdVvBottomDownloadBtnView downloadBtnView;

    /**
     * Needed only when the close button is tapped; onClick casts it to the mask layer's
     * CardListenerImpl to reach the view to fade, so another implementation would throw
     * ClassCastException there.
     */
    public NovelAdVvCardViewLarge.CardListener cardListener;
    /**
     * Gets the icon, name, title and hot-area taps; on close it is cast to AbstractAdClickStat to
     * report the click.
     */
    public DetailClickTracker listener;
    public ImageView closeButton;

    /**
     * Kept so updateTheme can reload the icon after a theme switch, not only at bind time.
     */
    public String imageUrl;

    @Override
    public boolean isDismissible() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_card_large;
    }

    @Override
    public void initAttrs(AttributeSet attrs) {

    }

    public NovelAdVvCardViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        rootLayout = (RelativeCardView) findViewById(R.id.root_layout);
        iconView = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        nameText = (TextView) findViewById(R.id.tv_name);
        titleText = (NovelNoPaddingTextView) findViewById(R.id.tv_title);
        detailBtnView = (NovelAdVvBottomDetailBtnView) findViewById(R.id.card_detail_btn_view);
        // findViewById returns null when the id is not in the inflated layout, so each bottom
        // button is set up only when present.
        if (detailBtnView != null) {
            detailBtnView.refreshColors();
        }
        downloadBtnView = (NovelAdVvBottomDownloadBtnView) findViewById(R.id.card_download_btn_view);
        if (downloadBtnView != null) {
            downloadBtnView.markPending();
        }
        closeButton = (ImageView) findViewById(R.id.iv_close);
    }

    /**
     * An empty or null imageUrl leaves the current icon image in place; only one of the two bottom
     * buttons is set up per call, and the other's visibility is not changed here.
     */
    public void bindData(String imageUrl,
                         String title,
                         String subTitle,
                         DownloadInfo2 downloadInfo,
                         DetailClickTracker listener,
                         NovelAdInnerDetailBtnView.Callback listener2,
                         NovelAdVvBottomDownloadBtnView.Callback2 callback,
                         CardListener cardListener) {

        this.imageUrl = imageUrl;
        if (iconView != null && !TextUtils.isEmpty(imageUrl)) {
            iconView.setImageURI(imageUrl);
        }

        if (nameText != null) {
            nameText.setText(title);
        }

        if (titleText != null) {
            titleText.setTextNoPadding(subTitle);
        }

        // With a non-null downloadInfo, the download button gets the info and a DownloadListener2
        // and is shown, and the detail button is left untouched. With null, the detail button is
        // wired with ButtonClickListener2 and this callback set instead.
        if (downloadInfo != null) {
            if (downloadBtnView != null) {
                downloadBtnView.setDownloadMode(downloadInfo);
                downloadInfo.prepare();
                downloadBtnView.setListener(new DownloadListener2(this, listener));
                downloadBtnView.setCallback(callback);
                // resetUi (shows the info's state) runs only after the mode, the prepared info, the
                // listener and the callback are set.
                downloadBtnView.resetUi();
                downloadBtnView.setVisibility(View.VISIBLE);
            }
        } else {
            if (detailBtnView != null) {
                detailBtnView.setOnClickListener(new ButtonClickListener2(this, listener));
                detailBtnView.setCallback(listener2);
                detailBtnView.updateState();
                detailBtnView.setVisibility(VISIBLE);
            }
        }

        // Stored after the buttons are wired; onClick reads these fields, so a later bindData call
        // replaces the targets of every tap.
        this.listener = listener;
        this.cardListener = cardListener;

        // Applies the palette for the current mode and loads the icon again from the URL stored
        // above.
        updateTheme();

        // Shown last, which also undoes the GONE that a close tap sets.
        setVisibility(VISIBLE);
    }

    @Override
    public void bindListeners() {
        // Taps on the card body fall through to the last branch of onClick and count as hot-area
        // clicks.
        setOnClickListener(this);
        iconView.setOnClickListener(this);
        nameText.setOnClickListener(this);
        titleText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void updateTheme() {
        // The result of this call alone decides whether the night palette below is used.
        boolean isNightMode = ServiceLocator.hasPendingEvents();

        if (iconView != null && !TextUtils.isEmpty(imageUrl)) {
            iconView.setImageURI(imageUrl);
        }

        if (rootLayout != null) {
            // Fully opaque colors: dark gray at night, white by day.
            rootLayout.setCardBackgroundColor(isNightMode ? 0xff222222 : 0xffffffff);
        }

        if (nameText != null) {
            nameText.setTextColor(isNightMode ? 0xff666666 : 0xff000000);
        }

        if (titleText != null) {
            titleText.setTextColor(isNightMode ? 0xff444444 : 0xff333333);
        }

        if (closeButton != null) {
            closeButton.setImageResource(isNightMode ? R.drawable.novel_ic_video_card_close_icon_night : R.drawable.novel_ic_video_card_close_icon_day);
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
                listener.clickIcon();
            }
        } else if (v == nameText) {
            if (listener != null) {
                listener.clickUsername();
            }
        } else if (v == titleText) {
            if (listener != null) {
                listener.clickTitle();
            }
        } else if (v == closeButton) {
            // Hidden before reporting; with a null listener the "cardclose" report is skipped but
            // the card still hides.
            setVisibility(GONE);
            AbstractAdClickStat stat = (AbstractAdClickStat) listener;
            if (stat != null) {
                stat.reportClick("cardclose");
            }

            // The cast card listener's outer.outer chain is what getFadeInView receives to find
            // the view; alpha goes from 0 to 1.
            if (cardListener != null) {
                // Fade the mask layer's view back in over 750 ms once the card is closed
                NovelUtils.animateAlpha(NovelAdVvMaskLayerViewLarge.getFadeInView(
                        ((NovelAdVvMaskLayerViewLarge.MaskCallback.CardListenerImpl) cardListener).outer.outer), 0, 1, 750);
            }
        } else {
            // Any other registered view, in practice the card itself, counts as the hot area.
            if (listener != null) {
                listener.clickHotArea();
            }
        }
    }

    /**
     * Has no methods; it only carries the mask layer's implementation, which onClick casts back to
     * reach the mask layer.
     */
    public interface CardListener {

    }

}
