/*
 * Maps a JDBC type code from java.sql.Types to the Java class used to hold values of that type.
 * The mapping is a default method, so an implementation may override it or keep it as is.
 * TypeConverterFactory falls back to an anonymous instance that uses only this default. Codes that
 * no case names end at Object.
 */
package org.lanmerix.api.coverter;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLXML;
import java.sql.Struct;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public interface TypeConverter {

    /**
     * Temporal codes map to java.time classes rather than the java.sql ones: TIMESTAMP gives
     * LocalDateTime, DATE gives LocalDate and TIME gives LocalTime. Both FLOAT and REAL give
     * Float, while DOUBLE gives Double.
     */
    default Class<?> convert(int jdbcType) {
        switch (jdbcType) {
            case Types.BIT:
            case Types.BOOLEAN:
                return Boolean.class;
            case Types.CHAR:
            case Types.NCHAR:
            case Types.VARCHAR:
            case Types.NVARCHAR:
            case Types.LONGVARCHAR:
            case Types.LONGNVARCHAR:
                return String.class;
            case Types.BINARY:
            case Types.LONGVARBINARY:
            case Types.VARBINARY:
                return byte[].class;
            case Types.BLOB:
                return Blob.class;
            case Types.TINYINT:
                return Byte.class;
            case Types.REF:
                return Ref.class;
            case Types.DOUBLE:
                return Double.class;
            case Types.FLOAT:
            case Types.REAL:
                return Float.class;
            case Types.SMALLINT:
                return Short.class;
            case Types.INTEGER:
                return Integer.class;
            case Types.BIGINT:
                return Long.class;
            case Types.TIMESTAMP:
                return LocalDateTime.class;
            case Types.DECIMAL:
            case Types.NUMERIC:
                return BigDecimal.class;
            case Types.JAVA_OBJECT:
            case Types.OTHER:
                return Object.class;
            case Types.CLOB:
            case Types.NCLOB:
                return Clob.class;
            case Types.ARRAY:
                return Array.class;
            case Types.STRUCT:
                return Struct.class;
            case Types.ROWID:
                return RowId.class;
            case Types.SQLXML:
                return SQLXML.class;
            case Types.REF_CURSOR:
                return ResultSet.class;
            case Types.DATE:
                return LocalDate.class;
            // The NULL type code gives Void.class, which keeps it apart from the Object.class
            // fallback below.
            case Types.NULL:
                return Void.class;
            case Types.TIME:
                return LocalTime.class;
        }
        // Any unmatched code, such as a vendor-specific one, gets Object.class, the same result as
        // JAVA_OBJECT and OTHER.
        return Object.class;
    }
}
