package com.lanmelor;

public class TrackerConfig {
}
