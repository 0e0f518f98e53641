package com.lanmelor;

public class BookmarkEvent {
}
