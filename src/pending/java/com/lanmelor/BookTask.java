package com.lanmelor;

public class BookTask {
}
