package com.lanmelor;

/** One element of a laid-out paragraph: a word, a control mark, a number or an offset mark. */
public abstract class TextElement {
}
