package com.lanmelor;

public class WidgetAccess {
}
