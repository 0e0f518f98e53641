package com.lanmelor;

public class ConfirmClickListenerAdapter {
}
