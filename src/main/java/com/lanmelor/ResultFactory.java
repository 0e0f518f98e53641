package com.lanmelor;

/**
 * The result of a shelf-group write as its callbacks get it: 1 done, 0 failed.
 */
public class ResultFactory {
    public static Integer create(int code) {
        return code;
    }
}
