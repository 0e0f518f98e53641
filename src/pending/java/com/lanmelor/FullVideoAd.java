package com.lanmelor;

public class FullVideoAd {
}
