package app.novel.sdk.ad.inner.widget.template;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;

/**
 * Two ad templates side by side (the landscape page).
 */
public class AdInnerContainerView extends LinearLayout {
    public FrameLayout leftContainer;
    public FrameLayout rightContainer;

    public AdInnerContainerView(boolean bottom) {
        this(AppContext.getAppContext());
    }

    public AdInnerContainerView(Context context) {
        super(context);
        inflate(context, R.layout.novel_view_ad_inner_container, this);
        leftContainer = (FrameLayout) findViewById(R.id.inner_ad_left_container);
        rightContainer = (FrameLayout) findViewById(R.id.inner_ad_right_container);
    }
}
