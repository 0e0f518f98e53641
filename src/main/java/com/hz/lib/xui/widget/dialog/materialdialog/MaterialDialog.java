package com.hz.lib.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog of the XUI kind: icon and title, content, an input field, a list (plain or single
 * choice) and a positive and a negative button, each part shown only when the Builder set it.
 */
public class MaterialDialog extends Dialog {

    /** Hears the typed text when the positive button is pressed. */
    public interface i {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    /** Hears a tap on a list item; the dialog closes after it. */
    public interface j {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Hears the choice of a single-choice list. */
    public interface l {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Hears a button. */
    public interface o {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public final Builder builder;
    public EditText inputView;

    public MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);
        setContentView(buildContent());
    }

    private View buildContent() {
        final Context context = builder.context;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        if (builder.iconRes != 0 || !TextUtils.isEmpty(builder.title)) {
            LinearLayout header = new LinearLayout(context);
            if (builder.iconRes != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(builder.iconRes);
                header.addView(icon);
            }
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(18);
            header.addView(title);
            root.addView(header);
        }
        if (!TextUtils.isEmpty(builder.content)) {
            TextView content = new TextView(context);
            content.setText(builder.content);
            root.addView(content);
        }
        if (builder.inputCallback != null) {
            inputView = new EditText(context);
            if (builder.inputType != 0) {
                inputView.setInputType(builder.inputType);
            }
            inputView.setHint(builder.inputHint);
            inputView.setText(builder.inputPrefill);
            root.addView(inputView);
        }
        if (builder.items != null) {
            final ListView list = new ListView(context);
            boolean single = builder.singleChoiceCallback != null;
            list.setAdapter(new ArrayAdapter<>(context, single ? android.R.layout.simple_list_item_single_choice
                    : android.R.layout.simple_list_item_1, builder.items));
            if (single) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                if (builder.selectedIndex >= 0 && builder.selectedIndex < builder.items.length) {
                    list.setItemChecked(builder.selectedIndex, true);
                }
            }
            list.setOnItemClickListener((parent, view, position, id) -> {
                CharSequence text = builder.items[position];
                if (builder.singleChoiceCallback != null) {
                    builder.selectedIndex = position;
                    builder.singleChoiceCallback.onSelection(this, view, position, text);
                } else {
                    if (builder.listCallback != null) {
                        builder.listCallback.onSelection(this, view, position, text);
                    }
                    dismiss();
                }
            });
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        LinearLayout buttons = new LinearLayout(context);
        addButton(buttons, builder.negativeText, DialogAction.NEGATIVE, builder.onNegative);
        addButton(buttons, builder.positiveText, DialogAction.POSITIVE, builder.onPositive);
        if (buttons.getChildCount() > 0) {
            root.addView(buttons);
        }
        return root;
    }

    private void addButton(LinearLayout bar, CharSequence text, final DialogAction action, final o callback) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(bar.getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (action == DialogAction.POSITIVE && builder.inputCallback != null) {
                CharSequence input = inputView.getText();
                if (!builder.inputAllowEmpty && TextUtils.isEmpty(input)) {
                    return;
                }
                builder.inputCallback.onInput(this, input);
            }
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (builder.autoDismiss) {
                dismiss();
            }
        });
        bar.addView(button);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence content;
        public int iconRes;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public o onPositive;
        public o onNegative;
        public boolean cancelable = true;
        public boolean autoDismiss = true;
        public CharSequence[] items;
        public int selectedIndex = -1;
        public l singleChoiceCallback;
        public j listCallback;
        public int inputType;
        public CharSequence inputHint;
        public CharSequence inputPrefill;
        public boolean inputAllowEmpty = true;
        public i inputCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(o callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(o callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a button closes the dialog after its callback. */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder items(int arrayRes) {
            return items(context.getResources().getTextArray(arrayRes));
        }

        public Builder itemsCallback(j callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, l callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        public Builder inputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmpty, i callback) {
            this.inputHint = hint;
            this.inputPrefill = prefill;
            this.inputAllowEmpty = allowEmpty;
            this.inputCallback = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = new MaterialDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
