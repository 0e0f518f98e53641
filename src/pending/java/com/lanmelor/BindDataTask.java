package com.lanmelor;

public class BindDataTask {
}
