package com.lanmelor;

public class ChoiceItem {
}
