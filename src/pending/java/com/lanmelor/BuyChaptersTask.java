package com.lanmelor;

public class BuyChaptersTask {
}
