package com.lanmelor;

public class PageCollection {
}
