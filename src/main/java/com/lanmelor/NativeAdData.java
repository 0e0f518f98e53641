package com.lanmelor;

/**
 * The material of a self-rendered SAAlliance feed ad, handed to registerView with the views that
 * show it.
 */
public class NativeAdData {
}
