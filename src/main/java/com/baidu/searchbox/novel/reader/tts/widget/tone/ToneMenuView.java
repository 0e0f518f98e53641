package com.baidu.searchbox.novel.reader.tts.widget.tone;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.lanmelor.AdNavigator;
import com.lanmelor.CursorUtils;
import com.lanmelor.MenuHost2;
import com.lanmelor.NovelMessageHandler;
import com.lanmelor.Popup;
import com.lanmelor.ScreenUtils;
import com.lanmelor.ToneConfig;
import com.lanmelor.VoiceController;

import org.json.JSONArray;

/**
 * The voice reader's tone (speaker) menu: one row per speaker of the TTS config; a tap stores the
 * speaker (ToneConfig "speaker"), reads the voice reading's sentence again in it, has the player's
 * label show its name (NOVEL_MSG_UPDATE_TONE_TEXT) and closes the menu. The popup is built on the
 * first show over the current activity.
 */
public class ToneMenuView extends FrameLayout implements Popup {
    public TonePopup popup;

    public ToneMenuView(Context context) {
        super(context);
    }

    @Override
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    @Override
    public void show() {
        if (popup == null) {
            View anchor = CursorUtils.getCurrentActivity().getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            popup = new TonePopup(getContext(), anchor);
        }
        popup.showPopup();
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.hide(true);
        }
    }

    public static class TonePopup extends MenuHost2 {
        public TonePopup(Context context, View anchor) {
            super(context, anchor);
        }

        @Override
        public BaseMenuView createMenuView() {
            BaseMenuView menu = new BaseMenuView(context, null, 0);
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            JSONArray speakers;
            try {
                speakers = new JSONArray(AdNavigator.getLegalTtsConfig());
            } catch (Exception e) {
                speakers = new JSONArray();
            }
            int selected = Math.max(0, ToneConfig.getToneIndex()); // the first speaker until one is picked
            for (int i = 0; i < speakers.length(); i++) {
                final int index = i;
                final String name = speakers.optJSONObject(i) == null ? "" : speakers.optJSONObject(i).optString("display_name");
                TextView row = new TextView(context);
                row.setText(name);
                row.setSelected(i == selected);
                row.setBackgroundResource(com.example.novelaarmerge.R.drawable.selector_chosen);
                row.setGravity(Gravity.CENTER);
                row.setMinHeight(ScreenUtils.dpToPx(48f));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToneConfig.putString("speaker", String.valueOf(index));
                        VoiceController.getInstance().stopPlaying(); // the sentence is read again in that voice
                        NovelMessageHandler.getInstance().handleMessage("NOVEL_MSG_UPDATE_TONE_TEXT", name);
                        hide(true);
                    }
                });
                list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            menu.addContentView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            return menu;
        }
    }
}
