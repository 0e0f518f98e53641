package com.lanmelor;

/** The shape of the text an {@link Area} covers. */
public class AreaShape {
}
