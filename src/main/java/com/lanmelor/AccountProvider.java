package com.lanmelor;

/**
 * The reader's account source; clearing the read-flow account makes a fresh one, so the next read
 * asks the host for the current login again.
 */
public class AccountProvider {
}
