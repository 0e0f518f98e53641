package com.lanmelor;

public class AdDisplayManager {
}
