package core.core.sdk.api.pay;

import android.content.Context;
import android.widget.FrameLayout;

/** The view over a paid chapter that shows its price and the buy buttons. */
public class PayPreviewView extends FrameLayout {
    public PayPreviewView(Context context) {
        super(context);
    }

    /** Lays the view out again after the chapter's pay state changed. */
    public void refresh() {
        requestLayout();
        invalidate();
    }
}
