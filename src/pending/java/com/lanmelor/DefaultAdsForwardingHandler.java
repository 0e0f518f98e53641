package com.lanmelor;

public class DefaultAdsForwardingHandler {
}
