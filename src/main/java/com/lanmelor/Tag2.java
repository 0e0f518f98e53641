/*
 * Empty interface with no members, usable only as a type marker.
 */
package com.lanmelor;

public interface Tag2 {
}
