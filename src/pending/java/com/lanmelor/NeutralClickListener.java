package com.lanmelor;

public class NeutralClickListener {
}
