package com.lanmelor;

public class AdTask {
}
