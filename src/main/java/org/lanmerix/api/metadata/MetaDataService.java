/*
 * Reads JDBC DatabaseMetaData and turns it into Table and Column lists or a primary-key column
 * name. Each full-argument query runs through runWithMetaData, which borrows a connection from the
 * DataSource for that one call. The shorter overloads first open a separate connection only to
 * read its current catalog and schema. They close it and then delegate, so one call opens two
 * connections in turn. The class is abstract, so callers need a subclass such as
 * DefaultMetadataService.
 */
package org.lanmerix.api.metadata;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.lanmerix.db.Column;
import org.lanmerix.db.Table;

public abstract class MetaDataService {
    /**
     * Package-private and shared by every query; no connection is kept, and each call gets its
     * own.
     */
    DataSource dataSource;

    public MetaDataService(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public String getDatabaseProductName() throws SQLException {
        return runWithMetaData(DatabaseMetaData::getDatabaseProductName);
    }

    public List<Table> getTables() throws SQLException {
        try (Connection conn = dataSource.getConnection()) {
            // Null table pattern and null types go straight to DatabaseMetaData.getTables, where
            // null types means every table type is returned.
            return getTables(conn.getCatalog(), conn.getSchema(), null, null);
        }
    }


    public List<Table> getTables(String tableNamePattern, String[] types) throws SQLException {
        try (Connection conn = dataSource.getConnection()) {
            return getTables(conn.getCatalog(), conn.getSchema(), tableNamePattern, types);
        }
    }

    /**
     * Rows are copied into Table objects while the ResultSet is still open, because
     * runWithMetaData closes the connection as soon as this lambda returns.
     */
    public List<Table> getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
        return runWithMetaData(metaData -> {
            try (ResultSet rs = metaData.getTables(catalog, schemaPattern, tableNamePattern, types)) {
                List<Table> tables = new ArrayList<>();
                while (rs.next()) {
                    Table table = Table.builder()
                            .tableCat(rs.getString("TABLE_CAT"))
                            .tableSchema(rs.getString("TABLE_SCHEM"))
                            .tableName(rs.getString("TABLE_NAME"))
                            .tableType(rs.getString("TABLE_TYPE"))
                            .remarks(rs.getString("REMARKS"))
                            .build();
                    tables.add(table);
                }
                return tables;
            }
        });
    }

    public List<Column> getColumns() throws SQLException {
        try (Connection conn = dataSource.getConnection()) {
            return getColumns(conn.getCatalog(), conn.getSchema(), null, null);
        }
    }

    public List<Column> getColumns(String tableNamePattern) throws SQLException {
        try (Connection conn = dataSource.getConnection()) {
            return getColumns(conn.getCatalog(), conn.getSchema(), tableNamePattern, null);
        }
    }

    public List<Column> getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
        return runWithMetaData(metaData -> {
            try (ResultSet rs = metaData.getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern)) {
                return getColumnListFromResultSet(rs);
            }
        });
    }

    /**
     * Only the first row is read, so a composite key gives one column. JDBC orders these rows by
     * COLUMN_NAME, so a key of (id, code) returns "code".
     */
    public String getPrimaryKey(String table) throws SQLException {
        try (Connection conn = dataSource.getConnection()) {
            return getPrimaryKey(conn.getCatalog(), conn.getSchema(), table);
        }
    }

    public String getPrimaryKey(String catalog, String schema, String table) throws SQLException {
        return runWithMetaData(metaData -> {
            try (ResultSet rs = metaData.getPrimaryKeys(catalog, schema, table)) {
                if (rs.next()) {
                    try {
                        return rs.getString("COLUMN_NAME");
                    } catch (SQLException e) {
                        // column not found
                        if ("42S22".equals(e.getSQLState())) {
                            // Only SQLState 42S22 is treated as no key; any other SQLException is
                            // rethrown to the caller.
                            return "";
                        } else {
                            throw e;
                        }
                    }
                } else {
                    // A table without a primary key yields an empty string, never null, so callers
                    // should test isEmpty rather than compare with null.
                    return "";
                }
            }
        });
    }

    private static List<Column> getColumnListFromResultSet(ResultSet rs) throws SQLException {
        List<Column> columns = new ArrayList<>();
        while (rs.next()) {
            // Nullable is false only for columnNoNulls (0), so columnNullableUnknown (2) counts as
            // nullable. Autoincrement is true only for an exact "YES", so an empty "unknown" value
            // reads as false. getInt returns 0 for SQL NULL, so a missing DECIMAL_DIGITS becomes
            // 0.
            Column column = Column.builder()
                    .tableCat(rs.getString("TABLE_CAT"))
                    .tableSchema(rs.getString("TABLE_SCHEM"))
                    .tableName(rs.getString("TABLE_NAME"))
                    .columnName(rs.getString("COLUMN_NAME"))
                    .dataType(rs.getInt("DATA_TYPE"))
                    .columnSize(rs.getInt("COLUMN_SIZE"))
                    .decimalDigits(rs.getInt("DECIMAL_DIGITS"))
                    .nullable(rs.getInt("NULLABLE") > DatabaseMetaData.columnNoNulls)
                    .remarks(rs.getString("REMARKS"))
                    .columnDef(rs.getString("COLUMN_DEF"))
                    .isAutoincrement("YES".equals(rs.getString("IS_AUTOINCREMENT")))
                    .ordinalPosition(rs.getInt("ORDINAL_POSITION"))
                    .build();
            columns.add(column);
        }
        return columns;
    }

    /**
     * Opens a connection, applies the function to its metadata, and closes the connection once the
     * function returns, so the function must read any ResultSet it opens before it returns.
     */
    protected <T> T runWithMetaData(SQLFunction<DatabaseMetaData, T> function) throws SQLException {
        try (Connection conn = dataSource.getConnection()) {
            DatabaseMetaData metaData = conn.getMetaData();
            return function.apply(metaData);
        }
    }

    /**
     * Lets metadata lambdas throw the checked SQLException, which java.util.function.Function
     * would not allow.
     */
    @FunctionalInterface
    protected interface SQLFunction<T, R> {
        R apply(T t) throws SQLException;
    }

}
