/*
 * Declares an empty interface whose use the annotation restricts to the same library.
 */
package com.lanmelor;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LibraryOnly {
}
