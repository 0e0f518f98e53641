package com.lanmelor;

public class BookRecommendManager {
}
