package com.hz.wzsdk.core.ui.base;

/**
 * A page that QuickManager can hand out to hosts (the React pages of the react processor).
 */
public abstract class QuickFragment extends BaseCoreFragment {
}
