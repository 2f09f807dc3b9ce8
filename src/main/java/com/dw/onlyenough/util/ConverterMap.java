/*
 * Turns an object's non-null instance fields into a name-to-value map by reflection.
 */
package com.dw.onlyenough.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class ConverterMap {

    /** The object's own instance fields as a form map; null fields are left out. */
    public static Map<String, Object> Obj2Map(Object obj) {
        Map<String, Object> map = new HashMap<>();
        // getDeclaredFields sees only fields declared on the runtime class, so inherited fields
        // are left out; a null obj throws here.
        for (Field f : obj.getClass().getDeclaredFields()) {
            // Skips static fields and synthetic fields such as a hidden reference to an outer
            // instance.
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            try {
                Object value = f.get(obj);
                if (value != null) map.put(f.getName(), value);
            } catch (IllegalAccessException e) {
                // The exception is wrapped unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
