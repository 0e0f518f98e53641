/*
 * Empty marker interface, restricted to use within the same library.
 */
package com.lanmelor;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryMarker2 {}
