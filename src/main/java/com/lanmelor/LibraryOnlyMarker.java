/*
 * Empty marker interface that the annotation limits to use within its own library.
 */
package com.lanmelor;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryOnlyMarker {
}
