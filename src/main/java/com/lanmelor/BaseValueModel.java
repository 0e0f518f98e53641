/*
 * Abstract base for JSON-mapped geometry and feature models: each subclass fixes its type string
 * through the constructor, and a settable double array holds its numeric values.
 */
package com.lanmelor;

import com.alibaba.fastjson.annotation.JSONType;

/**
 * fastjson reads the "type" key to pick which listed subclass to build when deserializing.
 */
@JSONType(
        typeKey = "type",
        seeAlso = {Feature.class, LineStringGeometry.class, MultiLineStringGeometry.class, GeoPoint.class, MultiPointGeometry.class, PolygonGeometry.class, MultiPolygonGeometry.class, GeometryCollection.class, FeatureCollection.class})
public abstract class BaseValueModel {

    public final String type;
    public double[] values;

    public BaseValueModel(final String type) {
        super();
        this.type = type;
    }

    public String getType() {
        return type;
    }


    public double[] getValues() {
        return values;
    }


    public void setValues(double[] values) {
        this.values = values;
    }


}
