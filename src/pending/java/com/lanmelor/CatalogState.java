package com.lanmelor;

public class CatalogState {
}
