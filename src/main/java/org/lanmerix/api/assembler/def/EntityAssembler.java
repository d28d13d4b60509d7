/*
 * Builds the entity class metadata for one table. The class name comes from the configured
 * package, the Pascal-cased table name and the entity suffix. It adds a class comment from the
 * table remarks, optional Lombok annotations, one attribute per column, and imports for the
 * superclass and interfaces. The service and service-impl assemblers call getClassName on the
 * entity metadata stored here, so this must run before them. Subclasses can override assembleAttrs
 * or buildAttr to change how columns become attributes.
 */
package org.lanmerix.api.assembler.def;

import org.lanmerix.api.assembler.MetaAssembler;
import org.lanmerix.api.assembler.TableContext;
import org.lanmerix.api.coverter.TypeConverterFactory;
import org.lanmerix.context.Context;
import org.lanmerix.db.Column;
import org.lanmerix.db.Table;
import org.lanmerix.props.ClassAttributeMeta;
import org.lanmerix.props.ClassInterfaceMeta;
import org.lanmerix.props.EntityClassMeta;
import org.lanmerix.util.StrUtil;

/**
 * 默认的Entity组装器
 *
 */
public class EntityAssembler implements MetaAssembler {

    @Override
    public TableContext assemble(Context context, TableContext tableContext) {
        Table table = tableContext.getTable();
        // 1. 拼装entity类的元数据
        EntityClassMeta entityCM = EntityClassMeta.builder()
                .tableName(table.getTableName())
                .className(context.getPackageConfig().getEntity() + "." + StrUtil.toPascalCase(table.getTableName())
                        // 后缀
                        + context.getNamingSuffixConfig().getEntity())
                // 父类
                .superClass(context.getSuperClassConfig().getEntity())
                .build();

        // Must be stored before assembleAttrs runs, because that method reads the entity metadata
        // back from the context instead of taking it as a parameter.
        tableContext.setEntityClassMeta(entityCM);

        // 通过表注释添加注释
        String comment = table.getRemarks();
        if (comment == null || comment.isEmpty()) {
            // A table named orders with null or empty remarks gets the class comment "Table:
            // orders".
            comment = "Table: " + table.getTableName();
        }
        entityCM.addComments(comment);

        // 2. 初始化类级别的注解
        if(context.isEnableLombok()){
            entityCM.setEnableLombok(true);
            // The annotations are simple names, so each needs the matching fully qualified lombok
            // import added just below.
            entityCM.addAnnotations(
                    "Data",
                    "Builder",
                    "AllArgsConstructor",
                    "NoArgsConstructor"
            );
            entityCM.addImports(
                    "lombok.Data",
                    "lombok.Builder",
                    "lombok.NoArgsConstructor",
                    "lombok.AllArgsConstructor");
        }
        // 3. 遍历表字段数据，并转换成属性元数据
        assembleAttrs(tableContext);

        // 4. 初始化类级别的导入
        // 父类
        if(entityCM.getSuperClass() != null) {
            // Without a configured superclass there is nothing to import, and the class keeps no
            // superclass.
            entityCM.addImports(entityCM.getSuperClass().getClassName());
        }
        // 接口
        entityCM.addImports(entityCM.getInterfaces().stream().map(ClassInterfaceMeta::getClassName).toArray(String[]::new));

        return tableContext;
    }

    /**
     * 拼装属性
     *
     * @param tableContext 表上下文, 数据的载体
     * @return void  数据从tableContext中进行重新赋值
     */
    protected void assembleAttrs(TableContext tableContext) {
        // Null if called before setEntityClassMeta, and the first column's addAttributes call
        // would then throw.
        EntityClassMeta entityCM = tableContext.getEntityClassMeta();
        // Each column adds one attribute and the import of its converted Java type; an array type
        // such as byte[] needs no import.
        tableContext.getTable().getColumns().forEach(column -> {
            // The column's data type is mapped to a Java class, and every later use of the column
            // depends on that class.
            Class<?> typeClass = TypeConverterFactory.getConverter().convert(column.getDataType());
            ClassAttributeMeta attr = buildAttr(tableContext, column, typeClass);
            entityCM.addAttributes(attr);
            if (!typeClass.isArray()) {
                // The import uses the fully qualified getName, such as java.math.BigDecimal, while
                // the attribute type uses the simple name BigDecimal.
                entityCM.addImports(typeClass.getName());
            }
        });
    }

    /**
     * 构建出属性
     *
     * @param tableContext 表上下文, 默认实现不使用这个参数
     * @param column 列元数据
     * @param typeClass 转换型属性类
     * @return ClassAttributeMeta
     */
    protected ClassAttributeMeta buildAttr(TableContext tableContext, Column column, Class<?> typeClass){
        // The attribute name is the camel-cased column name, and the primary-key and nullable
        // flags are copied from the column as they are.
        ClassAttributeMeta attr = ClassAttributeMeta.builder()
                .isPrimary(column.isPrimary())
                .type(typeClass.getSimpleName())
                .nullable(column.isNullable())
                .name(StrUtil.toCamelCase(column.getColumnName()))
                .build();
        String attrComment = column.getRemarks();
        // Unlike the class comment, there is no fallback: a column with null or empty remarks gets
        // an attribute with no comment.
        if (attrComment != null && !attrComment.isEmpty()) {
            attr.addComments(attrComment);
        }
        return attr;
    }

}
