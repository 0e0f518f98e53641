package com.lanmelor;

public class DialogInputListener {
}
