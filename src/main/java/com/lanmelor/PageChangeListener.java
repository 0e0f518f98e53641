/*
 * Adds no members and only exposes ViewPager.h under this name.
 */
package com.lanmelor;

import com.bytedance.adsdk.ugeno.viewpager.ViewPager;

public interface PageChangeListener extends ViewPager.h {
}
