package com.lanmelor;

/**
 * The bottom bar of a book detail page: its buttons, whether the book is genuine and the text
 * its shelf button saves.
 */
public class BottomButtonInfo {
    public boolean isGenuine;
    public String saveContent;
    public String fromAction;
    public BottomButton shelfButton;
    public BottomButton ruleButton;
    public BottomButton readButton;
}
