package com.lanmelor;

public class OpenRequest {
}
