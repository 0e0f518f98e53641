/*
 * Swaps an emoji panel with the soft keyboard below an EditText. The constructor registers a
 * keyboard-height listener that saves the last positive height to preferences and hides the panel
 * when the keyboard shows. attachTo inflates the emoji grid into a given ViewGroup, wires taps to
 * insert emoji at the cursor and the delete button to send DEL key events, and makes that
 * ViewGroup the panel. toggleEmojiPanel and openEmojiPanel size the panel to the current or saved
 * keyboard height and hide the keyboard. The caller must set editText, and call attachTo, before
 * toggling or before the keyboard first opens, since the listener and these methods use emojiPanel
 * and editText.
 */
package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.graphics.PaintCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.R;
import com.lanmelor.DensityUtils;
import com.meltara.speech.voicereadsdk.adapter.EmojiAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SoftInputEmojiPopup {
    public Activity activity;

    public EditText editText;
    public View emojiPanel;
    public View keyboardPlaceholder;

    public SharedPreferences preferences;
    public InputMethodManager inputMethodManager;
    /**
     * The default list, built by splitting one literal on single spaces; setEmojis replaces it
     * after filtering.
     */
    public List<String> emojiList = Arrays.asList("\ud83d\ude00 \ud83d\ude06 \ud83d\ude05 \ud83e\udd23 \ud83d\ude42 \ud83d\ude43 \ud83d\ude07 \ud83e\udd70 \ud83e\udd29 \ud83d\ude17 \ud83d\ude19 \ud83e\udd72 \ud83d\ude0b \ud83d\ude1b \ud83e\udd2a \ud83e\udd11 \ud83e\udd17 \ud83e\udd2d \ud83e\udd2b \ud83e\udd14 \ud83e\udd10 \ud83e\udd28 \ud83d\ude10 \ud83d\ude11 \ud83d\ude36 \ud83d\ude44 \ud83d\ude2c \ud83e\udd25 \ud83e\udd24 \ud83d\ude34 \ud83e\udd12 \ud83e\udd15 \ud83e\udd22 \ud83e\udd2e \ud83e\udd27 \ud83e\udd75 \ud83e\udd76 \ud83e\udd74 \ud83e\udd2f \ud83e\udd20 \ud83e\udd73 \ud83e\udd78 \ud83d\ude0e \ud83e\udd13 \ud83e\uddd0 \ud83d\ude15 \ud83d\ude1f \ud83d\ude41 \u2639 \ud83d\ude2e \ud83d\ude2f \ud83d\ude32 \ud83e\udd7a \ud83d\ude26 \ud83d\ude27 \ud83d\ude29 \ud83d\ude2b \ud83e\udd71 \ud83d\ude24 \ud83e\udd2c \ud83d\ude08 \u2620 * \ud83e\udd21 \ud83d\udc79 \ud83d\udc7a \ud83e\udd16 \ud83d\ude3a \ud83d\ude38 \ud83d\ude39 \ud83d\ude3b \ud83d\ude3c \ud83d\ude3d \ud83d\ude40 \ud83d\ude3f \ud83d\ude3e \ud83d\ude48 \ud83d\ude49 \ud83d\ude4a \ud83d\udc8c \ud83d\udc96 \ud83d\udc9e \ud83d\udc95 \u2763 \ud83e\udde1 \ud83e\udd0e \ud83d\udda4 \ud83e\udd0d \ud83d\udcaf \ud83d\udca5 \ud83d\udcab \ud83d\udd73 \ud83d\udcac \ud83d\udc41\u200d\ud83d\udde8 \ud83d\udde8 \ud83d\uddef \ud83d\udcad".split(" "));
    public EmojiAdapter<String> emojiAdapter;

    public SoftInputEmojiPopup(Activity act) {
        this.activity = act;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        preferences = activity.getSharedPreferences("xlx_voice_share_preference_soft_input", Context.MODE_PRIVATE);
        KeyboardUtils2.addKeyboardHeightListener(activity, new KeyboardUtils2.KeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                // Only positive heights are stored, so closing the keyboard (height 0) keeps the
                // last known height.
                if (height > 0) {
                    // 存储键盘高度
                    preferences.edit().putInt("soft_input_height", height).apply();
                    if (emojiPanel.isShown()) {
                        hideEmojiPanel(false);
                    }
                }
            }
        });
    }

    /**
     * Always opens the panel, never closes it. When the keyboard is up, the placeholder is first
     * frozen at its current height, and ShowInputRunnable is posted 200 ms later.
     */
    public void toggleEmojiPanel() {
        editText.requestFocus();

        final int barHeight = KeyboardUtils2.getKeyboardHeight(activity, activity.getWindow());
        // 软键盘已弹出时，先固定占位高度再显示表情面板
        if (barHeight > 0) {
            resetPlaceholderWeight();

            openEmojiPanel();
            if (keyboardPlaceholder != null) {
                keyboardPlaceholder.postDelayed(new ShowInputRunnable(this), 200);
            }
        } else {
            openEmojiPanel();
        }
    }

    public final void openEmojiPanel() {
        final int barHeight = KeyboardUtils2.getKeyboardHeight(activity, activity.getWindow());
        // Height fallback order: the current keyboard height, then the saved height, then a third
        // of the screen height, for example 800 px on a 2400 px screen.
        int height = barHeight > 0 ? barHeight : preferences.getInt("soft_input_height", DensityUtils.getScreenHeight(activity) / 3);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        ViewGroup.LayoutParams layoutParams = emojiPanel.getLayoutParams();
        layoutParams.height = height;
        emojiPanel.setLayoutParams(layoutParams);

        emojiPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the panel is not shown. With needRequestFocus set, focus returns to the
     * EditText and FocusInputRunnable is posted after it.
     */
    public final void hideEmojiPanel(boolean needRequestFocus) {
        if (emojiPanel.isShown()) {
            emojiPanel.setVisibility(View.GONE);
            if (needRequestFocus) {
                editText.requestFocus();
                editText.post(new FocusInputRunnable(this));
            }
        }
    }

    /**
     * Turns a weighted LinearLayout child into a fixed height equal to its current height; the
     * cast requires the placeholder's parent to be a LinearLayout.
     */
    public final void resetPlaceholderWeight() {
        if (keyboardPlaceholder != null) {
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) keyboardPlaceholder.getLayoutParams();
            layoutParams.height = keyboardPlaceholder.getHeight();
            layoutParams.weight = 0;
            keyboardPlaceholder.setLayoutParams(layoutParams);
        }
    }

    /**
     * An ArrayList argument is filtered in place, so the caller's list loses entries; other lists,
     * such as Arrays.asList views whose iterator cannot remove, are copied first. Entries the
     * default Paint has no glyph for are dropped. The field gets a copy, while the adapter gets
     * the filtered list itself.
     */
    public void setEmojis(List<String> list) {
        final ArrayList<String> emojiList;
        if (list instanceof ArrayList) {
            emojiList = (ArrayList<String>) list;
        } else {
            emojiList = new ArrayList<>(list);
        }
        Iterator<String> iterator = emojiList.iterator();

        // 测试emoji能否显示
        Paint paint = new Paint();
        while (iterator.hasNext()) {
            boolean hasGlyph = PaintCompat.hasGlyph(paint, iterator.next());
            if (!hasGlyph) {
                iterator.remove();
            }
        }
        this.emojiList = new ArrayList<>(emojiList);
        if (emojiAdapter != null) {
            emojiAdapter.items = emojiList;
            emojiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is built from emojiList as it is now; a later setEmojis call updates it through
     * notifyDataSetChanged.
     */
    public SoftInputEmojiPopup attachTo(ViewGroup frameLayout) {
        View emojiPopup = LayoutInflater.from(activity).inflate(R.layout.xlx_voice_popup_emoji, null);
        RecyclerView emojiRv = emojiPopup.findViewById(R.id.xlx_voice_rv_emoji);
        // 初始化emoji表情
        emojiAdapter = new EmojiAdapter<String>(R.layout.xlx_voice_item_emoji, emojiList) {
            @Override
            public void bind(EmojiViewHolder holder, String item) {
                holder.setText(R.id.xlx_voice_tv_emoji, item);
            }
        };
        emojiAdapter.childClickViewIds.add(R.id.xlx_voice_tv_emoji);
        emojiAdapter.clickListener = new EmojiAdapter.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(EmojiAdapter<?> adapter, @NonNull View view, int position) {
                int start = editText.getSelectionStart();
                // Inserts at the selection start and moves the cursor past the insert, capped at
                // the text length; for example, start 3 with a two-char emoji puts the cursor at
                // 5.
                editText.setText(editText.getText().insert(start, emojiAdapter.items.get(position)));
                editText.setSelection(Math.min(start + emojiAdapter.items.get(position).length(), editText.getText().length()));
            }
        };
        emojiRv.setAdapter(emojiAdapter);

        emojiPopup.findViewById(R.id.xlx_voice_iv_delete).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Forwards press and release as DEL key-down and key-up to the EditText, so it
                // deletes like the keyboard key; returning true consumes every touch.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    editText.onKeyUp(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    editText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                }
                return true;
            }
        });

        frameLayout.addView(emojiPopup);
        // The container, not the inflated view, becomes emojiPanel, so panel height and visibility
        // changes apply to the whole ViewGroup passed in.
        this.emojiPanel = frameLayout;
        return this;
    }

}
