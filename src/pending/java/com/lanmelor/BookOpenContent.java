package com.lanmelor;

public class BookOpenContent {
}
