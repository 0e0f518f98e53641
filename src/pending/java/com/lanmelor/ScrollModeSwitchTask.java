package com.lanmelor;

public class ScrollModeSwitchTask {
}
