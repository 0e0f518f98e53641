package com.lanmelor;

public class PackageInfo2 {
}
