/*
 * Renders one class meta through a StringTemplate 4 template. init reads the template text and the
 * delimiters, and each render compiles them into a new ST. Render exposes the meta as classMeta
 * and the extra map as properties, then writes the result to the given writer. init must run
 * before render.
 */
package org.lanmerix.api.render.def;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

import lombok.SneakyThrows;

import org.lanmerix.api.render.TemplateRenderer;
import org.lanmerix.props.ClassMeta;
import org.stringtemplate.v4.ST;

/**
 * 基于 StringTemplate 4 的模板渲染器
 */
public class StringTemplateRenderer implements TemplateRenderer {

    private String template;
    private char startDelimiter;
    private char endDelimiter;

    /**
     * Loads the template text from the classpath once; every render builds a fresh ST from it.
     */
    @Override
    @SneakyThrows
    public void init(String templatePath, char startDelimiter, char endDelimiter) {
        // The class loader resolves the path from the classpath root, so it carries no leading
        // slash.
        try (InputStream in = StringTemplateRenderer.class.getClassLoader().getResourceAsStream(templatePath)) {
            // A missing resource stops here, naming the path. @SneakyThrows lets the IOException
            // from reading escape without a throws clause.
            Objects.requireNonNull(in, "Template not found: " + templatePath);
            this.template = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        this.startDelimiter = startDelimiter;
        this.endDelimiter = endDelimiter;
    }

    @Override
    public void render(Writer writer, ClassMeta classMeta, Map<?, ?> properties) throws IOException {
        // A fresh ST per call keeps one render's attributes out of the next, because ST.add
        // appends to an attribute instead of replacing it.
        ST st = new ST(template, startDelimiter, endDelimiter);
        st.add("classMeta", classMeta);
        st.add("properties", properties);
        writer.write(st.render());
    }
}
