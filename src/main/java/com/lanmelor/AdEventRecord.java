package com.lanmelor;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The creative of one shown ad (title, description, icon, action ...) with its placement data, kept
 * in table AdResourceInfo until it is uploaded. AdResourceInfo is the same record under its table's
 * name.
 */
@Entity(tableName = "AdResourceInfo")
public class AdEventRecord {
    @PrimaryKey(autoGenerate = true)
    public long recordId;

    public int mediaSource;
    public String adSpaceType;
    public String networkPlacementId;
    public String placeId;
    public String hzPlaceId;
    public String showId;
    public String adSourceId;
    public int adSourceIndex;
    public String requestId;
    public int segmentId;
    public String segmentName;
    public int abTestId;
    public long expireTimestamp;
    public int appVersion;
    public String networkType;
    public int networkFirmId;
    public String adDetail;
    /** The record's key: the shown ad's uuid (AdStatManager keeps no record without one). */
    public String uuid;
    public long reportTime;
    public int interactionType;
    public String actionText;
    public String title;
    public String desc;
    public String iconUrl;
    public String appSixInfo;
    public String extra;
}
