package com.lanmelor;

public class ReaderSession {
}
