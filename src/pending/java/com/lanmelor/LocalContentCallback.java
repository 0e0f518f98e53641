package com.lanmelor;

public class LocalContentCallback {
}
