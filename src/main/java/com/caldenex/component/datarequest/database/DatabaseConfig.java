package com.caldenex.component.datarequest.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the database file of a {@link BaseContentProvider}; an empty name keeps it in memory.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DatabaseConfig {

    String name();

    int version() default 1;
}
