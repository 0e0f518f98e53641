package com.lanmelor;

public class ReadTimeTask {
}
