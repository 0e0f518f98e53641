package com.lanmelor;

public class ShelfItem {
}
