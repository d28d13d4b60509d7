/*
 * Builds the service metadata for one table. The class name is the configured service package, the
 * Pascal-cased table name and the service suffix. It references the entity metadata and is stored
 * in the TableContext. It imports the superclass, interfaces and entity class; the entity import
 * calls getClassName on the entity metadata, so the entity assembler must run first or this
 * throws.
 */
package org.lanmerix.api.assembler.def;

import org.lanmerix.api.assembler.MetaAssembler;
import org.lanmerix.api.assembler.TableContext;
import org.lanmerix.context.Context;
import org.lanmerix.db.Table;
import org.lanmerix.props.ClassInterfaceMeta;
import org.lanmerix.props.ServiceClassMeta;
import org.lanmerix.util.StrUtil;

/**
 * 默认的Service组装器
 *
 */
public class ServiceAssembler implements MetaAssembler {

    @Override
    public TableContext assemble(Context context, TableContext tableContext) {
        Table table = tableContext.getTable();

        ServiceClassMeta serviceCM = ServiceClassMeta.builder()
                // 类全限定名
                .className(context.getPackageConfig().getService() + "."
                        + StrUtil.toPascalCase(table.getTableName()) + context.getNamingSuffixConfig().getService())
                .superClass(context.getSuperClassConfig().getService())
                .entityRef(tableContext.getEntityClassMeta())
                .build();
        // Stored so the service-impl and controller assemblers can later read it from the same
        // context.
        tableContext.setServiceClassMeta(serviceCM);

        // 1. 导包
        // 父类
        if(serviceCM.getSuperClass() != null) {
            serviceCM.addImports(serviceCM.getSuperClass().getClassName());
        }
        // 接口
        serviceCM.addImports(serviceCM.getInterfaces().stream().map(ClassInterfaceMeta::getClassName).toArray(String[]::new));

        // 引用的entity的全限定类名
        serviceCM.addImports(tableContext.getEntityClassMeta().getClassName());

        // Returns the same context it received, now holding the service metadata.
        return tableContext;
    }

}
