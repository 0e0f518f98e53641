/*
 * Holds a point as longitude and latitude, and maps it to a JSON "Point" object that lists type,
 * bbox and coordinates in that order. The fastjson annotations keep the separate latitude and
 * longitude accessors out of JSON in both directions. The point is therefore written and read only
 * through the coordinates array, which holds longitude first and then latitude.
 */
package com.lanmelor;

import com.alibaba.fastjson.annotation.JSONField;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType(
        orders = {"type", "bbox", "coordinates"},
        typeName = "Point"
)
public class GeoPoint extends BaseValueModel {
    public double latitude;
    public double longitude;

    public GeoPoint() {
        super("Point");
    }

    @JSONField(serialize = false)
    public double getLongitude() {
        return this.longitude;
    }

    public void setCoordinates(double[] coordinates) {
        // A null or empty array resets both values to 0. A one-element array sets only longitude
        // and leaves latitude unchanged.
        if (coordinates != null && coordinates.length != 0) {
            if (coordinates.length == 1) {
                this.longitude = coordinates[0];
            } else {
                this.longitude = coordinates[0];
                this.latitude = coordinates[1];
            }
        } else {
            this.longitude = 0.0D;
            this.latitude = 0.0D;
        }

    }

    @JSONField(serialize = false)
    public double getLatitude() {
        return this.latitude;
    }

    public double[] getCoordinates() {
        // A new array is built on each call, in the same longitude-then-latitude order that
        // setCoordinates reads.
        return new double[]{this.longitude, this.latitude};
    }

    @JSONField(deserialize = false)
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @JSONField(deserialize = false)
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
