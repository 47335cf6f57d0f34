/*
 * Stand-in for the ByteDance content SDK's reflection helper (com.bytedance.sdk.dp.utils), which no
 * registry serves: reads a static field of a class named at run time.
 */
package com.bytedance.sdk.dp.utils;

import java.lang.reflect.Field;

public class Reflector {
    private final Class<?> type;
    private Field field;

    private Reflector(Class<?> type) {
        this.type = type;
    }

    public static Reflector on(String className) throws ClassNotFoundException {
        return new Reflector(Class.forName(className));
    }

    public Reflector field(String name) throws NoSuchFieldException {
        field = type.getDeclaredField(name);
        field.setAccessible(true);
        return this;
    }

    /** The static field's value. */
    @SuppressWarnings("unchecked")
    public <T> T get() throws IllegalAccessException {
        return (T) field.get(null);
    }
}
