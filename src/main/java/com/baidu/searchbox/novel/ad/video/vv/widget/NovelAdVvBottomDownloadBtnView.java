/*
 * Download button that shows a label, a pie progress bar and an icon for an app download.
 * setDownloadMode registers the view as the DownloadInfo2 state callback and installs a click
 * handler that tracks the click and then notifies the Listener2. onStateChanged maps each status
 * ordinal to a label, a progress display and an icon. Two flags decide how applyTheme repaints.
 * clickPending selects the highlighted colors, resetState alone leaves the current colors, and
 * with neither set the colors return to the reset look. startClick animates from the reset
 * background to the highlighted one.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.PieProgressBar;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;
import com.lanmelor.DownloadBtnCallbackImpl;
import com.lanmelor.DownloadInfo2;
import com.lanmelor.NovelLogger;
import com.lanmelor.NovelUtils;

import novelad.download.core.api.model.data.state.DownloadStatus;

public class NovelAdVvBottomDownloadBtnView extends BaseNovelCustomView implements DownloadInfo2.StateCallback {
    public Listener2 listener;
    /**
     * Set only by markPending and cleared by resetUi; while true, applyTheme repaints with the
     * highlighted colors.
     */
    public boolean clickPending = false;
    /**
     * Cleared by startClick and resetUi and set through setResetState; when true and no click is
     * pending, applyTheme keeps the current colors.
     */
    public boolean resetState = false;
    /**
     * Null until setDownloadMode receives a non-null value; every color change calls refresh on it
     * when present.
     */
    public DownloadInfo2 downloadInfo;
    public PieProgressBar progressBar;
    public TextView descView;
    public ImageView iconView;
    public RelativeCardView rootLayout;

    public NovelAdVvBottomDownloadBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindEmpty() {
        resetUi();
    }

    @Override
    public void onInitAttrs(AttributeSet attrs) {
    }

    @Override
    public boolean canClick() {
        return false;
    }

    @Override
    public void applyTheme() {
        if (clickPending) {
            applyColors();
        } else if (resetState) {
        } else {
            resetUi();
        }
    }

    @Override
    public void findViews() {
        // Any of these can be null if the layout lacks the id, which is why every method that uses
        // them checks for null first.
        rootLayout = (RelativeCardView) findViewById(R.id.download_btn_root_layout);
        progressBar = (PieProgressBar) findViewById(R.id.download_btn_progress_bar);
        iconView = (ImageView) findViewById(R.id.download_btn_icon);
        descView = (TextView) findViewById(R.id.download_btn_desc);
    }

    @Override
    public boolean shouldShowInfo() {
        return true;
    }

    @Override
    public void onDetachEmpty() {
    }

    public void startClick() {
        boolean isNight = isNightMode();
        resetState = false;
        try {
            // The start colors equal resetUi's background and the end colors equal applyColors'
            // background, so the animation runs from the reset look to the highlighted one.
            NovelUtils.animateBackgroundColor(rootLayout, isNight ? 436207615 : 872415231, isNight ? -8965612 : -43751, 1000, new DownloadBtnCallbackImpl(this));
        } catch (Exception e ) {
            NovelLogger.logError(e.toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_bottom_download_btn;
    }

    /**
     * Each icon getter picks the night or day drawable at call time, so a later theme change needs
     * another state update to swap the icon.
     */
    private int getDownloadInstallIconResId() {
        return isNightMode() ? R.drawable.novel_ic_ad_inner_download_btn_icon_install_night : R.drawable.novel_ic_ad_inner_download_btn_icon_install_day;
    }

    private int getDownloadNoneIconResId() {
        return isNightMode() ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_night : R.drawable.novel_ic_ad_inner_download_btn_icon_none_day;
    }

    private int getDownloadOpenIconResId() {
        return isNightMode() ? R.drawable.novel_ic_ad_inner_download_btn_icon_open_night : R.drawable.novel_ic_ad_inner_download_btn_icon_open_day;
    }

    /**
     * A resource id of 0 keeps the current drawable and changes only visibility; for example, the
     * downloading state calls this with (false, 0) to hide the icon unchanged.
     */
    public final void updateIcon(boolean showIcon, int iconResId) {
        if (iconView != null) {
            if (showIcon) {
                if (iconResId != 0) {
                    iconView.setImageResource(iconResId);
                }
                iconView.setVisibility(VISIBLE);
            } else {
                iconView.setVisibility(GONE);
                if (iconResId != 0) {
                    iconView.setImageResource(iconResId);
                }
            }
        }
    }

    /**
     * Only the background differs from resetUi; the text color is the same in both.
     */
    public final void applyColors() {
        boolean isNight = isNightMode();
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(
                    isNight ? -8965612 : -43751);
        }
        if (downloadInfo != null) {
            downloadInfo.refresh();
        }
        if (descView != null) {
            descView.setTextColor(isNight ? Integer.MAX_VALUE : -1);
        }
    }

    public static Listener2 getListener(NovelAdVvBottomDownloadBtnView view) {
        return view.listener;
    }

    /**
     * Returns the stored value so it can be used inside an expression.
     */
    public static boolean setResetState(NovelAdVvBottomDownloadBtnView view, boolean value) {
        view.resetState = value;
        return value;
    }

    public static void refreshColors(NovelAdVvBottomDownloadBtnView view) {
        view.applyColors();
    }

    /**
     * When hidden, the progress value is ignored; when shown, the bar is drawn with the given
     * value and a night or day spot color.
     */
    public void updateProgress(boolean showProgress, int progressValue) {
        boolean isNight = isNightMode();
        if (progressBar != null) {
            if (showProgress) {
                int spotColor = isNight ? Integer.MAX_VALUE : -1;
                progressBar.updateProgress(progressValue, 0, spotColor);
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
        }
    }

    public void markPending() {
        clickPending = true;
    }

    /**
     * Clears both flags, so the next applyTheme call takes the reset branch unless markPending
     * runs first.
     */
    public void resetUi() {
        boolean isNight = isNightMode();
        if (rootLayout != null) {
            rootLayout.setCardBackgroundColor(isNight ? 436207615 : 872415231);
        }
        if (descView != null) {
            descView.setTextColor(isNight ? Integer.MAX_VALUE : -1);
        }
        clickPending = false;
        resetState = false;
        if (downloadInfo != null) {
            downloadInfo.refresh();
        }
    }

    @Override
    public void onStateChanged(DownloadStatus state, int progressValue) {
        // Cases are the ordinals of DownloadStatus.
        int downloadState = (state == null ? DownloadStatus.STATE_NONE : state).ordinal();
        TextView textView;
        // Ordinals with no case (3, 5, 6 and any above 10) leave the label, progress and icon
        // unchanged. For example, ordinal 4 shows "install now", hides the pie at 100 and shows
        // the install icon.
        switch (downloadState) {
            case 0:
                // Label "download now", with no progress and the none icon.
                textView = descView;
                if (textView != null) {
                    textView.setText("立即下载");
                }
                updateProgress(false, 0);
                updateIcon(true, getDownloadNoneIconResId());
                break;
            case 1:
            case 10:
                // Both branches below update the progress and icon the same way; only the
                // "downloading" label depends on descView existing.
                TextView textView2 = descView;
                if (textView2 != null) {
                    textView2.setText("正在下载");
                    updateProgress(true, progressValue);
                    updateIcon(false, 0);
                    break;
                } else {
                    updateProgress(true, progressValue);
                    updateIcon(false, 0);
                    break;
                }
            case 2:
                if (descView != null) {
                    // Label "continue download"; progressValue is passed along, but the bar is
                    // hidden.
                    descView.setText("继续下载");
                }
                updateProgress(false, progressValue);
                updateIcon(true, getDownloadNoneIconResId());
                break;
            case 7:
                textView = descView;
                if (textView != null) {
                    // Label "download again", reset to 0 progress.
                    textView.setText("重新下载");
                }
                updateProgress(false, 0);
                updateIcon(true, getDownloadNoneIconResId());
                break;
            case 4:
                textView = descView;
                if (textView != null) {
                    textView.setText("立即安装");
                }
                updateProgress(false, 100);
                updateIcon(true, getDownloadInstallIconResId());
                break;
            case 8:
            case 9:
                TextView textView3 = descView;
                if (textView3 != null) {
                    // Label "open now" for ordinals 8 and 9, with the open icon.
                    textView3.setText("立即打开");
                }
                updateProgress(false, 100);
                updateIcon(true, getDownloadOpenIconResId());
                break;
        }
    }

    /**
     * A null argument only clears the field; the callback binding and the click handler are set up
     * only for a non-null value.
     */
    public void setDownloadMode(final DownloadInfo2 downloadInfo) {
        this.downloadInfo = downloadInfo;
        if (downloadInfo != null) {
            downloadInfo.bindCallback(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is tracked before the listener runs, and the listener is optional.
                    downloadInfo.trackClick();
                    if (listener != null) {
                        listener.onAction();
                    }
                }
            });
        }
    }

    public void setCallback(Callback2 callback) {
    }

    /**
     * The click handler reads this field at click time, so the listener may be set before or after
     * setDownloadMode.
     */
    public void setListener(Listener2 listener) {
        this.listener = listener;
    }

    public static interface Listener2 {
        void onAction();
    }

    public static interface Callback2 {
    }
}
