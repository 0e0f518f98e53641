package com.hz.stat.bean;

/**
 * One custom user action event of the user action stats.
 */
public class CustomEventInfo {
}
