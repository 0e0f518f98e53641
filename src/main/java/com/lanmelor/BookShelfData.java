package com.lanmelor;

/**
 * Declares no members of its own; behaviour comes from AdSource.
 */
public class BookShelfData implements AdSource {
}
