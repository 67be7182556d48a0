/*
 * Field annotation that picks a dictionary either by code or by an inline map.
 */
package com.gartera.dict;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字典注解
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Dict {
    /**
     * 字典code
     */
    String dictCode() default "";

    /**
     * 字典键值映射
     */
    String dictMap() default "";

    /**
     * Both separators are passed to String.split, so they are regular expressions.
     */
    String sepDict() default ";";

    String sepPair() default "=";
}
