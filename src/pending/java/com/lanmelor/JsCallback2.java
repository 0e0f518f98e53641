package com.lanmelor;

public class JsCallback2 {
}
