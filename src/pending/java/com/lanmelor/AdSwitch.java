package com.lanmelor;

public class AdSwitch {
}
