/*
 * Fastjson model for a MultiPoint geometry; the type name is fixed in the constructor and fields
 * serialize in the order type, bbox, coordinates.
 */
package com.lanmelor;

import com.alibaba.fastjson.annotation.JSONType;

@JSONType(orders = {"type", "bbox", "coordinates"}, typeName = "MultiPoint")
public class MultiPointGeometry extends BaseValueModel {
    // One inner array per point; null until set.
    public double[][] coordinates;

    public MultiPointGeometry() {
        super("MultiPoint");
    }

    public void setCoordinates(double[][] coordinates) {
        this.coordinates = coordinates;
    }

    public double[][] getCoordinates() {
        return this.coordinates;
    }
}
