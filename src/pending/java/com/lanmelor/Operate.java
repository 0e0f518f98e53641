package com.lanmelor;

public class Operate {
}
