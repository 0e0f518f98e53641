/*
 * Builds a javascript: URL string that calls a named function, writing each argument through
 * appendJsArgument and separating the arguments with commas.
 */
package com.lanmelor;

/**
 * 拼接 javascript: 调用语句的工具类
 */
public class JsCallBuilder {

    /**
     * A null params array gives an empty call. For example, buildJsCall("f", "a", null) gives
     * javascript:f('a','').
     */
    public static String buildJsCall(String function, Object... params) {
        StringBuilder builder = new StringBuilder();
        builder.append("javascript:").append(function).append("(");
        if (null != params) {
            for (int i = 0; i < params.length; i++) {
                appendJsArgument(builder, params[i]);
                if (i != params.length - 1) {
                    builder.append(",");
                }
            }
        }
        return builder.append(")").toString();
    }

    public static void appendJsArgument(StringBuilder builder, Object data) {
        if (null == data) {
            data = "";
        }
        // 以"{"开头的参数按JSON对象原样拼接，其余按单引号字符串拼接
        if (data.toString().startsWith("{")) {
            builder.append(data);
        } else {
            builder.append("'").append(escapeJsString(data.toString())).append("'");
        }
    }

    // 转义单引号字符串中的特殊字符，防止参数跳出字符串
    private static String escapeJsString(String value) {
        // Backslashes are doubled first, so the backslashes added for quotes and newlines are not
        // escaped a second time.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
