/*
 * Stores a ZonedDateTime as the Timestamp of its instant and rebuilds it in the JVM default zone
 * on read, so the instant is kept while the original zone is replaced; null maps to null both
 * ways.
 */
package persistence.converters;

import f5.b_2;

import java.sql.Timestamp;
import java.time.ZoneId;
import java.time.ZonedDateTime;

/**
 * Converter between {@code java.time.ZonedDateTime} and {@code java.sql.Timestamp}. Also see
 * {@code OffsetDateTimeConverter}.
 */
public final class ZonedDateTimeConverter implements b_2 {

    @Override
    public final Object convertToMapped(final Class type,
                                        final Object persisted) {
        Timestamp date = (Timestamp) persisted;
        // When the default zone differs from the one written, the result is the same instant but
        // not equal by equals, since ZonedDateTime.equals also compares the zone.
        return date == null ? null : ZonedDateTime.ofInstant(
                date.toInstant(), ZoneId.systemDefault());
    }

    @Override
    public Object convertToPersisted(Object date) {
        return toTimestamp((ZonedDateTime) date);
    }

    @Override
    public Class getMappedType() {
        return ZonedDateTime.class;
    }

    @Override
    public Class getPersistedType() {
        return Timestamp.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    /**
     * Timestamp.from keeps the instant's seconds and nanoseconds; the zone is dropped here.
     */
    public static Timestamp toTimestamp(final ZonedDateTime temporal) {
        return temporal == null ? null : Timestamp.from(temporal.toInstant());
    }
}
