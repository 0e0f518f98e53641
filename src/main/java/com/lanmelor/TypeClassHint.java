package com.lanmelor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import org.checkerframework.framework.qual.SubtypeOf;

/**
 * 类型提示注解，可用于类型使用处与类型参数。
 */
@SubtypeOf(TypeClassHintProcessor.class)
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeClassHint {
    /**
     * 提示的目标类型
     *
     * @return 目标类型，默认为 Object
     */
    Class<?> value() default Object.class;
}
