package com.lanmelor;

public class ReaderNotifier {
}
