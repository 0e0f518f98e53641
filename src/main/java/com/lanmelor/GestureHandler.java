package com.lanmelor;

public class GestureHandler {
}
