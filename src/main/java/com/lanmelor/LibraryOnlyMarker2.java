/*
 * Empty marker interface whose use RestrictTo limits to its own library.
 */
package com.lanmelor;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryOnlyMarker2 {
}
