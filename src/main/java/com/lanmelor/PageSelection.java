package com.lanmelor;

public class PageSelection {
}
