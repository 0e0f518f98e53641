package com.lanmelor;

public class PurchaseEventHandler {
}
