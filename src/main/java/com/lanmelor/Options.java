package com.lanmelor;

/**
 * Construction options; none are set in this app.
 */
public class Options {
}
