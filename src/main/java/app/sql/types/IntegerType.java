/*
 * Maps a Java int type to the SQL INTEGER keyword and reads with getInt, which yields 0 for SQL
 * NULL; the caller supplies the JDBC type code.
 */
package app.sql.types;

import io.requery.sql.Keyword;

import java.sql.ResultSet;
import java.sql.SQLException;

import sqlbase.BaseSqlType;

public final class IntegerType extends BaseSqlType {

    @Override
    public final Object getKeyword() {
        return Keyword.INTEGER;
    }

  @Override
  public final Object readValue(ResultSet resultSet, int column) throws SQLException {
    return resultSet.getInt(column);
  }

    public IntegerType(int sqlType, Class javaType) {
        super(sqlType, javaType);
    }
}
