package com.lanmelor;

public class BookRecommendPool {
}
