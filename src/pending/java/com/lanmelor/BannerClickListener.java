package com.lanmelor;

public class BannerClickListener {
}
