/*
 * Extends AdLoader5 with feed-ad setup: a source listener, a feed listener, a size and maximum
 * height and width limits, and it redeclares the parent's load, availability and destroy calls.
 */
package com.lanmelor;

public interface AdLoader3 extends AdLoader5 {
    void setAdSourceListener(AdSourceListener adSourceListener);

    void setListener(FeedAdListener2 nativeAdListener);

    @Override
    boolean isAvailable();

    @Override
    void destroy();

    @Override
    boolean isLoaded();

    @Override
    void load();

    void setSize(int i, int i2);

    void setMaxHeight(int i);

    void setMaxWidth(int i);
}
