package com.lanmelor;

public class WidgetClickListener {
}
