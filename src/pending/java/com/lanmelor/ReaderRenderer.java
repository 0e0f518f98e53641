package com.lanmelor;

public class ReaderRenderer {
}
