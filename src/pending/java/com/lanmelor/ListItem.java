package com.lanmelor;

public class ListItem {
}
