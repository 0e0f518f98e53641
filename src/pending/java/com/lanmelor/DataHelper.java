package com.lanmelor;

public class DataHelper {
}
