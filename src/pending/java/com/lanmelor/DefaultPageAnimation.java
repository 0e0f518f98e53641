package com.lanmelor;

public class DefaultPageAnimation {
}
