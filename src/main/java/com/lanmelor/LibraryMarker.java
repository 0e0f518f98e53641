/*
 * Empty marker interface whose use is restricted to its own library.
 */
package com.lanmelor;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface LibraryMarker {
}
