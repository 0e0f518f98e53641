package com.lanmelor;

public class CoroutineParent {
}
