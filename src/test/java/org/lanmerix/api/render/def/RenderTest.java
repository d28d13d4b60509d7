/*
 * Renders every supported kind for the fixture table and compiles the Java output with the system
 * compiler. It then checks key fragments of the text. Each run assembles into one TableContext in
 * KINDS order, so the service, impl and controller find the metas they read. A stub generic
 * BaseEntity is compiled alongside so the entity's super class resolves.
 */
package org.lanmerix.api.render.def;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lanmerix.Fixtures;
import org.lanmerix.api.assembler.TableContext;
import org.lanmerix.api.assembler.def.DefaultAssemblerFactory;
import org.lanmerix.context.Context;
import org.lanmerix.props.ClassAttributeMeta;
import org.lanmerix.props.ClassInterfaceMeta;
import org.lanmerix.props.ClassMeta;
import org.lanmerix.props.ClassType;
import org.lanmerix.props.EntityClassMeta;

class RenderTest {

    /**
     * ENTITY comes first because the others read its meta; MAPPER is absent since neither factory
     * supports it.
     */
    private static final ClassType[] KINDS = {ClassType.ENTITY, ClassType.SERVICE, ClassType.SERVICE_IMPL, ClassType.CONTROLLER, ClassType.TS_TYPE};

    @TempDir
    Path tmp;

    /**
     * Assembles the fixture table for each kind, renders it into dir (not made yet) and returns the texts in KINDS order.
     */
    private List<String> renderAll(boolean lombok, Path dir) throws Exception {
        Context context = Fixtures.context(lombok);
        // a super class in the entity's own package, so its import must be dropped
        context.getSuperClassConfig().setEntity(new ClassInterfaceMeta("com.demo.model.BaseEntity", Set.of("Long")));
        TableContext tc = Fixtures.tableContext("Users");
        DefaultAssemblerFactory assemblers = new DefaultAssemblerFactory();
        DefaultRendererFactory renderers = new DefaultRendererFactory();
        Files.createDirectories(tmp.resolve("base"));
        // The javac arguments put classes under classes, use the test classpath so Lombok and the
        // other dependencies resolve, and add the stub source. Each rendered Java file is appended
        // in the loop.
        List<String> args = new ArrayList<>(List.of("-d", tmp.resolve("classes").toString(), "-cp", System.getProperty("java.class.path"),
                Files.writeString(tmp.resolve("base/BaseEntity.java"), "package com.demo.model; public class BaseEntity<T> {}").toString()));
        List<String> texts = new ArrayList<>();
        for (ClassType kind : KINDS) {
            ClassMeta meta = assemblers.getInstance(kind).assemble(context, tc).getClassMetaForRender(kind);
            // dir is not created beforehand, so the render call itself must make the parent
            // folders.
            Path file = dir.resolve(meta.getSimpleName() + (kind == ClassType.TS_TYPE ? ".ts" : ".java"));
            renderers.getInstance(kind).render(file.toFile(), meta);
            texts.add(Files.readString(file));
            // TS output is checked only as text, never compiled.
            if (kind != ClassType.TS_TYPE) {
                args.add(file.toString());
            }
        }
        // javac returns 0 on success, and any other code fails with the full argument list.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])), "javac failed on " + args);
        return texts;
    }

    @Test
    void rendersEveryKindToCompilingSources() throws Exception {
        List<String> texts = renderAll(true, tmp.resolve("lombok/not/yet"));
        String entity = texts.get(0);
        assertTrue(entity.contains("@Data\n"), entity);
        assertTrue(entity.contains("public class UserInfoEntity extends BaseEntity<Long> {"), entity);
        assertTrue(entity.contains("     * login name\n     */\n    private String userName;"), entity);
        assertTrue(entity.contains("private byte[] avatar;"), entity);
        assertFalse(entity.contains("import [B;") || entity.contains("import com.demo.model.BaseEntity;"), entity);
        // With Lombok on, no explicit getter is written.
        assertFalse(entity.contains("getUserId"), entity);
        assertTrue(texts.get(1).contains("public interface UserInfoService {"), texts.get(1));
        assertTrue(texts.get(2).contains("public class UserInfoServiceImpl implements UserInfoService {"), texts.get(2));
        assertTrue(texts.get(3).contains("public UserInfoController(UserInfoService userInfoService) {\n        this.userInfoService = userInfoService;"), texts.get(3));
        // BIGINT maps to number, VARCHAR to string and binary to any; nullable columns get ?, the
        // key does not.
        assertEquals("export interface UserInfoEntity {\n    userId: number;\n    userName?: string;\n    avatar?: any;\n}\n", texts.get(4));

        // Without Lombok the entity spells out its setters, and it must still compile.
        String plain = renderAll(false, tmp.resolve("plain")).get(0);
        assertFalse(plain.contains("@Data"), plain);
        assertTrue(plain.contains("public void setUserName(String userName) {\n        this.userName = userName;"), plain);
    }

    @Test
    void metaGivenVariableNameAndLombok() throws Exception {
        // A variable name given to the builder is kept rather than derived from the class name.
        assertEquals("current", ClassMeta.builder().className("com.demo.model.Item").variableName("current").build().getVariableName());
        // Built directly with one String attribute; with the Lombok flag set, no getter body
        // returning name may appear.
        EntityClassMeta item = new EntityClassMeta("com.demo.model.Item", null, null, null, null, null,
                Set.of(new ClassAttributeMeta("String", "name")), null, "item", "item", true);
        Path file = tmp.resolve("Item.java");
        new DefaultRendererFactory().getInstance(ClassType.ENTITY).render(file.toFile(), item);
        assertFalse(Files.readString(file).contains("return name;"), Files.readString(file));
    }

    @Test
    void mapperIsUnsupported() {
        // Both factories reject MAPPER with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new DefaultAssemblerFactory().getInstance(ClassType.MAPPER));
        assertThrows(IllegalArgumentException.class, () -> new DefaultRendererFactory().getInstance(ClassType.MAPPER));
    }
}
