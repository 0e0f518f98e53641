package com.lanmelor;

/** Base of list items; subclasses add their own data. */
public abstract class BaseItem {
}
