package com.lanmelor;

public class EmptyCallback {
}
