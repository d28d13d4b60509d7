/*
 * Builds the controller metadata for one table and stores it in the TableContext. It reads the
 * entity and service metadata left by earlier assemblers. It imports the superclass and
 * interfaces, and, when service metadata exists, it adds the service as a final field that is also
 * a constructor argument.
 */
package org.lanmerix.api.assembler.def;

import org.lanmerix.api.assembler.MetaAssembler;
import org.lanmerix.api.assembler.TableContext;
import org.lanmerix.context.Context;
import org.lanmerix.db.Table;
import org.lanmerix.props.ClassAttributeMeta;
import org.lanmerix.props.ClassInterfaceMeta;
import org.lanmerix.props.ControllerClassMeta;
import org.lanmerix.props.EntityClassMeta;
import org.lanmerix.props.ServiceClassMeta;
import org.lanmerix.util.StrUtil;

/**
 * 默认的Controller组装器
 *
 */
public class ControllerAssembler implements MetaAssembler {

    @Override
    public TableContext assemble(Context context, TableContext tableContext) {
        Table table = tableContext.getTable();
        EntityClassMeta entityCM = tableContext.getEntityClassMeta();
        ServiceClassMeta serviceCM = tableContext.getServiceClassMeta();


        // The name is the configured controller package, a dot, the Pascal-cased table name and
        // the controller suffix; entity and service references may be null if those assemblers
        // have not run.
        ControllerClassMeta controllerCM = ControllerClassMeta.builder()
                // 类全限定名
                .className(context.getPackageConfig().getController() + "."
                        + StrUtil.toPascalCase(table.getTableName()) + context.getNamingSuffixConfig().getController())
                .superClass(context.getSuperClassConfig().getController())
                .entityRef(entityCM)
                .serviceRef(serviceCM)
                .build();

        // Stored before the later steps, which keep changing this same object through its own
        // methods.
        tableContext.setControllerClassMeta(controllerCM);

        // 1. 导包
        // 父类
        if(controllerCM.getSuperClass() != null){
            controllerCM.addImports(controllerCM.getSuperClass().getClassName());
        }
        // 接口
        controllerCM.addImports(controllerCM.getInterfaces().stream().map(ClassInterfaceMeta::getClassName).toArray(String[]::new));

        // 2. controller类添加Service属性
        if(serviceCM != null){
            // Skipped when no service metadata is present, leaving the controller with no service
            // field, constructor argument or service import.
            ClassAttributeMeta serviceMeta = ClassAttributeMeta.builder()
                    .type(serviceCM.getSimpleName())
                    .name(serviceCM.getVariableName())
                    .isFinal(true)
                    .build();

            // The same attribute object goes into both the fields and the constructor arguments,
            // so the final field is set through the constructor.
            controllerCM.addAttributes(serviceMeta);
            controllerCM.addConstructorArgs(serviceMeta);

            controllerCM.addImports(serviceCM.getClassName());
        }
        // Returns the same instance it was given.
        return tableContext;
    }

}
