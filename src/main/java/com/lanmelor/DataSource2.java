package com.lanmelor;

import java.util.Map;

import org.json.JSONObject;

/** A node of a template expression: evaluated against the template's data tables. */
public interface DataSource2 {
    Object evaluate(Map<String, JSONObject> tables);

    String toExpressionString();

    NodeType getType();
}
