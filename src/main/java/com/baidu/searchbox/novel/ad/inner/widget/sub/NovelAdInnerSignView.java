package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

/**
 * The ad mark line of a template: the advertiser's text and a close mark.
 */
public class NovelAdInnerSignView extends LinearLayout {
    public interface OnSignListener {
        void onSignClick();

        void onCloseClick();
    }

    public TextView signText;
    public ImageView closeView;
    public OnSignListener listener;

    public NovelAdInnerSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.novel_view_ad_inner_sign, this);
        signText = (TextView) findViewById(R.id.inner_ad_sign_text);
        closeView = (ImageView) findViewById(R.id.inner_ad_sign_close);
        signText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSignClick();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
    }

    public NovelAdInnerSignView setSignText(String text) {
        signText.setText(text);
        return this;
    }

    public NovelAdInnerSignView setSignClickListener(OnSignListener listener) {
        this.listener = listener;
        return this;
    }
}
