package com.lanmelor;

public class HudongCache {
}
