/*
 * Wraps a latitude, longitude, altitude and optional query as a GEO-typed ZXing parsed result. Two
 * formatters turn the same fields into text: a geo: URI and a human-readable line.
 */
package com.lanmelor;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;

/**
 * Represents a parsed result that encodes a geographic coordinate.
 */
public final class GeoParsedResult extends ParsedResult {

  public final double latitude;
  public final double longitude;
  public final double altitude;
  public final String query;

  public GeoParsedResult(double latitude, double longitude, double altitude, String query) {
    super(ParsedResultType.GEO);
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
    this.query = query;
  }

  
  public double getLatitude() {
    return latitude;
  }

  
  public double getLongitude() {
    return longitude;
  }
  
  
  public double getAltitude() {
    return altitude;
  }

  
  public String getQuery() {
    return query;
  }

  /**
   * @return URI representing the geographic coordinates and query
   */
  public String toGeoURI() {
    StringBuilder result = new StringBuilder();
    result.append("geo:");
    result.append(latitude);
    result.append(',');
    result.append(longitude);
    // Only a strictly positive altitude is written, so 0 and negative values are dropped: lat
    // 40.0, lon -74.0, altitude 0, null query gives "geo:40.0,-74.0".
    if (altitude > 0.0) {
      result.append(',');
      result.append(altitude);
    }
    // The query is appended as given: altitude 10.5 with query "q=x" gives
    // "geo:40.0,-74.0,10.5?q=x".
    if (query != null) {
      result.append('?');
      result.append(query);
    }
    return result.toString();
  }

  @Override
  public String getDisplayResult() {
    // Same rules as toGeoURI in a readable form: the values above give "40.0, -74.0, 10.5m (q=x)".
    // The 20 is only the initial capacity.
    StringBuilder result = new StringBuilder(20);
    result.append(latitude);
    result.append(", ");
    result.append(longitude);
    if (altitude > 0.0) {
      result.append(", ");
      result.append(altitude);
      result.append('m');
    }
    if (query != null) {
      result.append(" (");
      result.append(query);
      result.append(')');
    }
    return result.toString();
  }

}
