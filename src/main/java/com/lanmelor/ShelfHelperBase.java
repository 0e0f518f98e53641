package com.lanmelor;

public class ShelfHelperBase {
}
