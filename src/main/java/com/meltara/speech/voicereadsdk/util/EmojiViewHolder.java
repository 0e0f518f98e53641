package com.meltara.speech.voicereadsdk.util;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** View holder of the emoji panel's items. */
public class EmojiViewHolder extends RecyclerView.ViewHolder {
    public EmojiViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
