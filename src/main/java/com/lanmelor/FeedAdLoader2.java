/*
 * Declares a feed ad loader that restates the four lifecycle methods of AdLoader5 and adds setters
 * for listeners, view dimensions and ad position.
 */
package com.lanmelor;

public interface FeedAdLoader2 extends AdLoader5 {

    @Override
    void load();

    @Override
    boolean isLoaded();

    @Override
    boolean isAvailable();

    @Override
    void destroy();

    void setListener(AdListener5 adListener);

    void setDimensions(int width, int height);

    void setAdPosition(int adPosition);

    void setAdSourceListener(AdSourceListener adSourceListener);

}
