package com.lanmelor;

public class ArgsBuilder {
}
