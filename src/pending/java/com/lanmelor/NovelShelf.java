package com.lanmelor;

public class NovelShelf {
}
