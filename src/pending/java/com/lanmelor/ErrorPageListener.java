package com.lanmelor;

public class ErrorPageListener {
}
