package com.lanmelor;

public class BottomTask {
}
