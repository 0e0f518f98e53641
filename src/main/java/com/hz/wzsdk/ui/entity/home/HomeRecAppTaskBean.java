package com.hz.wzsdk.ui.entity.home;

/**
 * The essential-app categories with their apps.
 */
public class HomeRecAppTaskBean {
}
