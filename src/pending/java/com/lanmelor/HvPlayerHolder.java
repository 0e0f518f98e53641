package com.lanmelor;

public class HvPlayerHolder {
}
