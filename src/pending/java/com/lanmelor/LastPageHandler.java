package com.lanmelor;

public class LastPageHandler {
}
