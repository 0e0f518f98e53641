package com.lanmelor;

public class PageNumberHolder {
}
