package com.hz.wzsdk.ui.ui.adapter.earn;

import com.hz.wzsdk.core.ui.adapter.EarnSignTaskMoreAdapter;

/**
 * The earn page's row of apps whose daily sign-in also pays (rows as in the more-sign list).
 */
public class EarnOtherSignAdapter extends EarnSignTaskMoreAdapter {
}
