package com.lanmelor;

public class AdSettings {
}
