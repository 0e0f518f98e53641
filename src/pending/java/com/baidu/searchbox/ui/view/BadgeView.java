package com.baidu.searchbox.ui.view;

public class BadgeView {
}
