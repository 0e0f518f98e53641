package com.lanmelor;

public class BitmapSourceView {
}
