package com.lanmelor;

/** The fields of a confirm dialog message (BookReadType.Book.Shelf.Entry.Record), as its builder ConfirmDialogBuilder holds them. */
public interface MessageOrBuilder {
}
