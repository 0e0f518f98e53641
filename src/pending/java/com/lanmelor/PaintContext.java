package com.lanmelor;

public class PaintContext {
}
