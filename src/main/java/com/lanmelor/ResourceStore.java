package com.lanmelor;

public class ResourceStore {
}
