/*
 * Converts LocalTime to java.sql.Time and back, mapping null to null both ways; convertToMapped
 * ignores its type argument and casts the persisted value.
 */
package persistence.converters;

import f5.b_2;

import java.sql.Time;
import java.time.LocalTime;

public final class LocalTimeConverter implements b_2 {

    @Override
    public final Object convertToMapped(final Class type,
                                        final Object persisted) {
        return fromSqlTime((Time) persisted);
    }

    @Override
    public Object convertToPersisted(Object date) {
        return toSqlTime((LocalTime) date);
    }

    @Override
    public final Class getMappedType() {
        return LocalTime.class;
    }

    @Override
    public Class getPersistedType() {
        return Time.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    public static Time toSqlTime(LocalTime date) {
        // Time.valueOf keeps only hour, minute and second, so 10:15:30.5 is stored as 10:15:30 and
        // reads back without the half second.
        return date == null ? null : Time.valueOf(date);
    }

    public static LocalTime fromSqlTime(Time date) {
        return date == null ? null : date.toLocalTime();
    }
}
