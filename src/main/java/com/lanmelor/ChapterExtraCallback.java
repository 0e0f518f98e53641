package com.lanmelor;

public class ChapterExtraCallback<T> {
}
