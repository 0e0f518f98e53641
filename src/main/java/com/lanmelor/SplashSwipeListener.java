/*
 * Turns swipes and taps on a showing splash ad into click actions. Each records the touch points
 * as integer strings along with their offsets from the ad's stored start point, then calls
 * handleClickAction with "swipe" or "user". Touches that arrive while the state is not SHOWING are
 * dropped without any change.
 */
package com.lanmelor;

public final class SplashSwipeListener implements SwipeDecorator.SwipeListener {
    public final SplashAdImpl splashAd;

    public SplashSwipeListener(SplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public final void onSwipe(float x1, float y1, float x2, float y2) {
        SplashAdImpl current = this.splashAd;
        if (current.state != SplashAdImpl.SplashState.SHOWING) {
        } else {
            // A swipe marks the video as started, which a tap does not do.
            SplashAdImpl.markVideoStarted(current);
            SplashAdImpl ad = this.splashAd;
            StringBuilder builder = new StringBuilder();
            // The float coordinates are cut to int, not rounded, so 120.7 is stored as "120".
            ad.touchX = builder.append((int)x1).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.touchY = builder.append((int)y1).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.touchX2 = builder.append((int)x2).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.touchY2 = builder.append((int)y2).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            // The offsets are taken from the stored start point. For example, with startX "100"
            // and touchX "120", offsetX is "20". A startX or startY that is null or not an integer
            // makes parseInt throw NumberFormatException.
            ad.offsetX = builder.append(Integer.parseInt(this.splashAd.touchX) - Integer.parseInt(this.splashAd.startX)).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.offsetY = builder.append(Integer.parseInt(this.splashAd.touchY) - Integer.parseInt(this.splashAd.startY)).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.offsetX2 = builder.append(Integer.parseInt(this.splashAd.touchX2) - Integer.parseInt(this.splashAd.startX)).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.offsetY2 = builder.append(Integer.parseInt(this.splashAd.touchY2) - Integer.parseInt(this.splashAd.startY)).toString();
            // If handleClickAction returns false for a swipe, the ad's video-loading state is
            // cleared.
            if (!SplashAdImpl.handleClickAction(this.splashAd, "swipe")) {
                SplashAdImpl.clearVideoLoading(this.splashAd);
            }

        }
    }

    @Override
    public final void onTapUp(float x, float y) {
        SplashAdImpl current = this.splashAd;
        if (current.state != SplashAdImpl.SplashState.SHOWING) {
        } else {
            SplashAdImpl ad = this.splashAd;
            StringBuilder builder = new StringBuilder();
            // A tap has a single point, so it is stored as both the first and the second touch.
            // Each pair of offsets is therefore equal.
            ad.touchX = builder.append((int)x).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.touchY = builder.append((int)y).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.touchX2 = builder.append((int)x).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.touchY2 = builder.append((int)y).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.offsetX = builder.append(Integer.parseInt(this.splashAd.touchX) - Integer.parseInt(this.splashAd.startX)).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.offsetY = builder.append(Integer.parseInt(this.splashAd.touchY) - Integer.parseInt(this.splashAd.startY)).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.offsetX2 = builder.append(Integer.parseInt(this.splashAd.touchX2) - Integer.parseInt(this.splashAd.startX)).toString();
            ad = this.splashAd;
            builder = new StringBuilder();
            ad.offsetY2 = builder.append(Integer.parseInt(this.splashAd.touchY2) - Integer.parseInt(this.splashAd.startY)).toString();
            // The result is ignored for taps, so nothing is cleared when the action returns false.
            SplashAdImpl.handleClickAction(this.splashAd, "user");
        }
    }
}
