package com.hz.wzsdk.wzactivities.clockin.entity;

import java.util.List;

/** The slots (1-based) the user has clocked in today (/ad/api/wz/adDaySign/record). */
public class ClockinRecordListBean {
    private List<Integer> list;

    public List<Integer> getList() {
        return list;
    }
}
