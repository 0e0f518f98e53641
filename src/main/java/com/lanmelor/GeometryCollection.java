package com.lanmelor;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;
import java.util.List;

/** GeoJSON "GeometryCollection": a list of geometries of any type. */
@JSONType(orders = {"type", "bbox", "geometries"}, typeName = "GeometryCollection")
public class GeometryCollection extends BaseValueModel {
    public List<BaseValueModel> geometries = new ArrayList<>();

    public GeometryCollection() {
        super("GeometryCollection");
    }

    public List<BaseValueModel> getGeometries() {
        return geometries;
    }
}
