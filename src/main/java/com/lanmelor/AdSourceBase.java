/*
 * Declares an abstract subtype of BaseBookInfo that adds no members.
 */
package com.lanmelor;

public abstract class AdSourceBase extends BaseBookInfo {
}
