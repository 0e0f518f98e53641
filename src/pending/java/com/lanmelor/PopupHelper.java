package com.lanmelor;

public class PopupHelper {
}
