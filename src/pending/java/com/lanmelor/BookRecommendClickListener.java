package com.lanmelor;

public class BookRecommendClickListener {
}
