/*
 * Implements AdSource and holds one public int field, NetworkUtil, which starts at 2.
 */
package com.lanmelor;

public class SessionState implements AdSource {

    public int NetworkUtil = 2;
}
