// Stand-in for TopOn's (AnyThink) GDT network adapter: not served; the stand-in SDK never loads a GDT ad, so none is created.
package com.anythink.network.gdt;

public class GDTATRewardedVideoAdapter {
}
