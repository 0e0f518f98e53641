package com.lanmelor;

public class StatsCollector {
}
