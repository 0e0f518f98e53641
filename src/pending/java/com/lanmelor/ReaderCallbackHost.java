package com.lanmelor;

public class ReaderCallbackHost {
}
