/*
 * Resolves a whole-value "${...}" placeholder against a JSON object using the configured parser
 * factory, and otherwise returns the input unchanged.
 */
package com.lanmelor;

import android.text.TextUtils;

import org.json.JSONObject;

public class PlaceholderResolver {

    public static String resolvePlaceholder(String value, JSONObject container) {
        String originalValue = value;

        if (!TextUtils.isEmpty(value) && container != null) {
            try {

                // Only a value that is entirely a placeholder is resolved: "${a.b}" gives the
                // expression "a.b", while "x${a}" is returned as it is.
                if (value.startsWith("${") && value.endsWith("}")) {
                    // 提取表达式并解析
                    JsonParserFactory factory = ConfigManager.getInstance().getParserFactory();
                    if (factory == null) return originalValue;

                    String expression = value.substring(2, value.length() - 1);
                    JsonParserFactory.JsonParser expr = factory.createParser(expression);
                    if (expr == null) return originalValue;

                    // A non-string result throws ClassCastException, which the catch below turns
                    // into returning the original value.
                    return (String) expr.parse(container);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return originalValue;
    }

}
