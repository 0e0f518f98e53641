package com.lanmelor;

public class DuplicateRemover {
}
