package com.lanmelor;

public class ContentPreloader {
}
