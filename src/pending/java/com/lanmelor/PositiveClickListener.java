package com.lanmelor;

public class PositiveClickListener {
}
