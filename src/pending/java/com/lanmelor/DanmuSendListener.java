package com.lanmelor;

public class DanmuSendListener {
}
