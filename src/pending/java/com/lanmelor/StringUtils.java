package com.lanmelor;

public class StringUtils {
}
