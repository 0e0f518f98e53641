package com.lanmelor;

public class BookmarkStore {
}
