/*
 * Shows a startup notice with a title, HTML content, an optional picture and a banner ad. initData
 * binds the views and fills them from the UserNoticeBean. initViews wires three buttons that only
 * forward to DialogClickListener, so the listener decides what each click does, including whether
 * the dialog closes. A click is dropped if it comes too soon after the previous one, and nothing
 * happens when no listener is set.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.cache.AdPlaceEnum;
import com.hz.wzsdk.core.entity.dialog.UserNoticeBean;

/***
 * 描述 启动公告弹框
 */
public class SplashNoticeDialog extends AdDialog {
    public TextView noticeTitle;
    public TextView contentText;
    public ImageView picView;
    public TextView noNoticeButton;
    public TextView closeButton;

    public UserNoticeBean notice;
    public FrameLayout bannerLayout;
    public DialogClickListener listener;

    /**
     * Set this before the user taps, because clicks made while no listener is set are ignored, not
     * queued.
     */
    public void setListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public SplashNoticeDialog(Activity activity, UserNoticeBean notice) {
        super(activity, 3000);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setWindowParams(Gravity.CENTER, 0.85f);
        this.notice = notice;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_splash_notice;
    }

    @Override
    public void initViews() {
        // This button does not dismiss the dialog itself; only the listener reacts.
        noNoticeButton.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }

            if (listener != null) {
                listener.onClickNotNotice();
            }
        });

        closeButton.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }

            if (listener != null) {
                listener.onClickClose();
            }
        });

        picView.setOnClickListener(view -> {
            if (ClickUtils.isFastDoubleClick(view)) {
                return;
            }

            if (listener != null) {
                // Passes the bound notice, which is null if the dialog was built without one.
                listener.onClickPic(notice);
            }
        });
    }

    @Override
    public boolean shouldShowInterval2() {
        return false;
    }

    @Override
    public boolean isCountdownAllowed() {
        return false;
    }

    @Override
    public boolean isAnimationEnabled() {
        return false;
    }

    @Override
    public void initData() {
        noticeTitle = findViewById(R.id.tv_notice_title);
        contentText = findViewById(R.id.tv_notice_content);
        picView = findViewById(R.id.iv_notice_pic);
        noNoticeButton = findViewById(R.id.btn_not_notice);
        closeButton = findViewById(R.id.btn_close);
        bannerLayout = findViewById(R.id.bannerLayout);

        // Lets long content scroll inside its TextView.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());

        // With a null notice, the title, content and picture keep whatever the layout defines.
        if (notice != null) {
            noticeTitle.setText(notice.getTitle());

            // Null or empty content clears the text instead of being passed to Html.fromHtml.
            if (!TextUtils.isEmpty(notice.getContent())) {
                contentText.setText(Html.fromHtml(notice.getContent()));
            } else {
                contentText.setText("");
            }

            // With no image path the picture is hidden, so onClickPic cannot fire. Otherwise
            // GlideUtils loads the path into picView.
            if (!TextUtils.isEmpty(notice.getImgPath())) {
                GlideUtils.with(getContext(), notice.getImgPath(), picView, 0, R.drawable.ic_default_icon_2);
            } else {
                picView.setVisibility(View.GONE);
            }
        }

        // Loads a banner ad for the dialog-center placement into bannerLayout.
        QuickManager.INSTANCE.showBannerAd(activityRef.get(), bannerLayout, AdPlaceEnum.DialogCenter.getKey(), 0, null);
    }

    public interface DialogClickListener {
        void onClickNotNotice();

        void onClickClose();

        void onClickPic(UserNoticeBean notice);
    }
}
