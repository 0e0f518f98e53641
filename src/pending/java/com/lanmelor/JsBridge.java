package com.lanmelor;

public class JsBridge {
}
