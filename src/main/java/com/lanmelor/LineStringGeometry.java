/*
 * Line geometry serialized by fastjson with type name "LineString" and fields in the order type,
 * bbox, coordinates; coordinates holds one double array per point.
 */
package com.lanmelor;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * 线
 */
@JSONType(orders = {"type", "bbox", "coordinates"}, typeName = "LineString")
public class LineStringGeometry extends BaseValueModel {
    public double[][] coordinates;

    public LineStringGeometry() {
        super("LineString");
    }

    public void setCoordinates(double[][] coordinates) {
        this.coordinates = coordinates;
    }

    public double[][] getCoordinates() {
        return coordinates;
    }
}
