package com.lanmelor;

public class RecentBooksFailHandler {
}
