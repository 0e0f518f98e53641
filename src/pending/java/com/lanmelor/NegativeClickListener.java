package com.lanmelor;

public class NegativeClickListener {
}
