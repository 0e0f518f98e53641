package com.lanmelor;

/** The reader configuration's default values (AppUtils2 installs one when it loads). */
public class DefaultValueHolder {
}
