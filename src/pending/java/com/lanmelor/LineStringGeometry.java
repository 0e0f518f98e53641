package com.lanmelor;

/**
 * 线
 */
@JsonTypeOrder(orders = {"type", "bbox", "coordinates"}, typeName = "LineString")
public class LineStringGeometry extends BaseValueModel {
    // Each inner array is one position of the line, in order.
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
