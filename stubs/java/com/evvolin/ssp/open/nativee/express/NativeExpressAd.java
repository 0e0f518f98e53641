// Stand-in for the UBiX ad SDK (renamed com.evvolin.ssp): not served; only the members this app calls. Every load reports "no fill".
package com.evvolin.ssp.open.nativee.express;

import android.view.View;

/** One loaded express ad. The stand-in never creates one. */
public abstract class NativeExpressAd {
    public abstract long getPrice();

    public abstract View getExpressAdView();

    public abstract void destroy();
}
