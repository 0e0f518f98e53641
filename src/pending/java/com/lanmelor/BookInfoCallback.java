package com.lanmelor;

public class BookInfoCallback {
}
