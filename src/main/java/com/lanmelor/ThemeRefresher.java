package com.lanmelor;

public class ThemeRefresher {
}
