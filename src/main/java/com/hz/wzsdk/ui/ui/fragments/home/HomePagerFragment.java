package com.hz.wzsdk.ui.ui.fragments.home;

/**
 * The first tab of the earn home: the home with its tabs (HomeFragment); the main page's index
 * path {0, tab, page} picks them (WzQuickProcessor's HOME_* and TOPIC_LIST routes).
 */
public class HomePagerFragment extends HomeFragment {
}
