/*
 * Defines a template renderer that is set up once with a template path and a pair of delimiter
 * characters. It then writes output for a ClassMeta. The File overloads create any missing parent
 * directories, open a buffered writer and hand off to the abstract Writer-based render. The
 * two-argument overloads pass null properties. DefaultRendererFactory calls init before returning
 * an instance.
 */
package org.lanmerix.api.render;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import lombok.NonNull;
import lombok.SneakyThrows;

import org.lanmerix.props.ClassMeta;

/**
 * 模板渲染器
 */
public interface TemplateRenderer {

    void init(String templatePath, char startDelimiter, char endDelimiter);

    default void render(@NonNull File outputFile, ClassMeta classMeta) throws IOException {
        render(outputFile, classMeta, null);
    }

    @SneakyThrows
    default void render(@NonNull File outputFile, ClassMeta classMeta, Map<?, ?> properties) throws IOException {
        File parentDir = outputFile.getParentFile();
        // A path with no parent, such as a bare file name, skips directory creation, and a failed
        // mkdirs is reported as an IOException instead of a later write error.
        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
            throw new IOException("Failed to create directory: "+ parentDir);
        }

        // FileWriter truncates an existing file, and try-with-resources flushes and closes the
        // writer even when the delegated render throws.
        try (Writer writer = new BufferedWriter(new FileWriter(outputFile))) {
            render(writer, classMeta, properties);
        }
    }

    default void render(Writer writer, ClassMeta classMeta) throws IOException {
        render(writer, classMeta, null);
    }

    void render(Writer writer, ClassMeta classMeta, Map<?, ?> properties) throws IOException;
}
