/*
 * Runs the default assemblers straight on the fixture table, with no database or renderer, and
 * checks the metadata they leave in the TableContext. Kinds run in the order given, so later kinds
 * find what earlier ones stored. The service reads the entity, the controller reads the service
 * when one is present, and the impl reads the service.
 */
package org.lanmerix.api.assembler.def;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.lanmerix.Fixtures;
import org.lanmerix.api.assembler.TableContext;
import org.lanmerix.context.Context;
import org.lanmerix.props.ClassAttributeMeta;
import org.lanmerix.props.ClassInterfaceMeta;
import org.lanmerix.props.ClassType;
import org.lanmerix.props.ControllerClassMeta;
import org.lanmerix.props.EntityClassMeta;
import org.lanmerix.props.ServiceImplClassMeta;

class AssemblersTest {

    /**
     * One factory serves all tests; it hands out an assembler per kind.
     */
    private final DefaultAssemblerFactory factory = new DefaultAssemblerFactory();

    /**
     * All assemblers write into the same TableContext, so ENTITY must come before the kinds that
     * read it.
     */
    private TableContext assemble(Context context, TableContext tableContext, ClassType... types) {
        for (ClassType type : types) {
            factory.getInstance(type).assemble(context, tableContext);
        }
        return tableContext;
    }

    @Test
    void entityFromTable() {
        // Empty remarks fall back to a "Table: user_info" comment, and Lombok on gives four
        // annotations together with their imports.
        EntityClassMeta entity = assemble(Fixtures.context(true), Fixtures.tableContext(""), ClassType.ENTITY).getEntityClassMeta();
        assertEquals("com.demo.model.UserInfoEntity", entity.getClassName());
        assertEquals("user_info", entity.getTableName());
        assertEquals(Set.of("AllArgsConstructor", "Builder", "Data", "NoArgsConstructor"), entity.getAnnotations());
        assertTrue(entity.getImports().containsAll(List.of("lombok.Data", "lombok.Builder", "lombok.NoArgsConstructor", "lombok.AllArgsConstructor")));
        assertEquals(List.of("Table: user_info"), entity.getComments());

        List<ClassAttributeMeta> attrs = List.copyOf(entity.getAttributes());
        // USER_ID and user_name both end in camel case, and VARBINARY maps to byte[].
        assertEquals(List.of("userId", "userName", "avatar"), attrs.stream().map(ClassAttributeMeta::getName).collect(Collectors.toList()));
        assertEquals(List.of("Long", "String", "byte[]"), attrs.stream().map(ClassAttributeMeta::getType).collect(Collectors.toList()));
        assertEquals(List.of("login name"), attrs.get(1).getComments());
        // The primary attribute comes from the column flagged primary.
        assertEquals(attrs.get(0), entity.getPrimaryAttribute());

        // With Lombok off there are no annotations or lombok imports, and non-empty remarks
        // replace the default comment.
        EntityClassMeta plain = assemble(Fixtures.context(false), Fixtures.tableContext("Users"), ClassType.ENTITY).getEntityClassMeta();
        assertTrue(plain.getAnnotations().isEmpty());
        assertTrue(plain.getImports().stream().noneMatch(i -> i.startsWith("lombok.")));
        assertEquals(List.of("Users"), plain.getComments());
    }

    @Test
    void serviceAndController() {
        TableContext tc = assemble(Fixtures.context(false), Fixtures.tableContext(null), ClassType.ENTITY, ClassType.SERVICE, ClassType.CONTROLLER);
        assertEquals("com.demo.service.UserInfoService", tc.getServiceClassMeta().getClassName());
        assertTrue(tc.getServiceClassMeta().getImports().contains("com.demo.model.UserInfoEntity"));
        ControllerClassMeta controller = tc.getControllerClassMeta();
        assertEquals("com.demo.web.UserInfoController", controller.getClassName());
        // The controller keeps the service in a final field named by pascalToCamelCase and
        // receives it through its only constructor argument.
        ClassAttributeMeta field = controller.getAttributes().iterator().next();
        assertEquals("UserInfoService", field.getType());
        assertEquals("userInfoService", field.getName());
        assertTrue(field.isFinal());
        assertEquals(Set.of(field), controller.getConstructorArgs());
        assertTrue(controller.getImports().contains("com.demo.service.UserInfoService"));

        // Without a service meta assembled first, the controller gets neither field nor
        // constructor argument.
        ControllerClassMeta alone = assemble(Fixtures.context(false), Fixtures.tableContext(null), ClassType.ENTITY, ClassType.CONTROLLER).getControllerClassMeta();
        assertTrue(alone.getAttributes().isEmpty());
        assertTrue(alone.getConstructorArgs().isEmpty());
    }

    @Test
    void serviceImplImplementsService() {
        Context context = Fixtures.context(false);
        TableContext tc = assemble(context, Fixtures.tableContext(null), ClassType.ENTITY, ClassType.SERVICE);
        // The impl assembler is built directly rather than taken from the factory; it implements
        // the service assembled before and imports both the service and the entity.
        ServiceImplClassMeta impl = new ServiceImplAssembler().assemble(context, tc).getServiceImplClassMeta();
        assertEquals("com.demo.service.impl.UserInfoServiceImpl", impl.getClassName());
        assertEquals(List.of("com.demo.service.UserInfoService"),
                impl.getInterfaces().stream().map(ClassInterfaceMeta::getClassName).collect(Collectors.toList()));
        assertTrue(impl.getImports().containsAll(List.of("com.demo.service.UserInfoService", "com.demo.model.UserInfoEntity")));
    }
}
