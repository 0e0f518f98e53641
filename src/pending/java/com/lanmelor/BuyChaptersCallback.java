package com.lanmelor;

public class BuyChaptersCallback {
}
