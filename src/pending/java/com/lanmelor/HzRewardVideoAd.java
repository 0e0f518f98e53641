package com.lanmelor;

public class HzRewardVideoAd {
}
