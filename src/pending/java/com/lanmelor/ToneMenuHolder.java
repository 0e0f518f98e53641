package com.lanmelor;

public class ToneMenuHolder {
}
