package com.lanmelor;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.LinkedHashMap;
import java.util.Map;

/** GeoJSON "Feature": a geometry with an id and named properties; {@link FeatureCollection} lists them. */
@JSONType(orders = {"type", "id", "bbox", "geometry", "properties"}, typeName = "Feature")
public class Feature extends BaseValueModel {
    public String id;
    public BaseValueModel geometry;
    public Map<String, String> properties = new LinkedHashMap<>();

    public Feature() {
        super("Feature");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BaseValueModel getGeometry() {
        return geometry;
    }

    public void setGeometry(BaseValueModel geometry) {
        this.geometry = geometry;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
