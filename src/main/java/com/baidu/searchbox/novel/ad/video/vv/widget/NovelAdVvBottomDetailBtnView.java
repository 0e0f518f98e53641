/*
 * Detail-button view that reuses the inner detail button's behaviour with its own layout.
 * registerAdView defers UI setup to the main thread through a DetailBtnUiRunnable, and
 * startAnimation fades the bottom card's background between a night or day start color and end
 * color, with DetailBtnCallbackImpl receiving the animation callback. The static accessors expose
 * inherited fields to those helpers. Several pairs alias the same field: setIgnoreClick and
 * setPendingClick both write ignoreClick, setDescClickable and setTitleClickable both write
 * adapter, getTitleView and getDescView both return footerView, getIconView and getImageView both
 * return imageView, and getRootCard and getCardView both return bottomView.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;
import com.lanmelor.DetailBtnCallbackImpl;
import com.lanmelor.DetailBtnUiRunnable;
import com.lanmelor.NovelLogger;
import com.lanmelor.NovelUtils;
import com.lanmelor.CursorUtils;

public class NovelAdVvBottomDetailBtnView extends NovelAdInnerDetailBtnView {

    public NovelAdVvBottomDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_bottom_detail_btn;

    }

    @Override
    public void registerAdView() {

        // Posted rather than run inline, so the runnable's UI work happens later on the main
        // thread, after this method has returned.
        CursorUtils.postToMainThread(new DetailBtnUiRunnable(this));
    }

    @Override
    public void startAnimation() {
        int normalColor;
        boolean isNight = isNightMode();
        // Cleared before the animation starts; the static setters let the helper classes change it
        // again later.
        ignoreClick = false;
        try {
            normalColor = isNight ? 436207615 : 872415231;
            // The duration argument is 1000. The start and end color pairs match the ones the
            // download button uses in resetUi and applyColors.
            NovelUtils.animateBackgroundColor(bottomView, normalColor, isNight ? -8965612 : -43751, 1 * 1000, new DetailBtnCallbackImpl(this));
        } catch (Exception e) {
            // Any exception from the animation setup is logged and swallowed, so the card keeps
            // whatever background it had.
            NovelLogger.logError(e.toString());
        }
    }

    /**
     * The static setters return the value they stored so callers can use them inside expressions.
     */
    public static boolean setIgnoreClick(NovelAdVvBottomDetailBtnView view, boolean value) {
        view.ignoreClick = value;
        return value;
    }

    public static RelativeCardView getRootCard(NovelAdVvBottomDetailBtnView view) {
        return view.bottomView;
    }

    public static boolean setDescClickable(NovelAdVvBottomDetailBtnView view, boolean value) {
        view.adapter = value;
        return value;
    }

    public static TextView getTitleView(NovelAdVvBottomDetailBtnView view) {
        return view.footerView;
    }

    public static boolean setPendingClick(NovelAdVvBottomDetailBtnView view, boolean value) {
        view.ignoreClick = value;
        return value;
    }

    public static ImageView getIconView(NovelAdVvBottomDetailBtnView view) {
        return view.imageView;
    }

    public static ImageView getImageView(NovelAdVvBottomDetailBtnView view) {
        return view.imageView;
    }

    public static boolean setTitleClickable(NovelAdVvBottomDetailBtnView view, boolean value) {
        view.adapter = value;
        return value;
    }

    public static boolean isNightMode(NovelAdVvBottomDetailBtnView view) {
        return view.isNightMode();
    }

    public static TextView getDescView(NovelAdVvBottomDetailBtnView view) {
        return view.footerView;
    }

    public static RelativeCardView getCardView(NovelAdVvBottomDetailBtnView view) {
        return view.bottomView;
    }

    public static void refreshState(NovelAdVvBottomDetailBtnView view) {
        view.updateUi();
    }
}
