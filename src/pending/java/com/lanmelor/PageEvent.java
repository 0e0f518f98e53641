package com.lanmelor;

public class PageEvent {
}
