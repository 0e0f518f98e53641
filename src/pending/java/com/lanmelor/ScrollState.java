package com.lanmelor;

public class ScrollState {
}
