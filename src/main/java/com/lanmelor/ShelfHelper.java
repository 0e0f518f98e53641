package com.lanmelor;

public class ShelfHelper {
}
