/*
 * Lazily builds one shared TypeConverter through SpiUtils.getSingle. If that lookup throws a
 * RuntimeException, it uses the interface's default mapping instead.
 */
package org.lanmerix.api.coverter;

import org.lanmerix.util.SpiUtils;

public class TypeConverterFactory {

    private static TypeConverter INSTANCE;

    public static TypeConverter getConverter() {
        if (INSTANCE == null) {
            try {
                INSTANCE = SpiUtils.getSingle(TypeConverter.class);
            } catch (RuntimeException e) {
                INSTANCE = new TypeConverter() {
                };
            }
        }
        return INSTANCE;
    }

}
