package com.lanmelor;

public class PageTurnState {
}
