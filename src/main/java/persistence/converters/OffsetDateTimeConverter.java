/*
 * Converts OffsetDateTime to java.sql.Timestamp and back by way of the instant, so the moment in
 * time survives a round trip but the original offset does not; null maps to null.
 */
package persistence.converters;

import f5.b_2;

import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.time.ZoneId;

public final class OffsetDateTimeConverter implements b_2 {

    @Override
    public final Object convertToMapped(final Class type,
                                        final Object persisted) {
        Timestamp date = (Timestamp) persisted;
        // The stored instant is rebuilt with the offset of the JVM default zone at that moment, so
        // a value written with offset +09:00 reads back as the same instant at the default zone's
        // offset.
        return date == null ? null : java.time.OffsetDateTime.ofInstant(
                date.toInstant(), ZoneId.systemDefault());
    }

    @Override
    public Object convertToPersisted(Object date) {
        return toTimestamp((OffsetDateTime) date);
    }

    @Override
    public Class getMappedType() {
        return OffsetDateTime.class;
    }

    @Override
    public Class getPersistedType() {
        return Timestamp.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    public static Timestamp toTimestamp(final OffsetDateTime temporal) {
        return temporal == null ? null : Timestamp.from(temporal.toInstant());
    }
}
