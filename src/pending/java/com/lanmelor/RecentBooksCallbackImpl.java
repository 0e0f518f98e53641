package com.lanmelor;

public class RecentBooksCallbackImpl {
}
