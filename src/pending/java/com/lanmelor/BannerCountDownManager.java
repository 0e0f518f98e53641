package com.lanmelor;

public class BannerCountDownManager {
}
