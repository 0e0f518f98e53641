package com.lanmelor;

public class InputDialogCallback {
}
