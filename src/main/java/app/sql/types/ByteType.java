/*
 * Maps a Java byte type to a SQL TINYINT column; -6 is java.sql.Types.TINYINT, and values are read
 * with getByte and boxed.
 */
package app.sql.types;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import sqlbase.BaseSqlType;

public final class ByteType extends BaseSqlType {

  public ByteType(Class javaType) {
    super(-6, javaType);
  }

    @Override
    public final Object getKeyword() {
        return Keyword.TINYINT;
    }

  @Override
  public final Object readValue(ResultSet resultSet, int column) throws SQLException {
    return resultSet.getByte(column);
  }
}
