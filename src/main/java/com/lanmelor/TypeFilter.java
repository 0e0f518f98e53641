package com.lanmelor;

/**
 * 类型过滤器
 */
public interface TypeFilter {
    /**
     * 判断是否支持该类型
     *
     * @param type 类型
     * @return 是否支持
     */
    boolean isSupported( final Class<?> type );

    /**
     * 判断字段包装器是否匹配
     *
     * @param wrapper 字段包装器
     * @return 是否匹配
     */
    boolean matches( final FieldWrapper wrapper );
}
