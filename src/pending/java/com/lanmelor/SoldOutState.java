package com.lanmelor;

public class SoldOutState {
}
