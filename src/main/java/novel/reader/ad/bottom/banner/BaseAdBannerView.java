package novel.reader.ad.bottom.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanmelor.ServiceLocator;

/**
 * Base of the reader's bottom banner ads: inflates getLayoutResId() into itself, finds the views,
 * sets the listeners and applies the day or night theme. bottomView is the flag the banner was
 * built with (the legal-copy reader shows banners with a close button).
 * Subclasses name the steps differently, so each step has several hooks; all are called in turn.
 */
public class BaseAdBannerView extends FrameLayout implements View.OnClickListener {
    public boolean bottomView;

    public BaseAdBannerView(Context context, AttributeSet attrs, boolean flag) {
        super(context, attrs);
        this.bottomView = flag;
        initAttributes(attrs);
        parseAttributes(attrs);
        int layoutId = getLayoutResId();
        if (layoutId != 0) {
            inflate(context, layoutId, this);
        }
        bindViews();
        findViews();
        setClickListeners();
        bindListeners();
        onClickControl();
        updateCloseVisibility();
        applyTheme();
        refreshView();
    }

    public int getLayoutResId() {
        return 0;
    }

    public boolean isNightMode() {
        return ServiceLocator.hasPendingEvents();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onCloseRequested() || isFullWidth()) {
            applyTheme();
            refreshView();
        }
    }

    @Override
    public void onClick(View v) {
    }

    // attribute hooks
    public void initAttributes(AttributeSet attrs) {
    }

    public void parseAttributes(AttributeSet attrs) {
    }

    // view lookup hooks
    public void bindViews() {
    }

    public void findViews() {
    }

    // listener hooks
    public void setClickListeners() {
    }

    public void bindListeners() {
    }

    /** Registers for the events the banner follows. */
    public void onClickControl() {
    }

    public void updateCloseVisibility() {
    }

    // theme hooks
    public void applyTheme() {
    }

    public void refreshView() {
    }

    // whether the theme is re-applied on attach
    public boolean onCloseRequested() {
        return false;
    }

    public boolean isFullWidth() {
        return false;
    }
}
