package com.lanmelor;

import com.alibaba.fastjson.annotation.JSONType;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON model typed as FeatureCollection that holds a list of features, starting empty rather than
 * null; fastjson writes type, bbox and coordinates in that order.
 */
@JSONType(typeName = "FeatureCollection", orders = {"type", "bbox", "coordinates"})
public class FeatureCollection extends BaseValueModel {
    public List<Feature> features = new ArrayList<>();

    public FeatureCollection() {
        super("FeatureCollection");
    }

    public List<Feature> getFeatures() {
        return features;
    }
}
