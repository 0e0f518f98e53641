package com.lanmelor;

public class ClearPageDanmuTask {
}
