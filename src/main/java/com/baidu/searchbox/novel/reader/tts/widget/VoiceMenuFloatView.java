/*
 * Floating menu button for the voice player. initViews finds the image button, gives it the
 * current skin icon and attaches a MenuClickListener built around this view. An outside click
 * listener is only stored, and is read back through the static getter. onThemeChanged reloads the
 * icon, so initViews must run first.
 */
package com.baidu.searchbox.novel.reader.tts.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.ui.NovelSelectorImageButton;
import com.example.novelaarmerge.R;
import com.lanmelor.AdNavigator;
import com.lanmelor.MenuClickListener;

public class VoiceMenuFloatView extends BaseNovelCustomView {
    public NovelSelectorImageButton menuButton;
    public OnClickListener clickListener;

    /**
     * Static accessor that hands the stored listener to code holding a reference to this view.
     */
    public static OnClickListener getClickListener(VoiceMenuFloatView view) {
        return view.clickListener;
    }

    @Override
    public void parseAttributes(AttributeSet attrs) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_voice_player_float_menu_layout;
    }

    public VoiceMenuFloatView(Context context){
        super(context, null);
    }

    @Override
    public void initViews() {
        menuButton = (NovelSelectorImageButton) findViewById(R.id.novel_voice_sib_float_menu);
        updateButtonIcon();
        menuButton.setOnClickListener(new MenuClickListener(this));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void setListeners() {
    }

    @Override
    public void setOnClickListener(OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onThemeChanged() {
        updateButtonIcon();
    }

    /**
     * The drawable is read from the current skin on each call, so a theme change only needs to
     * repeat this; menuButton must already be assigned.
     */
    public final void updateButtonIcon(){
        menuButton.setImageDrawable(AdNavigator.getSkinDrawable(R.drawable.novel_video_player_float_menu));
    }
}
