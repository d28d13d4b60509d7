/*
 * Describes one table column, using the names that database metadata reports, with Lombok
 * generating accessors, builder and constructors. Sorting compares only ordinalPosition, so a
 * sorted list follows the table's declared column order.
 */
package org.lanmerix.db;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Column implements Comparable<Column> {
    private String tableCat;
    private String tableSchema;
    private String tableName;
    @Deprecated
    private String fieldName;
    /*实际使用*/
    private String columnName;
    @Deprecated
    private String deprecatedDataType;
    private int dataType;
    private int columnSize;
    /*备用，数据库是浮点类型时使用*/
    private int decimalDigits;//十进制数字
    private boolean nullable;
    @Deprecated
    private String variableName;
    private String remarks;
    @Deprecated
    private String defaultValue;
    private String columnDef;//列定义
    /**
     * Lombok names the accessors for this boolean isAutoincrement and setAutoincrement, without a
     * doubled prefix.
     */
    private boolean isAutoincrement;
    private int ordinalPosition;//顺序位置
    @Deprecated
    private String columnKey;//详细字段信息
    @Deprecated
    private String extra;//详细字段信息
    @Deprecated
    private String columnComment;//详细字段信息

    private boolean primary;

    /**
     * 按序号排序
     */
    @Override
    public int compareTo(Column o) {
        // For positions 3 and 1 the result is positive, so position 1 sorts first. Two columns
        // with equal positions compare as 0 even when their names differ.
        return Integer.compare(this.ordinalPosition, o.ordinalPosition);
    }

}
