/*
 * Maps a Java boolean type to a SQL BOOLEAN column, offering primitive read and bind methods from
 * BooleanValueAccessor alongside the boxed readValue path of the base type.
 */
package app.sql.types;

import io.requery.sql.Keyword;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import sqlbase.BaseSqlType;

public final class BooleanType extends BaseSqlType implements BooleanValueAccessor {

  public BooleanType(Class javaType) {
    // 16 is java.sql.Types.BOOLEAN.
    super(16, javaType);
  }

    @Override
    public final Object getKeyword() {
        return Keyword.BOOLEAN;
    }

    @Override
    public final boolean readBoolean(ResultSet results, int column) throws SQLException {
        return results.getBoolean(column);
    }

    @Override
    public final void bindBoolean(PreparedStatement statement, int index, boolean value) throws SQLException {
        statement.setBoolean(index, value);
    }

  @Override
  public final Object readValue(ResultSet resultSet, int column) throws SQLException {
    // The result is boxed to Boolean; JDBC getBoolean returns false for SQL NULL.
    return resultSet.getBoolean(column);
  }
}
