package com.lanmelor;

public class JsonBuilder {
}
