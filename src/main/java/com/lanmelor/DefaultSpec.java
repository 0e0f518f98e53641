/*
 * Implements AdSource without adding any members.
 */
package com.lanmelor;

public class DefaultSpec implements AdSource {
}
