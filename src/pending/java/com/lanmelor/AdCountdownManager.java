package com.lanmelor;

public class AdCountdownManager {
}
