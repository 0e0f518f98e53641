/*
 * Mutable holder pairing a channel number with an optional view and an active flag that starts
 * false.
 */
package com.lanmelor;

import android.view.View;

public class ChannelConfig {
    public boolean active;
    public int channel;
    public View view;

    public ChannelConfig(int channel) {
        this.channel = channel;
    }

    public ChannelConfig(int channel, View view) {
        this.channel = channel;
        this.view = view;
    }
}
