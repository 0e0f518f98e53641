package com.lanmelor;

/** Base marker interface; declares no members. */
public interface MarkerBase {
}
