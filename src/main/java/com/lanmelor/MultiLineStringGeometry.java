package com.lanmelor;

import com.alibaba.fastjson.annotation.JSONType;

/** GeoJSON "MultiLineString": each element is one line, a list of positions. */
@JSONType(orders = {"type", "bbox", "coordinates"}, typeName = "MultiLineString")
public class MultiLineStringGeometry extends BaseValueModel {
    public double[][][] coordinates;

    public MultiLineStringGeometry() {
        super("MultiLineString");
    }

    public void setCoordinates(double[][][] coordinates) {
        this.coordinates = coordinates;
    }

    public double[][][] getCoordinates() {
        return coordinates;
    }
}
