package com.lanmelor;

public class LastViewController {
}
