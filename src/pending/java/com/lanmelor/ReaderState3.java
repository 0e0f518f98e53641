package com.lanmelor;

public class ReaderState3 {
}
