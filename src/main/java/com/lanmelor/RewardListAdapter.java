package com.lanmelor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import app.novel.bonus.RewardDialog;

/**
 * The rewards of the reward dialog, one line each: the reward and its note.
 */
public class RewardListAdapter extends BaseAdapter {
    public final RewardDialog dialog;
    public List<StringPair2> items = new ArrayList<>();

    public RewardListAdapter(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public StringPair2 getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_new_act_reward_item, parent, false);
        StringPair2 item = getItem(position);
        ((TextView) view.findViewById(R.id.new_act_reward_item_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.new_act_reward_item_subtitle)).setText(item.subtitle);
        return view;
    }
}
