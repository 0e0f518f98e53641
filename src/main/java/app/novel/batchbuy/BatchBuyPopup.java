package app.novel.batchbuy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lanmelor.MembershipBanner;

/**
 * The membership banner over the multi-chapter panel: shown while the batch info carries a
 * banner whose type is not 1.
 */
public class BatchBuyPopup {
    public final ViewGroup container;
    public final PayPreviewPanel panel;
    public MembershipBanner payInfo;
    public View contentView;
    public View rootView;

    public BatchBuyPopup(ViewGroup container, MembershipBanner payInfo, PayPreviewPanel panel) {
        this.container = container;
        this.payInfo = payInfo;
        this.panel = panel;
        if (container != null) {
            contentView = new TextView(container.getContext());
            rootView = contentView;
        }
        refresh();
    }

    public void refresh() {
        if (contentView != null) {
            contentView.setVisibility(payInfo != null && payInfo.type != 1 ? View.VISIBLE : View.GONE);
        }
    }

    public String getStatsSource() {
        return panel.pageName;
    }
}
