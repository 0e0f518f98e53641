package com.lanmelor;

/**
 * One entry of a page's toolbar menu.
 */
public class ChannelItem {
    public final ChannelConfig channel;

    public ChannelItem(ChannelConfig channel) {
        this.channel = channel;
    }
}
