package com.lanmelor;

import android.view.View;
import app.reader.list.holder.RecommendViewHolder;

public class ShowViewRunnable {

    public ShowViewRunnable(RecommendViewHolder arg0, View arg1) {
    }
}
