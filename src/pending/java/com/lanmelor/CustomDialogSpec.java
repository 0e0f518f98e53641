package com.lanmelor;

public class CustomDialogSpec {
}
