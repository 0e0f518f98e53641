package com.lanmelor;

public class CallbackAdapter2 {
}
