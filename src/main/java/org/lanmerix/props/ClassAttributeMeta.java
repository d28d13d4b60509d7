/*
 * Describes one field of a class: its access modifier, static, final, primary and nullable flags,
 * type, name, comment lines and annotations. An instance is made through one of the constructors,
 * or through the nested builder, which gathers values and then hands them all to the full String
 * constructor. That constructor is where the capitalized name is derived. The TypeScript type is
 * worked out from the Java type on first read and then cached. Instances sort by name.
 */
package org.lanmerix.props;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import org.lanmerix.util.StrUtil;

/**
 * 类属性元数据
 */
@Data
public class ClassAttributeMeta implements Comparable<ClassAttributeMeta> {

    /**
     * 是否为主键判断
     */
    private boolean isPrimary = false;
    /**
     * 访问修饰符
     */
    private String accessModifier = AccessModifier.PRIVATE.getValue();
    /**
     * 是否为静态属性判断
     */
    private boolean isStatic = false;
    /**
     * 是否为final属性判断
     */
    private boolean isFinal = false;
    /**
     * 注释
     */
    @Setter(AccessLevel.PROTECTED)
    private List<String> comments = new LinkedList<>();
    /**
     * 注解
     */
    @Setter(AccessLevel.PROTECTED)
    private Set<String> annotations = new TreeSet<>();
    /**
     * 类属性类型
     */
    private String type;
    /**
     * 可否为空判断
     */
    private boolean nullable = true;
    /**
     * 属性名
     */
    private String name;
    /**
     * 属性名首字母大写
     */
    @Setter(AccessLevel.PRIVATE)
    private String capitalizedName;

    /**
     * Typescript属性类型，此值不受builder构造的实例控制
     */
    @Getter(lazy = true)
    private final String tsType = convertTsType();

    /**
     * If comments or annotations is null, the empty default collection is kept. Otherwise the
     * given collection is stored as is, not copied, so addComments and addAnnotations change the
     * caller's collection.
     */
    public ClassAttributeMeta(String accessModifier, boolean isPrimary, boolean isStatic, boolean isFinal, List<String> comments, Set<String> annotations, String type, boolean nullable, String name) {

        this.accessModifier = accessModifier;
        this.isPrimary = isPrimary;
        this.isStatic = isStatic;
        this.isFinal = isFinal;
        if (comments != null) {
            this.comments = comments;
        }
        if (annotations != null) {
            this.annotations = annotations;
        }
        this.type = type;
        this.nullable = nullable;
        this.name = name;
        this.capitalizedName = StrUtil.capitalize(name);
    }

    /**
     * Passing a null enum throws NullPointerException from getValue before the call is delegated.
     */
    public ClassAttributeMeta(AccessModifier accessModifier, boolean isPrimary, boolean isStatic, boolean isFinal, List<String> comments, Set<String> annotations, String type, boolean nullable, String name) {

        this(accessModifier.getValue(), isPrimary, isStatic, isFinal, comments, annotations, type, nullable, name);
    }

    /**
     * Only type and name are set here. Every other field keeps its initializer default, and
     * capitalizedName is not derived.
     */
    public ClassAttributeMeta(String type, String name) {

        this.type = type;
        this.name = name;
    }

    /**
     * 将Java类型映射为Typescript类型，无法识别时为any
     */
    private String convertTsType() {

        // This runs once, on the first getTsType call through the Lombok lazy getter, and the
        // result is cached, so later changes to type do not change it. Matching is exact and
        // case-sensitive: "Integer" gives number, while "double" or "List<String>" falls to any,
        // as does a null type.
        if (this.type != null) {
            switch (this.type) {
                case "String", "LocalDate", "LocalDateTime", "LocalTime" -> {
                    return "string";
                }
                case "int", "Integer", "long", "Long", "BigDecimal" -> {
                    return "number";
                }
                case "Boolean" -> {
                    return "boolean";
                }
                default -> {
                    return "any";
                }
            }
        }
        return "any";
    }

    @Override
    public int compareTo(ClassAttributeMeta other) {

        // Names are compared lexicographically, so "age" sorts before "name". A null name on
        // either side throws NullPointerException.
        return this.name.compareTo(other.name);
    }

    public void setAccessModifier(String accessModifier) {

        this.accessModifier = accessModifier;
    }

    public void setAccessModifier(AccessModifier accessModifier) {

        this.accessModifier = accessModifier.getValue();
    }

    public void addComments(String... comments) {

        // Lines are appended in call order, and duplicates are kept.
        this.comments.addAll(Arrays.asList(comments));
    }

    public void addAnnotations(String... annotations) {

        // With the default TreeSet, duplicates are dropped, iteration is alphabetical, and a null
        // element throws.
        this.annotations.addAll(Arrays.asList(annotations));
    }

    public static ClassAttributeBuilder builder() {

        return new ClassAttributeBuilder();
    }


    /**
     * The builder starts from the same defaults as the field initializers. Repeated comments and
     * annotations calls add to what is already collected rather than replacing it.
     */
    public static class ClassAttributeBuilder {
        private boolean isPrimary = false;
        private String accessModifier = AccessModifier.PRIVATE.getValue();
        private boolean isStatic = false;
        private boolean isFinal = false;
        private final List<String> comments = new LinkedList<>();
        private final Set<String> annotations = new TreeSet<>();
        private String type;
        private boolean nullable = true;
        private String name;

        public ClassAttributeMeta build() {

            // The builder's own collections are passed, not copies, so the built instance shares
            // them. Builder calls made after build also change that instance.
            return new ClassAttributeMeta(this.accessModifier, this.isPrimary, this.isStatic, this.isFinal, this.comments, annotations, this.type, this.nullable, this.name);
        }

        public ClassAttributeBuilder isPrimary(boolean isPrimary) {

            this.isPrimary = isPrimary;
            return this;
        }

        public ClassAttributeBuilder accessModifier(String accessModifier) {

            this.accessModifier = accessModifier;
            return this;
        }

        public ClassAttributeBuilder accessModifier(AccessModifier accessModifier) {

            this.accessModifier = accessModifier.getValue();
            return this;
        }

        public ClassAttributeBuilder isStatic(boolean isStatic) {

            this.isStatic = isStatic;
            return this;
        }

        public ClassAttributeBuilder isFinal(boolean isFinal) {

            this.isFinal = isFinal;
            return this;
        }

        public ClassAttributeBuilder comments(Collection<String> comments) {

            // A null collection throws NullPointerException from addAll.
            this.comments.addAll(comments);
            return this;
        }

        public ClassAttributeBuilder comments(String... comments) {

            this.comments.addAll(Arrays.asList(comments));
            return this;
        }

        public ClassAttributeBuilder annotations(Collection<String> annotations) {

            this.annotations.addAll(annotations);
            return this;
        }

        public ClassAttributeBuilder annotations(String... annotations) {

            this.annotations.addAll(Arrays.asList(annotations));
            return this;
        }

        public ClassAttributeBuilder type(String type) {

            this.type = type;
            return this;
        }

        public ClassAttributeBuilder nullable(boolean nullable) {

            this.nullable = nullable;
            return this;
        }

        public ClassAttributeBuilder name(String name) {

            this.name = name;
            return this;
        }
    }
}
