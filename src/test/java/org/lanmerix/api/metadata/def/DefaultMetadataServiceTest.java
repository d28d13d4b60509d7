/*
 * Checks what the default metadata service reads over JDBC from an in-memory H2 database. It
 * covers the product name, table names and remarks, and column names, types, positions,
 * nullability and remarks. It also covers primary keys. The schema has a keyed table with
 * comments, a keyless table and a view.
 */
package org.lanmerix.api.metadata.def;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;
import java.util.stream.Collectors;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lanmerix.db.Column;
import org.lanmerix.db.Table;

class DefaultMetadataServiceTest {

    /**
     * Keeps the in-memory database alive between setUp and the test, since H2 drops it when the
     * last connection closes.
     */
    static Connection keepAlive;
    static DefaultMetadataService service;

    @BeforeAll
    static void setUp() throws Exception {
        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL("jdbc:h2:mem:meta");
        keepAlive = ds.getConnection();
        try (Statement st = keepAlive.createStatement()) {
            // user_name is NOT NULL, so it reports not nullable, while avatar stays nullable; the
            // inline COMMENT becomes the column remark.
            st.execute("CREATE TABLE user_info(user_id BIGINT PRIMARY KEY, user_name VARCHAR(50) NOT NULL COMMENT 'login name', avatar VARBINARY(100))");
            st.execute("COMMENT ON TABLE user_info IS 'Users'");
            st.execute("CREATE TABLE log_line(msg VARCHAR(200))");
            // The view must not appear when only TABLE is requested.
            st.execute("CREATE VIEW user_view AS SELECT user_id FROM user_info");
        }
        service = new DefaultMetadataService(ds);
    }

    @AfterAll
    static void tearDown() throws Exception {
        keepAlive.close();
    }

    @Test
    void readsProductTablesColumnsAndKeys() throws Exception {
        assertEquals("H2", service.getDatabaseProductName());

        List<Table> tables = service.getTables(null, new String[]{"TABLE"});
        // H2 reports unquoted names in upper case; sorting keeps the check independent of the
        // order tables come back in.
        assertEquals(List.of("LOG_LINE", "USER_INFO"), tables.stream().map(Table::getTableName).sorted().collect(Collectors.toList()));
        Table userInfo = tables.stream().filter(t -> t.getTableName().equals("USER_INFO")).findFirst().orElseThrow();
        assertEquals("Users", userInfo.getRemarks());

        List<Column> columns = service.getColumns("USER_INFO");
        assertEquals(List.of("USER_ID", "USER_NAME", "AVATAR"), columns.stream().map(Column::getColumnName).collect(Collectors.toList()));
        assertEquals(List.of(Types.BIGINT, Types.VARCHAR, Types.VARBINARY), columns.stream().map(Column::getDataType).collect(Collectors.toList()));
        // Positions start at 1, following JDBC's ORDINAL_POSITION.
        assertEquals(List.of(1, 2, 3), columns.stream().map(Column::getOrdinalPosition).collect(Collectors.toList()));
        assertFalse(columns.get(1).isNullable());
        assertTrue(columns.get(2).isNullable());
        assertEquals("login name", columns.get(1).getRemarks());

        assertEquals("USER_ID", service.getPrimaryKey("USER_INFO"));
        // A table without a key yields an empty string rather than null.
        assertEquals("", service.getPrimaryKey("LOG_LINE"));
    }
}
