package com.lanmelor;

public class AdData2 {
}
