package com.lanmelor;

public class SpManager {
}
