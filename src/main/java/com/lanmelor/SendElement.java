package com.lanmelor;

public class SendElement<T> {
}
