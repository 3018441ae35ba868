/*
 * Maps a Java double type to a SQL REAL column; 7 is java.sql.Types.REAL, while reads use
 * getDouble and box the result.
 */
package app.sql.types;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import sqlbase.BaseSqlType;

public final class DoubleType extends BaseSqlType {

  public DoubleType(Class javaType) {
    super(7, javaType);
  }

  @Override
  public final Object getKeyword() {
    return Keyword.REAL;
  }

  @Override
  public final Object readValue(ResultSet resultSet, int column) throws SQLException {
    return resultSet.getDouble(column);
  }

}
