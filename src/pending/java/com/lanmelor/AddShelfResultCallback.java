package com.lanmelor;

public class AddShelfResultCallback {
}
