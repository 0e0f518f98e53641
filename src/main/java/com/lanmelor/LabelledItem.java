package com.lanmelor;

/**
 * Banner material with a title and description. Both stay null until assigned.
 */
public class LabelledItem extends PresenterState {
    public String title;
    public String description;
}
