package com.lanmelor;

import app.trim.model.TrimPathType;

/** The trim-path model of a shape layer: start, end and offset values and how they apply. */
public class ShapeTrimData {
    public final String name;
    public final TrimPathType trimPath;
    public final KeyframedValue<Float, Float> opacity;
    public final KeyframedValue<Float, Float> stroke;
    public final KeyframedValue<Float, Float> fill;
    public final boolean hidden;

    public ShapeTrimData(String name, TrimPathType trimPath, KeyframedValue<Float, Float> start,
            KeyframedValue<Float, Float> end, KeyframedValue<Float, Float> offset, boolean hidden) {
        this.name = name;
        this.trimPath = trimPath;
        this.opacity = start;
        this.stroke = end;
        this.fill = offset;
        this.hidden = hidden;
    }
}
