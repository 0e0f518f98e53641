package com.lanmelor;

public class AdStateWatcher {
}
