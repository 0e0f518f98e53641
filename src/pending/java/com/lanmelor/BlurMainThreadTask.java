package com.lanmelor;

public class BlurMainThreadTask {
}
