/*
 * Runs the full generator against an in-memory H2 database with one keyed table and one keyless
 * table, writing into a temporary folder per test. A wrapped metadata service returns columns in
 * reverse. A wrapped assembler factory records the primary attribute each entity assembly finds.
 * Together they let the tests check column sorting, key marking, the set of files written, and how
 * the write modes treat existing files.
 */
package org.lanmerix.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lanmerix.Fixtures;
import org.lanmerix.api.assembler.MetaAssembler;
import org.lanmerix.api.assembler.def.DefaultAssemblerFactory;
import org.lanmerix.api.metadata.def.DefaultMetadataService;
import org.lanmerix.api.render.def.DefaultRendererFactory;
import org.lanmerix.context.FileWriteMode;
import org.lanmerix.context.GenerateSwitch;
import org.lanmerix.db.Column;
import org.lanmerix.props.ClassAttributeMeta;
import org.lanmerix.props.ClassType;

class GeneratorTest {

    /**
     * An H2 in-memory database is dropped when its last connection closes, so this one stays open
     * for the whole class while the generator opens its own.
     */
    static Connection keepAlive;
    static DefaultMetadataService metaData;

    /**
     * A fresh folder for each test, so files from one test never meet another's write-mode checks.
     */
    @TempDir
    Path out;

    @BeforeAll
    static void setUp() throws Exception {
        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL("jdbc:h2:mem:gen");
        keepAlive = ds.getConnection();
        try (Statement st = keepAlive.createStatement()) {
            // H2 stores unquoted names in upper case, so USER_INFO becomes user_info and then
            // UserInfo through the all-upper-case rule.
            st.execute("CREATE TABLE user_info(user_id BIGINT, user_name VARCHAR(50), CONSTRAINT pk PRIMARY KEY(user_id))");
            // No key, so this table covers the empty primary key path.
            st.execute("CREATE TABLE log_line(msg VARCHAR(200))");
        }
        // columns come back in reverse, so the generator has to sort them
        metaData = new DefaultMetadataService(ds) {
            @Override
            public List<Column> getColumns(String tableNamePattern) throws SQLException {
                List<Column> columns = super.getColumns(tableNamePattern);
                Collections.reverse(columns);
                return columns;
            }
        };
    }

    @AfterAll
    static void tearDown() throws Exception {
        // Closing the last connection drops the in-memory database.
        keepAlive.close();
    }

    /**
     * primaries gets one entry per entity assembly: the primary attribute's name, or an empty
     * string when there is none.
     */
    private void generate(GenerateSwitch generateSwitch, FileWriteMode mode, List<String> primaries) throws Exception {
        DefaultAssemblerFactory assemblers = new DefaultAssemblerFactory() {
            @Override
            protected MetaAssembler newInstance(ClassType type) {
                MetaAssembler assembler = super.newInstance(type);
                // Only the entity assembler is wrapped. It delegates first, so the entity meta
                // exists before the primary attribute is read.
                return type != ClassType.ENTITY ? assembler : (context, tableContext) -> {
                    assembler.assemble(context, tableContext);
                    ClassAttributeMeta primary = tableContext.getEntityClassMeta().getPrimaryAttribute();
                    primaries.add(primary == null ? "" : primary.getName());
                    return tableContext;
                };
            }
        };
        // Lombok on, output into this test's temp folder, and the wrapped services in place of the
        // plain ones.
        new Generator(Fixtures.context(true, generateSwitch, out, mode), metaData, assemblers, new DefaultRendererFactory()).generate();
    }

    @Test
    void writesEverySwitchedOnKindForEveryTable() throws Exception {
        List<String> primaries = new ArrayList<>();
        // serviceImpl is off and the mapper switches stay unset, so neither writes a file, though
        // the entity is still assembled for every table.
        generate(GenerateSwitch.builder().entity(true).service(true).controller(true).tsType(true).serviceImpl(false).build(),
                FileWriteMode.OVERWRITE, primaries);
        try (Stream<Path> files = Files.walk(out)) {
            // Each TS file sits beside its entity because it takes the entity's package and simple
            // name.
            assertEquals(List.of("com/demo/model/LogLineEntity.java", "com/demo/model/LogLineEntity.ts",
                            "com/demo/model/UserInfoEntity.java", "com/demo/model/UserInfoEntity.ts",
                            "com/demo/service/LogLineService.java", "com/demo/service/UserInfoService.java",
                            "com/demo/web/LogLineController.java", "com/demo/web/UserInfoController.java"),
                    files.filter(Files::isRegularFile).map(f -> out.relativize(f).toString()).sorted().collect(Collectors.toList()));
        }
        String entity = Files.readString(out.resolve("com/demo/model/UserInfoEntity.java"));
        assertTrue(entity.contains("public class UserInfoEntity {"), entity);
        // userId before userName proves the reversed columns were sorted back.
        assertTrue(entity.indexOf("userId;") < entity.indexOf("userName;"), entity);
        assertTrue(Files.readString(out.resolve("com/demo/web/UserInfoController.java")).contains("public class UserInfoController {"));
        // one entity assembly per table: LOG_LINE has no key, USER_INFO's key is user_id
        assertEquals(List.of("", "userId"), primaries);
    }

    @Test
    void writeModesAndUnsupportedKinds() throws Exception {
        // Only the entity is on, so each run writes one file per table.
        GenerateSwitch entityOnly = GenerateSwitch.builder().entity(true).build();
        Path file = out.resolve("com/demo/model/UserInfoEntity.java");
        generate(entityOnly, FileWriteMode.SKIP_IF_EXISTS, new ArrayList<>());
        // Stands in for a hand edit made between runs.
        Files.writeString(file, "edited");
        // SKIP_IF_EXISTS sees the file and leaves the edit alone.
        generate(entityOnly, FileWriteMode.SKIP_IF_EXISTS, new ArrayList<>());
        assertEquals("edited", Files.readString(file));
        // OVERWRITE renders over it.
        generate(entityOnly, FileWriteMode.OVERWRITE, new ArrayList<>());
        assertFalse(Files.readString(file).contains("edited"));

        // Turning the mapper on makes the factory lookup throw, and the exception leaves generate
        // unchanged.
        assertThrows(IllegalArgumentException.class,
                () -> generate(GenerateSwitch.builder().entity(true).mapper(true).build(), FileWriteMode.OVERWRITE, new ArrayList<>()));
    }
}
