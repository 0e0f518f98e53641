package com.lanmelor;

public class AdListener2 {
}
