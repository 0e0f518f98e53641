package com.lanmelor;

public class AppPrefs {
}
