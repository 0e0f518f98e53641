/*
 * Holds one Record in a mutable field and implements AdListener4 without declaring any methods.
 */
package com.lanmelor;

public class MessageHolder implements AdListener4 {
    public BookReadType.Book.Shelf.Entry.Record message;

    public MessageHolder(BookReadType.Book.Shelf.Entry.Record message) {
        this.message = message;
    }
}
