/*
 * Mutable two-value holder whose equals and hashCode follow the rules of android.util.Pair, so it
 * can compare equal to a Pair holding the same elements.
 */
package com.lanmelor;

import android.util.Pair;

import com.bytedance.component.sdk.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class MutablePair<T> {
   public T first;
   public T second;

   public static boolean objectsEqual(Object a, Object b) {
      return a == b || a != null && a.equals(b);
   }

   @Override
   public boolean equals(Object other) {
      // Both MutablePair and android Pair are accepted, and each element is compared with
      // objectsEqual, where two nulls match.
      if (other instanceof MutablePair) {
         MutablePair<?> pair = (MutablePair<?>)other;
         return objectsEqual(pair.first, this.first) && objectsEqual(pair.second, this.second);
      } else if (!(other instanceof Pair)) {
         return false;
      } else {
         Pair pair = (Pair)other;
         return objectsEqual(pair.first, this.first) && objectsEqual(pair.second, this.second);
      }
   }

   @Override
   public int hashCode() {
      int secondHash = 0;
      int firstHash;
      if (this.first == null) {
         firstHash = 0;
      } else {
         firstHash = this.first.hashCode();
      }

      if (this.second != null) {
         secondHash = this.second.hashCode();
      }

      // Null elements count as 0 before the XOR. For example, ("a", null) gives 97 ^ 0 = 97, and
      // two equal elements such as ("x", "x") give 0.
      return firstHash ^ secondHash;
   }

   @Override
   public String toString() {
      return "Pair{" + this.first + " " + this.second + "}";
   }

   public void setValues(T first, T second) {
      this.first = first;
      this.second = second;
   }
}
