package com.baidu.android.ext.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.lanmelor.CursorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog of the novel pages, built with a Builder and shown over the current activity. Each
 * button calls its listener with the clicked view.
 */
public class BdDialog {

    /**
     * Click listener of a dialog button.
     */
    public interface d {
        void onClick(View view);
    }

    public static class ButtonItem {
        public final CharSequence text;
        public final int textColor;
        public final d listener;

        public ButtonItem(CharSequence text, int textColor, d listener) {
            this.text = text;
            this.textColor = textColor;
            this.listener = listener;
        }
    }

    public static class Builder {
        public CharSequence title;
        public View contentView;
        public final List<ButtonItem> buttons = new ArrayList<>();

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder addButton(ButtonItem item) {
            buttons.add(item);
            return this;
        }

        /**
         * Needs a current activity; without one nothing is shown and null is returned. The first
         * button is the negative one and the second the positive one.
         */
        public AlertDialog show() {
            Activity activity = CursorUtils.getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title);
            if (contentView != null) {
                if (contentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                builder.setView(contentView);
            }
            if (buttons.size() > 0) {
                builder.setNegativeButton(buttons.get(0).text, null);
            }
            if (buttons.size() > 1) {
                builder.setPositiveButton(buttons.get(1).text, null);
            }
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface di) {
                    bind(dialog, AlertDialog.BUTTON_NEGATIVE, 0);
                    bind(dialog, AlertDialog.BUTTON_POSITIVE, 1);
                }
            });
            dialog.show();
            return dialog;
        }

        private void bind(final AlertDialog dialog, int which, int index) {
            View button = dialog.getButton(which);
            if (button == null || index >= buttons.size()) {
                return;
            }
            final ButtonItem item = buttons.get(index);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (item.listener != null) {
                        item.listener.onClick(v);
                    }
                }
            });
        }
    }
}
