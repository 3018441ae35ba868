/*
 * Converts LocalDateTime on the mapped side to java.sql.Timestamp on the persisted side and back.
 * Null maps to null in both directions, the type argument of convertToMapped is unused, and a
 * wrong input class fails with ClassCastException.
 */
package persistence.converters;

import f5.b_2;

import java.sql.Timestamp;
import java.time.LocalDateTime;

public final class LocalDateTimeConverter implements b_2 {

    @Override
    public final Object convertToMapped(final Class type,
                                        final Object persisted) {
        return fromSqlTimestamp((java.sql.Timestamp) persisted);
    }

    @Override
    public Object convertToPersisted(Object date) {
        return toSqlTimestamp((LocalDateTime) date);
    }

    @Override
    public final Class getMappedType() {
        return LocalDateTime.class;
    }

    @Override
    public Class getPersistedType() {
        return Timestamp.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    public static java.sql.Timestamp toSqlTimestamp(LocalDateTime date) {
        // Timestamp.valueOf reads the fields in the JVM default time zone and toLocalDateTime
        // reads them back in that zone, so a round trip keeps the same wall-clock fields and
        // nanoseconds.
        return date == null ? null : java.sql.Timestamp.valueOf(date);
    }

    public static LocalDateTime fromSqlTimestamp(java.sql.Timestamp date) {
        return date == null ? null : date.toLocalDateTime();
    }
}
