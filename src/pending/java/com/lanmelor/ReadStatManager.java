package com.lanmelor;

public class ReadStatManager {
}
