// Stand-in for the Meishu ad SDK and its TopOn adapters (com.meishu.sdk): not served; the app only reads the materials of a loaded ad; the stand-in's plain ads (MsAd) carry none.
package com.meishu.sdk.meishu_ad.nativ;

import com.meishu.sdk.core.ad.BaseAdSlot;

public class NativeAdSlot extends BaseAdSlot {
}
