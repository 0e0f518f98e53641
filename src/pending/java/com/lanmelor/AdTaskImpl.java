package com.lanmelor;

public class AdTaskImpl {
}
