package com.lanmelor;

import java.util.Map;

public class ReaderParams {
    public Map extras;

    public void setExtras(Map extras) {
        this.extras = extras;
    }
}
