package com.lanmelor;

public class AutoScroller {
}
