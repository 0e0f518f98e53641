package com.lanmelor;

public class TtsEventDispatcher {
}
