package com.hz.wzsdk.ui.entity.home;

/**
 * A list of essential apps (the top list or one category).
 */
public class HomeRecAppTaskTopBean {
}
