package com.lanmelor;

public class AdUtils2 {
}
