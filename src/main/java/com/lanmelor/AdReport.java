package com.lanmelor;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One ad business stat (request, result, show, click ... of an ad space), kept in table AdBizInfo
 * until it is uploaded. Also the entry of the ad platform fill log (adPlatform, adPlaceId, adUnitId).
 */
@Entity(tableName = "AdBizInfo")
public class AdReport {
    @PrimaryKey(autoGenerate = true)
    public long recordId;

    public int mediaSource;
    public String adSpaceType;
    public String resultType;
    public String networkPlacementId;
    public String placeId;
    public String hzPlaceId;
    public String showId;
    public String adSourceId;
    public int adSourceIndex;
    public String requestId;
    public int segmentId;
    public String segmentName;
    @ColumnInfo(name = "aBTestId")
    public int abTestId;
    public long expireTimestamp;
    public int appVersion;
    public String networkType;
    public int networkFirmId;
    public String adDetail;
    public String adExtraInfo;
    @ColumnInfo(name = "encEcpmInfo")
    public String hzPlaceIdEncoded;
    public int secretId;
    public String node;
    public String tagId;
    public long delay;
    @ColumnInfo(name = "startStamp")
    public long startTime;
    @ColumnInfo(name = "endStamp")
    public long endTime;
    public String uuid;
    public long reportTime;
    public String extra;
    public String adPlatform;
    public String adPlaceId;
    public String adUnitId;
}
