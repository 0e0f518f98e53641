package com.lanmelor;

public class ActivityRef {
}
