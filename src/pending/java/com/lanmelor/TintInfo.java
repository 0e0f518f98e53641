package com.lanmelor;

public class TintInfo {
}
