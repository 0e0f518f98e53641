package com.lanmelor;

public class AccessTag {
}
