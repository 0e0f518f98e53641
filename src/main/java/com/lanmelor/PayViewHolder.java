package com.lanmelor;

/** Tag of a pay page view built by the host, marking which adapter made it. */
public class PayViewHolder {
    public final PageAdapter adapter;

    public PayViewHolder(PageAdapter adapter) {
        this.adapter = adapter;
    }
}
