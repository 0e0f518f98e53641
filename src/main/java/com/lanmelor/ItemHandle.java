package com.lanmelor;

public class ItemHandle {
}
