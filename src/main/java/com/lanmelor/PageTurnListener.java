package com.lanmelor;

public class PageTurnListener {
}
