package com.lanmelor;

import android.widget.TextView;

public class SortViewHolder {
    public TextView sortText;
    public TextView titleView;
}
