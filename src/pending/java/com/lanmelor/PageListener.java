package com.lanmelor;

public class PageListener {
}
