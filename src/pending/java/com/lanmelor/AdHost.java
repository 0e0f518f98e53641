package com.lanmelor;

public class AdHost {
}
