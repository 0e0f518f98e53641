package com.lanmelor;

public class NotificationCoverCallback {
}
