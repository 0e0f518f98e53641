package com.lanmelor;

public class DbTask {
}
