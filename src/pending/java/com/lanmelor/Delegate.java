package com.lanmelor;

public class Delegate {
}
