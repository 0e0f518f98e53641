package com.lanmelor;

public class ContentTask {
}
