package com.lanmelor;

/**
 * The bottom-bar buttons of a book page.
 */
public class GuideConfig {
    public GuideAction shelfAction;
    public GuideAction ruleAction;
    public GuideAction readAction;
}
