/*
 * Lombok-generated data holder for one table as read from JDBC metadata; the generator sorts and
 * flags the columns before storing them here.
 */
package org.lanmerix.db;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Table {
    private String tableCat;
    private String tableSchema;
    private String tableName;
    private String tableType;
    private String remarks;
    /**
     * 表的列, 由调用者填充
     */
    private List<Column> columns;
}
