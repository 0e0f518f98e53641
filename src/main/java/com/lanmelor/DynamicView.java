package com.lanmelor;

import com.hz.wzsdk.core.entity.dynamic.DiscoverDynamicRankBean;

/**
 * View of the discovery dynamic list: one page (null when empty or failed) and whether it failed.
 */
public interface DynamicView extends BaseView {
    void onDynamicResult(DiscoverDynamicRankBean bean, boolean failed);
}
