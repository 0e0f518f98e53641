/*
 * Abstract subtype of BaseItem that declares no members of its own.
 */
package com.lanmelor;

public abstract class AbstractListItem extends BaseItem {}
