/*
 * Maps a Java float type to a SQL FLOAT column; 6 is java.sql.Types.FLOAT, and reads use getFloat
 * boxed to Float.
 */
package app.sql.types;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import sqlbase.BaseSqlType;

public final class FloatType extends BaseSqlType {

  public FloatType(Class javaType) {
    super(6, javaType);
  }

    @Override
    public final Object getKeyword() {
        return Keyword.FLOAT;
    }

  @Override
  public final Object readValue(ResultSet resultSet, int column) throws SQLException {
    return resultSet.getFloat(column);
  }

}
