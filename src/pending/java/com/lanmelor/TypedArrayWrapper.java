package com.lanmelor;

public class TypedArrayWrapper {
}
