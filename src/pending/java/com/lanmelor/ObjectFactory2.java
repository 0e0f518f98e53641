package com.lanmelor;

public class ObjectFactory2 {
}
