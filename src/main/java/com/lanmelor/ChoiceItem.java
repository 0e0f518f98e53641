package com.lanmelor;

/**
 * One entry of a single-choice list: its text and the value it stands for.
 */
public class ChoiceItem {
    public final String text;
    public final int value;

    public ChoiceItem(String text, int value) {
        this.text = text;
        this.value = value;
    }
}
