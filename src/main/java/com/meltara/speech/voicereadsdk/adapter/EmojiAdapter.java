package com.meltara.speech.voicereadsdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltara.speech.voicereadsdk.util.EmojiViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Adapter of one item layout over a list; clicks on the views named in childClickViewIds go to clickListener. */
public abstract class EmojiAdapter<T> extends RecyclerView.Adapter<EmojiViewHolder> {

    public interface OnEmojiClickListener {
        void onEmojiClick(EmojiAdapter<?> adapter, @NonNull View view, int position);
    }

    private final int layoutId;
    public List<T> items;
    public List<Integer> childClickViewIds = new ArrayList<>();
    public OnEmojiClickListener clickListener;

    public EmojiAdapter(int layoutId, List<T> items) {
        this.layoutId = layoutId;
        this.items = items;
    }

    public abstract void bind(EmojiViewHolder holder, T item);

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final EmojiViewHolder holder = new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getBindingAdapterPosition();
                        if (clickListener != null && position != RecyclerView.NO_POSITION) {
                            clickListener.onEmojiClick(EmojiAdapter.this, v, position);
                        }
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        bind(holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
