// Stand-in for the PDFView library (JitPack only, not served): a PDF renderer is not rebuilt; the view shows the name of the file it was given instead of its pages.
package com.wdeo3601.pdfview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PDFView extends FrameLayout {
    private final TextView mName;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mName = new TextView(context);
        mName.setGravity(Gravity.CENTER);
        addView(mName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOffscreenPageLimit(int limit) {
    }

    public void isCanZoom(boolean canZoom) {
    }

    public void setMaxScale(float maxScale) {
    }

    public void showPdfFromUrl(String url) {
        mName.setText(Uri.parse(url).getLastPathSegment());
    }

    public void showPdfFromPath(String path) {
        mName.setText(new java.io.File(path).getName());
    }
}
