package com.lanmelor;

public class ReadTimeHelper {
}
