package com.lanmelor;

public class ReaderOwner {
}
