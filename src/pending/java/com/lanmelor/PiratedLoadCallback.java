package com.lanmelor;

import app.reader.list.holder.AdDataViewHolder;

public class PiratedLoadCallback {

    public PiratedLoadCallback(AdDataViewHolder arg0) {
    }
}
