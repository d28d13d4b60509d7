/*
 * Aggregates every generator setting: package names, name suffixes, superclass, generation
 * switches, output root and general flags. Lombok builds an all-args constructor in field
 * declaration order, so reordering fields changes the constructor's parameter order.
 */
package org.lanmerix.context;

import java.nio.file.Path;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 总上下文配置
 */
@Getter
@AllArgsConstructor
public class Context {

    private PackageConfig packageConfig;

    private NamingSuffixConfig namingSuffixConfig;

    private SuperClassConfig superClassConfig;

    private GenerateSwitch generateSwitch;

    private Path outRootPath;

    // general

    private boolean enableKotlin;

    private boolean enableLombok;

    private String tableNamePrefix;

    private FileWriteMode fileWriteMode;

}
