package com.lanmelor;

public class NovelUtils2 {
}
