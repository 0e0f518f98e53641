package com.lanmelor;

public class FetchCallback {
}
