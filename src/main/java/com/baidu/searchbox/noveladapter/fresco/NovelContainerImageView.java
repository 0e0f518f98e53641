package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanmelor.ServiceLocator;

/**
 * Image view that loads its picture from a URL (through Glide). With the global color filter
 * on (the default), pictures are dimmed in night mode.
 */
public class NovelContainerImageView extends ImageView {
    public static final int NIGHT_FILTER_COLOR = 0x66000000;

    public boolean useGlobalColorFilter = true;

    public NovelContainerImageView(Context context) {
        super(context);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelContainerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUseGlobalColorFilter(boolean use) {
        useGlobalColorFilter = use;
        applyColorFilter();
    }

    /**
     * A null or empty URL clears the picture.
     */
    public void setImageURI(String url) {
        applyColorFilter();
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(url).into(this);
    }

    @Override
    public void setImageURI(Uri uri) {
        setImageURI(uri == null ? null : uri.toString());
    }

    public final void applyColorFilter() {
        if (useGlobalColorFilter && ServiceLocator.hasPendingEvents()) {
            setColorFilter(NIGHT_FILTER_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
