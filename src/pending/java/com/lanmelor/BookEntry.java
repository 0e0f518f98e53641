package com.lanmelor;

public class BookEntry {
}
