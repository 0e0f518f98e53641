package com.lanmelor;

/**
 * The owner a CallbackAdapter3 is made for; the adapter does not keep it.
 */
public class CallbackSource {
}
