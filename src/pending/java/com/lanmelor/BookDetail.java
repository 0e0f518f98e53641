package com.lanmelor;

public class BookDetail {
}
