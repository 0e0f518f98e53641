package com.lanmelor;

public class HypertextAdCallback {
}
