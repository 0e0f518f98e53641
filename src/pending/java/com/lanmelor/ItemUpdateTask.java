package com.lanmelor;

public class ItemUpdateTask {
}
