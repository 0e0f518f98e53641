package com.lanmelor;

/**
 * A placeholder entry of a parsed ad list.
 */
public class EmptyEntry {
}
