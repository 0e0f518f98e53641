package com.lanmelor;

public class DialogButtonListener {
}
