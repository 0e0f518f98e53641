package com.lanmelor;

import com.alibaba.fastjson.annotation.JSONType;

/** GeoJSON "MultiPolygon": each element is one polygon, a list of rings. */
@JSONType(orders = {"type", "bbox", "coordinates"}, typeName = "MultiPolygon")
public class MultiPolygonGeometry extends BaseValueModel {
    public double[][][][] coordinates;

    public MultiPolygonGeometry() {
        super("MultiPolygon");
    }

    public void setCoordinates(double[][][][] coordinates) {
        this.coordinates = coordinates;
    }

    public double[][][][] getCoordinates() {
        return coordinates;
    }
}
