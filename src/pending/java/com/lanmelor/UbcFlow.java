package com.lanmelor;

public class UbcFlow {
}
