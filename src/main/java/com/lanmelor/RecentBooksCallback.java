package com.lanmelor;

public class RecentBooksCallback {
}
