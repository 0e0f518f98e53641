package com.lanmelor;

public class StatisticsManager {
}
