package com.lanmelor;

public class RecentBooksSuccessHandler {
}
