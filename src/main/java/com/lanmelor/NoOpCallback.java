/*
 * DbCallback whose onComplete does nothing; the constructor ignores the database passed to it.
 */
package com.lanmelor;

public class NoOpCallback implements DbCallback {
    public NoOpCallback(BookDatabase database) {

    }

    @Override
    public void onComplete() {

    }
}
