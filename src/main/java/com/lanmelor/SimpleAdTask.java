/*
 * Abstract subtype of BaseAdTask that adds no members of its own.
 */
package com.lanmelor;

public abstract class SimpleAdTask extends BaseAdTask {}
