package com.lanmelor;

public class DurationTracker {
}
