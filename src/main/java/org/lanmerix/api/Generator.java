/*
 * Drives one run for every table the metadata service lists. It loads the table's columns and key,
 * marks the key column, and stores the table in a shared TableContext. Per-kind assemblers fill
 * that context with class metadata, and renderers turn each meta into a file. The entity assembler
 * runs for every table whatever its switch, because later kinds read the entity meta; its file is
 * still written only when the entity switch is on. Assemblers and renderers come from the
 * factories by kind, and the factories throw for kinds they do not support, such as MAPPER.
 */
package org.lanmerix.api;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;

import lombok.AllArgsConstructor;

import org.lanmerix.api.assembler.AssemblerFactory;
import org.lanmerix.api.assembler.TableContext;
import org.lanmerix.api.metadata.MetaDataService;
import org.lanmerix.api.render.RendererFactory;
import org.lanmerix.context.Context;
import org.lanmerix.context.FileWriteMode;
import org.lanmerix.context.GenerateSwitch;
import org.lanmerix.db.Column;
import org.lanmerix.db.Table;
import org.lanmerix.props.ClassMeta;
import org.lanmerix.props.ClassType;

/**
 * 生成器: 读取每张表的元数据, 组装并渲染开关打开的每种类型的文件
 */
@AllArgsConstructor
public class Generator {

    /**
     * Set once by the constructor and shared by every table of the run.
     */
    private final Context context;
    private final MetaDataService metaDataService;
    private final AssemblerFactory assemblerFactory;
    private final RendererFactory rendererFactory;

    public void generate() throws SQLException, IOException {
        // One context for the whole run, cleared for every table.
        TableContext tableContext = new TableContext();
        // Only entries of type TABLE are asked for, so views are left out.
        for (Table table : metaDataService.getTables(null, new String[]{"TABLE"})) {
            // A table without a key yields an empty string, so the equals below matches no column
            // and none is marked primary.
            String primaryKey = metaDataService.getPrimaryKey(table.getTableName());
            List<Column> columns = metaDataService.getColumns(table.getTableName());
            // Sorting by Column's own ordering restores table order even when the service returns
            // columns shuffled; GeneratorTest reverses them to check this.
            Collections.sort(columns);
            columns.forEach(column -> column.setPrimary(column.getColumnName().equals(primaryKey)));
            table.setColumns(columns);

            // Without the reset, the null check below would find the previous table's metas and
            // render them again.
            tableContext.reInit();
            tableContext.setTable(table);
            // The entity always comes first, since the other kinds read its meta.
            assemblerFactory.getInstance(ClassType.ENTITY).assemble(context, tableContext);
            for (ClassType type : ClassType.values()) {
                if (!isSwitchedOn(type)) {
                    continue;
                }
                // A kind whose meta is already there (ENTITY, and TS_TYPE that reuses it) is not
                // assembled again.
                if (tableContext.getClassMetaForRender(type) == null) {
                    assemblerFactory.getInstance(type).assemble(context, tableContext);
                }
                // Read back after assembly, because the assembler stores its result in
                // tableContext rather than returning the meta to use directly.
                ClassMeta classMeta = tableContext.getClassMetaForRender(type);
                Path file = outputFile(type, classMeta);
                // A file already on disk, for example one edited by hand, is kept only in this
                // mode; any other mode renders over it.
                if (context.getFileWriteMode() == FileWriteMode.SKIP_IF_EXISTS && Files.exists(file)) {
                    continue;
                }
                rendererFactory.getInstance(type).render(file.toFile(), classMeta);
            }
        }
    }

    /**
     * An unset switch counts as off.
     */
    private boolean isSwitchedOn(ClassType type) {
        GenerateSwitch generateSwitch = context.getGenerateSwitch();
        // A switch expression over the enum must cover every constant, so adding a ClassType fails
        // to compile until it is mapped here.
        Boolean on = switch (type) {
            case ENTITY -> generateSwitch.getEntity();
            case MAPPER -> generateSwitch.getMapper();
            case MAPPER_XML -> generateSwitch.getMapperXml();
            case SERVICE -> generateSwitch.getService();
            case SERVICE_IMPL -> generateSwitch.getServiceImpl();
            case CONTROLLER -> generateSwitch.getController();
            case TS_TYPE -> generateSwitch.getTsType();
        };
        return Boolean.TRUE.equals(on);
    }

    /**
     * outRootPath/package/as/folders/SimpleName plus .ts, .xml or .java
     */
    private Path outputFile(ClassType type, ClassMeta classMeta) {
        // TS_TYPE shares the entity's package and simple name, so com.demo.model and
        // UserInfoEntity give com/demo/model/UserInfoEntity.ts beside the .java file.
        String extension = type == ClassType.TS_TYPE ? ".ts" : type == ClassType.MAPPER_XML ? ".xml" : ".java";
        return context.getOutRootPath().resolve(classMeta.getPackageName().replace('.', '/'))
                .resolve(classMeta.getSimpleName() + extension);
    }
}
