package app.novel.reader.ui.widget.toast;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmelor.ServiceLocator;
import com.lanmelor.ToastCallback;

/**
 * The view of a reader toast: its text (none when null), the VIP icon when showIcon, coloured for
 * the current day or night mode; callback follows the view on and off the screen.
 */
public class ToastView extends FrameLayout {

    public ToastView(Context context, String text, boolean showIcon, ToastCallback callback) {
        super(context);
        LayoutInflater.from(context).inflate(com.example.novelaarmerge.R.layout.bdreader_vip_toast_layout, this, true);
        TextView message = findViewById(com.example.novelaarmerge.R.id.tv_toast_text);
        message.setText(text);
        findViewById(com.example.novelaarmerge.R.id.iv_toast_vip).setVisibility(showIcon ? View.VISIBLE : View.GONE);
        Resources res = context.getResources();
        boolean night = ServiceLocator.hasPendingEvents();
        message.setTextColor(res.getColor(night ? com.example.novelaarmerge.R.color.novel_reader_toast_text_color_night
                : com.example.novelaarmerge.R.color.novel_reader_toast_text_color));
        message.setBackgroundResource(night ? com.example.novelaarmerge.R.drawable.novel_reader_vip_toast_bg_night
                : com.example.novelaarmerge.R.drawable.novel_reader_vip_toast_bg);
        if (callback != null) {
            addOnAttachStateChangeListener(callback);
        }
    }
}
