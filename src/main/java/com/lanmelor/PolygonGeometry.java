/*
 * Polygon geometry model for fastjson, serialized with type name Polygon and properties ordered
 * type, bbox, coordinates; coordinates are held as nested double arrays.
 */
package com.lanmelor;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType(orders = {"type", "bbox", "coordinates"}, typeName = "Polygon")
public class PolygonGeometry extends BaseValueModel {
    public double[][][] coordinates;

    public PolygonGeometry() {
        super("Polygon");
    }

    public void setCoordinates(double[][][] coordinates) {
        this.coordinates = coordinates;
    }

    public double[][][] getCoordinates() {
        return coordinates;
    }
}
