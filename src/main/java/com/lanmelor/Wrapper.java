/*
 * Holds one TypefaceApplier2, given at construction, in a public field that can be reassigned.
 */
package com.lanmelor;

public class Wrapper {
    public TypefaceApplier2 inner;

    public Wrapper(TypefaceApplier2 inner){
        this.inner = inner;
    }
}
