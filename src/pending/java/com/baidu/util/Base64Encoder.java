package com.baidu.util;

public class Base64Encoder {
}
