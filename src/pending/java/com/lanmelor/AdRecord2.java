package com.lanmelor;

public class AdRecord2 {
}
