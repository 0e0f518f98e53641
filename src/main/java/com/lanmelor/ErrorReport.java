package com.lanmelor;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One ad error stat (load failure, network error or general SDK error), kept in table AdErrorInfo
 * until it is uploaded. source: 0 ad error, 1 general error.
 */
@Entity(tableName = "AdErrorInfo")
public class ErrorReport {
    @PrimaryKey(autoGenerate = true)
    public long recordId;

    public String resultFlag;
    public String errorType;
    public String errorCode;
    public String msg;
    public String placeId;
    public String adp;
    public String adSpaceType;
    public String adSource;
    public String adProviderKey;
    public int networkFirmId;
    public int source;
    public long reportTime;
}
