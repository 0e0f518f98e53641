package com.lanmelor;

/**
 * Stores a book's last read position as "rps:<chapter index>_<position>" in its extra info, the
 * form the bridge reads back when the book is opened again.
 */
public class ReadPositionTask implements Runnable {
    public final BookEntry book;
    public final String position;

    public ReadPositionTask(BookEntry book, String position) {
        this.book = book;
        this.position = position;
    }

    @Override
    public void run() {
        if (book == null || position == null) {
            return;
        }
        book.extraInfo = "rps:" + position;
        BookDatabase.getInstance().saveAsync(book);
    }
}
