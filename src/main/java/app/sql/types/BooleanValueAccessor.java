/*
 * Contract for reading a boolean column and binding a boolean parameter as primitive values,
 * addressed by JDBC index.
 */
package app.sql.types;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import sqlbase.SqlTypeMarker;

public interface BooleanValueAccessor extends SqlTypeMarker {

  boolean readBoolean(ResultSet resultSet, int column) throws SQLException;

  void bindBoolean(PreparedStatement stmt, int index, boolean value) throws SQLException;

}
