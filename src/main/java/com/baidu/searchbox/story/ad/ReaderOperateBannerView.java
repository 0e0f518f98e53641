package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;
import com.lanmelor.CursorUtils;
import com.lanmelor.ReaderBannerImageTask;
import com.lanmelor.ScreenUtils;

/**
 * The reader's operating banner ("get_lite_reader_ad_banner_view"): an image that opens its scheme
 * when tapped, with a close button when the banner allows one.
 */
public class ReaderOperateBannerView extends FrameLayout {
    public final NovelContainerImageView imageView;
    public final TextView closeView;
    public Uri bannerImageUri;
    public String scheme;

    public static Uri getBannerImageUri(ReaderOperateBannerView view) {
        return view.bannerImageUri;
    }

    public ReaderOperateBannerView(Context context) {
        super(context);
        imageView = new NovelContainerImageView(context);
        imageView.setId(R.id.ad_pirated_banner);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText("×");
        closeView.setTextSize(16);
        closeView.setTextColor(0xFFFFFFFF);
        closeView.setBackgroundColor(0x66000000);
        closeView.setGravity(Gravity.CENTER);
        int size = ScreenUtils.dpToPx(20f);
        addView(closeView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(scheme)) {
                    AdNavigator.openScheme(scheme);
                }
            }
        });
    }

    public void setBannerData(String image, String scheme, boolean hasCloseBtn) {
        this.scheme = scheme;
        this.bannerImageUri = TextUtils.isEmpty(image) ? null : Uri.parse(image);
        closeView.setVisibility(hasCloseBtn ? VISIBLE : GONE);
        CursorUtils.postToMainThread(new ReaderBannerImageTask(this));
    }
}
