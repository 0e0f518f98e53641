package com.lanmelor;

public class ReaderDataManager {
}
