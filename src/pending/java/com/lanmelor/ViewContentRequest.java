package com.lanmelor;

public class ViewContentRequest {
}
