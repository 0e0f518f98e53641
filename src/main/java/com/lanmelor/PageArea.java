package com.lanmelor;

public class PageArea {
}
