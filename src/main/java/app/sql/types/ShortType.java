/*
 * Maps a Java short type to the SQL SMALLINT keyword and reads with getShort, which yields 0 for
 * SQL NULL; the caller passes the JDBC type code.
 */
package app.sql.types;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import sqlbase.BaseSqlType;

public final class ShortType extends BaseSqlType {

  @Override
  public final Object getKeyword() {
    return Keyword.SMALLINT;
  }

  @Override
  public final Object readValue(ResultSet resultSet, int column) throws SQLException {
    return resultSet.getShort(column);
  }

    public ShortType(int sqlType, Class javaType) {
        super(sqlType, javaType);
    }
}
