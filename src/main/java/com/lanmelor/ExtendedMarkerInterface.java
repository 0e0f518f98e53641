/*
 * Declares no members of its own; implementers take on only BaseInterface's contract.
 */
package com.lanmelor;

public interface ExtendedMarkerInterface extends BaseInterface
{
}
