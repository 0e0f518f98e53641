package com.lanmelor;

public class SpeedMenuHolder {
}
