package com.lanmelor;

/** Parent of an {@link ItemHolder2}; the holder does not keep it. */
public class ParentHolder {
}
