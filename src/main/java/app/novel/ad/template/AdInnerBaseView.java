package app.novel.ad.template;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanmelor.ServiceLocator;

/**
 * Base of the ad templates shown between chapters: inflates the template, finds its views, sets
 * the click listeners and loads the pictures. onStart and onStop follow the page showing it.
 * bottomView is the flag the template was built with (the legal-copy reader).
 */
public abstract class AdInnerBaseView extends FrameLayout implements View.OnClickListener {
    public boolean bottomView;
    public boolean nightMode;
    /** Set from the first onStart after an onStop. */
    public boolean started;
    /** Runs adapter (a delayed task) while the template is shown. */
    public Handler footerView;
    public Runnable adapter;

    public AdInnerBaseView(Context context, AttributeSet attrs, boolean bottom) {
        super(context, attrs);
        this.bottomView = bottom;
        this.nightMode = ServiceLocator.hasPendingEvents();
        applyAttributes(attrs);
        inflate(context, getLayoutId(), this);
        initViews();
        bindClickListeners();
        bindCallbacks();
        if (isDisplayable()) {
            loadImages();
        }
    }

    public abstract int getLayoutId();

    public abstract void applyAttributes(AttributeSet attrs);

    public abstract boolean isDisplayable();

    public abstract void loadImages();

    public abstract void initViews();

    public abstract void onStop();

    public abstract void onStart();

    public abstract void bindClickListeners();

    public abstract void bindCallbacks();

    @Override
    public void onClick(View view) {
    }
}
