package com.lanmelor;

public class DefaultAdsListener {
}
