package com.lanmelor;

public class ActionBarShelfAddListener {
}
