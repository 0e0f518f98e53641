package com.lanmelor;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * The bullet-comment input dialog of the reader: a title, the keyboard icon, the input and a send
 * button; the text goes to its source. Closing it admits the next send dialog (SendGuard).
 */
public class DialogView extends DialogFragment implements View.OnClickListener {
    public ResourceSource source;
    public View contentView;
    public TextView titleView;
    public ImageView keyboardIcon;
    public EditText inputView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        keyboardIcon = new ImageView(inflater.getContext());
        inputView = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(this);
        root.addView(titleView);
        root.addView(keyboardIcon);
        root.addView(inputView);
        root.addView(send);
        contentView = root;
        root.post(new KeyboardIconUpdater(this));
        return root;
    }

    @Override
    public void onClick(View v) {
        String text = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(text) || source == null) {
            return;
        }
        try {
            source.send(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        contentView.post(new HideKeyboardTask(this));
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        SendGuard.sending = false;
    }

    public static View getContentView(DialogView view) {
        return view.contentView;
    }

    public static TextView getTitleView(DialogView view) {
        return view.titleView;
    }

    public static ImageView getKeyboardIcon(DialogView view) {
        return view.keyboardIcon;
    }

    public static EditText getInputView(DialogView view) {
        return view.inputView;
    }
}
