/*
 * Builds one generation run from three command-line arguments and runs it. An H2 data source reads
 * the schema at args[0], and the generator writes files under args[1] in packages below args[2]. A
 * Context bundles the package names, the default suffixes and super classes, the switched-on kinds
 * and the write mode. It is handed to a Generator with the default metadata service, assembler
 * factory and renderer factory.
 */
import java.nio.file.Path;

import org.h2.jdbcx.JdbcDataSource;
import org.lanmerix.api.Generator;
import org.lanmerix.api.assembler.def.DefaultAssemblerFactory;
import org.lanmerix.api.metadata.def.DefaultMetadataService;
import org.lanmerix.api.render.def.DefaultRendererFactory;
import org.lanmerix.context.Context;
import org.lanmerix.context.FileWriteMode;
import org.lanmerix.context.GenerateSwitch;
import org.lanmerix.context.NamingSuffixConfig;
import org.lanmerix.context.PackageConfig;
import org.lanmerix.context.SuperClassConfig;

/**
 * Generates entity, service, service impl, controller and TS type files for every table of an H2 database.
 * Arguments: JDBC URL, output folder, root package.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        // A missing argument throws ArrayIndexOutOfBoundsException here or below, before anything
        // is read.
        dataSource.setURL(args[0]);
        PackageConfig packageConfig = PackageConfig.builder().root(args[2])
                .service("service").serviceImpl("service.impl").controller("controller").build();
        GenerateSwitch generateSwitch = GenerateSwitch.builder()
                .entity(true).service(true).serviceImpl(true).controller(true).tsType(true).build();
        // The seventh argument is the Lombok flag, as in the test fixtures. SKIP_IF_EXISTS keeps
        // files already in the output folder, so a rerun does not overwrite hand edits.
        Context context = new Context(packageConfig, new NamingSuffixConfig(), new SuperClassConfig(), generateSwitch,
                Path.of(args[1]), false, true, null, FileWriteMode.SKIP_IF_EXISTS);
        new Generator(context, new DefaultMetadataService(dataSource), new DefaultAssemblerFactory(),
                new DefaultRendererFactory()).generate();
    }
}
