/*
 * Builds the service-implementation metadata for one table. It implements the service interface
 * and references the entity and mapper metadata. It calls getClassName on the service and entity
 * metadata, so both assemblers must have run first. The mapper metadata is only passed on as a
 * reference and may be null. Imports cover the superclass, the implemented interfaces and the
 * entity class.
 */
package org.lanmerix.api.assembler.def;

import org.lanmerix.api.assembler.MetaAssembler;
import org.lanmerix.api.assembler.TableContext;
import org.lanmerix.context.Context;
import org.lanmerix.db.Table;
import org.lanmerix.props.ClassInterfaceMeta;
import org.lanmerix.props.EntityClassMeta;
import org.lanmerix.props.MapperClassMeta;
import org.lanmerix.props.ServiceClassMeta;
import org.lanmerix.props.ServiceImplClassMeta;
import org.lanmerix.util.StrUtil;

/**
 * 默认的ServiceImpl组装器
 *
 */
public class ServiceImplAssembler implements MetaAssembler {

    @Override
    public TableContext assemble(Context context, TableContext tableContext) {
        Table table = tableContext.getTable();
        MapperClassMeta mapperCM = tableContext.getMapperClassMeta();
        EntityClassMeta entityCM = tableContext.getEntityClassMeta();
        ServiceClassMeta serviceCM = tableContext.getServiceClassMeta();

        // The generated class implements the service through that service's fully qualified name.
        ClassInterfaceMeta interfaceMeta = new ClassInterfaceMeta(serviceCM.getClassName());

        ServiceImplClassMeta serviceImplCM = ServiceImplClassMeta.builder()
                // 类全限定名
                .className(context.getPackageConfig().getServiceImpl() + "."
                        + StrUtil.toPascalCase(table.getTableName()) + context.getNamingSuffixConfig().getServiceImpl())
                .superClass(context.getSuperClassConfig().getServiceImpl())
                // 接口
                .interfaces(interfaceMeta)
                .entityRef(entityCM)
                .mapperRef(mapperCM)
                .build();

        // Stored before imports are added, so the later import calls change the object already
        // held by the context.
        tableContext.setServiceImplClassMeta(serviceImplCM);

        if(serviceImplCM.getSuperClass() != null){
            serviceImplCM.addImports(serviceImplCM.getSuperClass().getClassName());
        }
        // This also imports the service interface set at build time, so no separate service import
        // is needed.
        serviceImplCM.addImports(serviceImplCM.getInterfaces().stream()
                .map(ClassInterfaceMeta::getClassName).toArray(String[]::new));

        // 引用的entity的全限定类名
        serviceImplCM.addImports(entityCM.getClassName());
        // Returns the same context it received, now holding the service-impl metadata.
        return tableContext;
    }

}
