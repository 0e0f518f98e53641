package com.lanmelor;

/**
 * A click on a toolbar item, with the item's channel.
 */
public class ClickEvent {
    public final ChannelConfig channel;

    public ClickEvent(ChannelConfig channel) {
        this.channel = channel;
    }
}
