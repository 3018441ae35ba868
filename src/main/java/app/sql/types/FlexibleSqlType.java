/*
 * One SQL type class that covers several column kinds, selected by typeCode: binary, blob, clob,
 * date, decimal, timestamp, time, varbinary and varchar. typeCode drives the keyword, the read
 * method, binding, length and the binary flag, while the JDBC type code passed to the base class
 * is what null binding uses. The no-argument constructor builds a varchar mapping for String.
 * Codes outside 0 to 9 fall back to varchar for the keyword and readValue but to the base class
 * for length, optional reads and the binary flag.
 */
package app.sql.types;

import io.requery.sql.Keyword;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import sqlbase.BaseSqlType;

public final class FlexibleSqlType extends BaseSqlType {

    /**
     * Selects the column kind; 9 means varchar, the value the no-argument constructor uses.
     */
    public final int typeCode;

  public FlexibleSqlType(Class javaType, int sqlType, int typeCode) {
    super(sqlType, javaType);
    this.typeCode = typeCode;
  }

    public FlexibleSqlType() {
        // 12 is java.sql.Types.VARCHAR.
        super(12, String.class);
        this.typeCode = 9;
    }

    @Override
    public final Object getKeyword() {
        // Codes 3 and 5 both give DATE; they differ only in binding, where 3 expects java.sql.Date
        // and 5 converts a java.util.Date.
        switch (this.typeCode) {
            case 0:
                return Keyword.BINARY;
            case 1:
                return Keyword.BLOB;
            case 2:
                return Keyword.CLOB;
            case 3:
                return Keyword.DATE;
            case 4:
                return Keyword.DECIMAL;
            case 5:
                return Keyword.DATE;
            case 6:
                return Keyword.TIMESTAMP;
            case 7:
                return Keyword.TIME;
            case 8:
                return Keyword.VARBINARY;
            case 9:
            default:
                return Keyword.VARCHAR;
        }
    }

    @Override
    public Integer getLength() {
        // Only varchar gets a fixed length of 255; other codes take the base class length.
        return this.typeCode != 9 ? super.getLength() : 255;
    }

    @Override
    public Object readOptionalValue(ResultSet results, int column) throws SQLException {
        // Varchar reads the string directly; other codes go through the base class's optional
        // read.
        return this.typeCode != 9 ? super.readOptionalValue(results, column) : results.getString(column);
    }

    @Override
    public boolean isBinary() {
        // Codes 8 and 9 report binary; all other codes take the base class answer.
        switch (this.typeCode) {
            case 8:
            case 9:
                return true;
            default:
                return super.isBinary();
        }
    }

    @Override
    public void bindValue(PreparedStatement statement, int index, Object value) {
        try {
            switch (this.typeCode) {
                // A null value binds SQL NULL using the JDBC type code given to the constructor.
                case 3:
                    Date sqlDate = (Date)value;
                    if (sqlDate == null) {
                        statement.setNull(index, this.sqlType);
                    } else {
                        statement.setDate(index, sqlDate);
                    }
                    break;
                case 5:
                    java.util.Date utilDate = (java.util.Date)value;
                    if (utilDate == null) {
                        statement.setNull(index, this.sqlType);
                    } else {
                        // Copies the epoch milliseconds, so a java.util.Date at 86400000 ms binds
                        // as a java.sql.Date holding 86400000 ms.
                        Date converted = new Date(utilDate.getTime());
                        statement.setDate(index, converted);
                    }
                    break;
                default:
                    super.bindValue(statement, index, value);
            }
        } catch (Throwable thrown) {
            // Any SQLException, or a ClassCastException from a value of the wrong class,
            // propagates unchanged even though bindValue declares no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object readValue(ResultSet resultSet, int column) throws SQLException {
        // Codes 0 and 8 both read raw bytes, and codes 3 and 5 both read java.sql.Date.
        switch (this.typeCode) {
      case 0:
        return resultSet.getBytes(column);
      case 1:
        return resultSet.getBlob(column);
      case 2:
        return resultSet.getClob(column);
      case 3:
        return resultSet.getDate(column);
      case 4:
        return resultSet.getBigDecimal(column);
      case 5:
        return resultSet.getDate(column);
      case 6:
        return resultSet.getTimestamp(column);
      case 7:
        return resultSet.getTime(column);
      case 8:
        return resultSet.getBytes(column);
      case 9:
      default:
        return resultSet.getString(column);
        }
    }

    // rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable propagates; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
