package com.lanmelor;

public class RecentBookInfo {
}
