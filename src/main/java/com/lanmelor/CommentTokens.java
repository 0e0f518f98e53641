package com.lanmelor;

/**
 * Comment delimiters and the UTF-8 charset name.
 */
public class CommentTokens {
    /**
     * Delimiters for block comments and line comments.
     */
    public static final String COMMENT_START = "/*";
    public static final String COMMENT_END = "*/";
    public static final String LINE_COMMENT = "//";

    public static final String UTF8_CHARSET_NAME = "UTF-8";
}
