package com.lanmelor;

public class DensityHelper {
}
