package com.lanmelor;

public class ClickTarget {
}
