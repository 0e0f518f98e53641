package com.lanmelor;

public class ReadTimeStats {
}
