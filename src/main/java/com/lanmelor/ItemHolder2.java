/*
 * Keeps only the TypeTag; the ParentHolder argument is accepted but not stored.
 */
package com.lanmelor;

public class ItemHolder2 {

    public final TypeTag mItem1;

    public ItemHolder2(ParentHolder parentHolder, TypeTag typeTag) {
        this.mItem1 = typeTag;
    }
}
