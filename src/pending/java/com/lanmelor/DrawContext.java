package com.lanmelor;

public class DrawContext {
}
