package com.lanmelor;

public class ReaderCallbackTask {
}
