package com.lanmelor;

/** The deep link part of an ad material ("deeplink_info"); nothing reads its contents. */
public class DeeplinkInfo {
}
