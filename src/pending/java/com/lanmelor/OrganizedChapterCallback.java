package com.lanmelor;

public class OrganizedChapterCallback {
}
