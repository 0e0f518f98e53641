package com.lanmelor;

public class Where7 {
}
