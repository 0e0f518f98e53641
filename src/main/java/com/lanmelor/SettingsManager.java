package com.lanmelor;

public class SettingsManager {
}
