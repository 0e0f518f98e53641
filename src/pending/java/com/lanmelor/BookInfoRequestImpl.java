package com.lanmelor;

public class BookInfoRequestImpl {
}
