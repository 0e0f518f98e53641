package com.lanmelor;

public class HideAdTask {
}
