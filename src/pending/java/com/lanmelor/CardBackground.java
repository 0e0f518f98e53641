package com.lanmelor;

public class CardBackground {
}
