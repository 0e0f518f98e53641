package com.lanmelor;

public class PageState {
}
