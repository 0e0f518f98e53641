package com.lanmelor;

public @interface PackageCheck {
}
