/*
 * Converts LocalDate values on the mapped side to java.sql.Date on the persisted side and back,
 * under the b_2 contract. Null passes through as null both ways, convertToMapped ignores its type
 * argument, and an input of another class fails with ClassCastException.
 */
package persistence.converters;

import f5.b_2;

import java.sql.Date;
import java.time.LocalDate;

public final class LocalDateConverter implements b_2 {

    @Override
    public final Object convertToMapped(final Class type,
                                        final Object persisted) {
        return fromSqlDate((java.sql.Date) persisted);
    }

    @Override
    public Object convertToPersisted(Object date) {
        return toSqlDate((LocalDate) date);
    }

    @Override
    public final Class getMappedType() {
        return LocalDate.class;
    }

    @Override
    public Class getPersistedType() {
        return Date.class;
    }

    @Override
    public Integer getPersistedSize() {
        return null;
    }

    public static java.sql.Date toSqlDate(LocalDate date) {
        return date == null ? null : java.sql.Date.valueOf(date);
    }

    /**
     * toLocalDate reads back the year, month and day that Date.valueOf stored, so a round trip
     * returns an equal LocalDate.
     */
    public static LocalDate fromSqlDate(java.sql.Date date) {
        return date == null ? null : date.toLocalDate();
    }
}
