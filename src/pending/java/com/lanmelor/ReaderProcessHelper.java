package com.lanmelor;

public class ReaderProcessHelper {
}
