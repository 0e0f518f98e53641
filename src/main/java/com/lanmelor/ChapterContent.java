package com.lanmelor;

import java.util.ArrayList;
import java.util.List;

/** The text items of a chapter prepared for voice reading, one per page. */
public class ChapterContent {
    public final List contentItems = new ArrayList();
}
