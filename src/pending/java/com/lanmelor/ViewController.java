package com.lanmelor;

public class ViewController {
}
