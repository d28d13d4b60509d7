/*
 * Builds the Context and TableContext shared by the assembler, renderer and generator tests.
 * Services go in service, impls in service.impl and controllers in web, and entities get the
 * suffix Entity. That is why expected names read like com.demo.model.UserInfoEntity.
 */
package org.lanmerix;

import java.nio.file.Path;
import java.sql.Types;
import java.util.List;

import org.lanmerix.api.assembler.TableContext;
import org.lanmerix.context.Context;
import org.lanmerix.context.FileWriteMode;
import org.lanmerix.context.GenerateSwitch;
import org.lanmerix.context.NamingSuffixConfig;
import org.lanmerix.context.PackageConfig;
import org.lanmerix.context.SuperClassConfig;
import org.lanmerix.db.Column;
import org.lanmerix.db.Table;

/**
 * Shared test data: a context rooted at "com.demo" and the table user_info.
 */
public final class Fixtures {

    /**
     * The Lombok flag is the seventh Context argument; the switch, the output root and the write
     * mode are left to the caller.
     */
    public static Context context(boolean lombok, GenerateSwitch generateSwitch, Path outRoot, FileWriteMode mode) {
        PackageConfig packages = PackageConfig.builder().root("com.demo").service("service")
                .serviceImpl("service.impl").controller("web").build();
        return new Context(packages, NamingSuffixConfig.builder().entity("Entity").build(), new SuperClassConfig(),
                generateSwitch, outRoot, false, lombok, null, mode);
    }

    public static Context context(boolean lombok) {
        // An empty GenerateSwitch leaves every kind unset and so off. This overload suits tests
        // that call assemblers or renderers directly.
        return context(lombok, new GenerateSwitch(), Path.of("out"), FileWriteMode.OVERWRITE);
    }

    /**
     * user_info: a BIGINT primary key, a nullable VARCHAR with a remark and a nullable VARBINARY.
     */
    public static TableContext tableContext(String remarks) {
        // The key is upper case and the other columns are lower case, so both naming paths of the
        // camel-case conversion run; they give userId and userName.
        Column id = Column.builder().columnName("USER_ID").dataType(Types.BIGINT).primary(true).ordinalPosition(1).build();
        Column name = Column.builder().columnName("user_name").dataType(Types.VARCHAR).nullable(true)
                .remarks("login name").ordinalPosition(2).build();
        Column avatar = Column.builder().columnName("avatar").dataType(Types.VARBINARY).nullable(true).ordinalPosition(3).build();
        // Only remarks varies between callers, and empty, null or text decides which comment the
        // entity gets.
        return new TableContext(Table.builder().tableName("user_info").remarks(remarks).columns(List.of(id, name, avatar)).build());
    }
}
