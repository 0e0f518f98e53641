package com.lanmelor;

public class ItemComparator {
}
