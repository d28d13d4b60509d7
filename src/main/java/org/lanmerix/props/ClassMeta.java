package org.lanmerix.props;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

import org.lanmerix.util.StrUtil;

/**
 * 类元数据 <br>
 * 这里需要区别于 {@link ClassInterfaceMeta} <br>
 * 该类描述了类成员和结构等属性
 */
@Data
public class ClassMeta {
    // region 核心属性
    /*
        全限定类名
     */
    protected String className;
    @Setter(AccessLevel.PROTECTED)
    protected String packageName;
    @Setter(AccessLevel.PROTECTED)
    protected String simpleName;
    /*
        代码头部
     */
    @Setter(AccessLevel.PROTECTED)
    protected Set<String> imports = new TreeSet<>();
    @Setter(AccessLevel.PROTECTED)
    protected List<String> comments = new ArrayList<>();
    @Setter(AccessLevel.PROTECTED)
    protected Set<String> annotations = new TreeSet<>();
    protected ClassInterfaceMeta superClass;
    @Setter(AccessLevel.PROTECTED)
    protected Set<ClassInterfaceMeta> interfaces = new LinkedHashSet<>();
    /*
        类成员
     */
    @Setter(AccessLevel.PROTECTED)
    protected Set<ClassAttributeMeta> attributes = new LinkedHashSet<>();
    @Setter(AccessLevel.PROTECTED)
    protected Set<ClassAttributeMeta> constructorArgs = new LinkedHashSet<>();
    /*
        表面上的属性
     */
    protected String variableName;
    protected boolean enableLombok = false;

    // region setter
    public void setClassName(String className) {
        this.className = className;
        // With no dot, Math.max turns -1 into 0, giving an empty package. The simple name then
        // starts at -1 + 1 = 0, the whole name. For "a.b.Foo" the package is "a.b" and the simple
        // name is "Foo". A null name throws NullPointerException here.
        this.packageName = className.substring(0, Math.max(className.lastIndexOf('.'), 0));
        this.simpleName = className.substring(className.lastIndexOf('.') + 1);
        // This must run after simpleName is set, because the variable name is derived from it.
        setVariableName();
    }

    /**
     * 获取导入, 会先移除与本类同包的导入
     *
     * @return {@link Set}<{@link String}>
     */
    public Set<String> getImports() {
        if (imports == null) {
            return null;
        }
        // This changes the stored set on every call. It drops an import only when its package
        // equals this class's package. With package "a.b", "a.b.Foo" is removed, but "a.b.c.Foo"
        // is kept. Lombok's equals, hashCode and toString read fields through getters by default,
        // so they prune too.
        imports.removeIf(imp -> imp.equals(getPackageName() + "." + imp.substring(imp.lastIndexOf('.') + 1)));
        return imports;
    }

    /**
     * 添加导入
     *
     * @param imports 导入
     */
    public void addImports(String... imports) {
        // The TreeSet keeps imports sorted and drops duplicates. A null element throws.
        this.imports.addAll(Arrays.asList(imports));
    }

    /**
     * 添加注释  <br>
     * 注意添加的意思是类头部说明的注释, 而不是类内部的注释
     *
     * <p> eg:
     *
     * <pre> {@code
     *      // 这是注释
     *      // ...
     * } </pre>
     *
     *
     *
     * @param comments 注释
     */
    public void addComments(String... comments) {
        this.comments.addAll(Arrays.asList(comments));
    }

    /**
     * 添加注解
     *
     * <p> eg:
     *
     * <pre> {@code
     *      @Entity
     *      @Table(name = "user")
     *      // ...
     * } </pre>
     *
     * @param annotations 注解
     */
    public void addAnnotations(String... annotations) {
        this.annotations.addAll(Arrays.asList(annotations));
    }

    /**
     * 添加接口
     *
     * @param interfaces 接口
     */
    public void addInterfaces(ClassInterfaceMeta... interfaces) {
        this.interfaces.addAll(Arrays.asList(interfaces));
    }

    /**
     * 添加类成员
     *
     * @param attributes 属性
     */
    public void addAttributes(ClassAttributeMeta... attributes) {
        this.attributes.addAll(Arrays.asList(attributes));
    }

    /**
     * 添加构造函数属性
     *
     * @param constructorArgs 构造函数属性
     */
    public void addConstructorArgs(ClassAttributeMeta... constructorArgs) {
        this.constructorArgs.addAll(Arrays.asList(constructorArgs));
    }


    /**
     * 设置变量名, 已给定的变量名保持不变
     */
    protected void setVariableName() {
        // A name already given is kept, so renaming the class later does not change it.
        if (variableName != null && !variableName.isEmpty()) {
            return;
        }
        variableName = StrUtil.pascalToCamelCase(simpleName);
    }
    // endregion

    // region 构造函数和构建者
    /**
     * 全部自定义的构造函数
     *
     * @param className       全限定类名
     * @param imports         导入
     * @param comments        注释
     * @param annotations     注解
     * @param superClass      父类
     * @param interfaces      接口
     * @param attributes      类成员
     * @param constructorArgs 构造函数属性
     * @param variableName    变量名 (表面上的属性)
     * @param enableLombok    是否启用lombok
     */
    public ClassMeta(String className,
                     Set<String> imports,
                     List<String> comments,
                     Set<String> annotations,
                     ClassInterfaceMeta superClass,
                     Set<ClassInterfaceMeta> interfaces,
                     Set<ClassAttributeMeta> attributes,
                     Set<ClassAttributeMeta> constructorArgs,
                     String variableName,
                     boolean enableLombok) {

        // A null argument keeps the field's empty default. A non-null one is stored by reference,
        // not copied.
        if (imports != null) {
            this.imports = imports;
        }
        if (comments != null) {
            this.comments = comments;
        }
        if (annotations != null) {
            this.annotations = annotations;
        }
        this.superClass = superClass;
        if (interfaces != null) {
            this.interfaces = interfaces;
        }
        if (attributes != null) {
            this.attributes = attributes;
        }
        if (constructorArgs != null) {
            this.constructorArgs = constructorArgs;
        }
        // This is set before setClassName, so a given name survives and only a null or empty one
        // is derived.
        this.variableName = variableName;
        this.enableLombok = enableLombok;

        // 最后赋值 全限定类名 这样才会计算简单类名和包名
        setClassName(className);
    }

    /**
     * 全部自定义的构造函数 (除了变量名和lombok)
     *
     * @param className       全限定类名
     * @param imports         导入
     * @param comments        注释
     * @param annotations     注解
     * @param superClass      父类
     * @param interfaces      接口
     * @param attributes      属性
     * @param constructorArgs 构造函数属性
     */
    public ClassMeta(String className,
                     Set<String> imports,
                     List<String> comments,
                     Set<String> annotations,
                     ClassInterfaceMeta superClass,
                     Set<ClassInterfaceMeta> interfaces,
                     Set<ClassAttributeMeta> attributes,
                     Set<ClassAttributeMeta> constructorArgs) {
        // The variable name is passed as null, so it is always derived from the simple name.
        this(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, null, false);
    }

    /**
     * This is used as the builder's supplier. All names stay null until setClassName runs.
     */
    protected ClassMeta() {
    }

    public static ClassMetaBuilder<?, ?> builder() {
        return new ClassMetaBuilder<>(ClassMeta::new);
    }

    /**
     * B is the concrete builder type, so chained calls from a subclass builder return that
     * subclass and keep its own methods reachable.
     */
    public static class ClassMetaBuilder<T extends ClassMeta, B extends ClassMetaBuilder<T, B>> {
        protected final Supplier<T> constructor;

        public ClassMetaBuilder(Supplier<T> constructor) {
            this.constructor = constructor;
        }

        protected String className;
        protected Set<String> imports = new TreeSet<>();
        protected List<String> comments = new ArrayList<>();
        protected Set<String> annotations = new TreeSet<>();
        protected ClassInterfaceMeta superClass;
        protected Set<ClassInterfaceMeta> interfaces = new LinkedHashSet<>();
        protected Set<ClassAttributeMeta> attributes = new LinkedHashSet<>();
        protected Set<ClassAttributeMeta> constructorArgs = new LinkedHashSet<>();
        protected String variableName;
        protected boolean enableLombok = false;

        /**
         * The builder's collections are passed by reference, so building twice from one builder
         * yields objects that share them.
         */
        public T build() {
            T classMeta = constructor.get();
            classMeta.setImports(imports);
            classMeta.setComments(comments);
            classMeta.setAnnotations(annotations);
            classMeta.setSuperClass(superClass);
            classMeta.setInterfaces(interfaces);
            classMeta.setAttributes(attributes);
            classMeta.setConstructorArgs(constructorArgs);
            // This sets the field directly before setClassName, so a given name is kept and a null
            // one is derived.
            classMeta.variableName = variableName;
            classMeta.setEnableLombok(enableLombok);
            // This runs last so the package, simple name and variable name come from the final
            // class name. A null className throws here.
            classMeta.setClassName(className);
            return classMeta;
        }

        @SuppressWarnings({"unused", "unchecked"})
        public B self() {
            // The cast holds only when B is the builder's own class, as in ControllerClassBuilder.
            return (B) this;
        }

        /**
         * 导入
         *
         * @param imports 导入
         * @return {@link B}
         */
        public B imports(Collection<String> imports) {
            this.imports.addAll(imports);
            return self();
        }

        /**
         * 导入
         *
         * @param imports 导入
         * @return {@link B}
         */
        public B imports(String... imports) {
            this.imports.addAll(Arrays.asList(imports));
            return self();
        }

        public B comments(Collection<String> comments) {
            this.comments.addAll(comments);
            return self();
        }

        public B comments(String... comments) {
            this.comments.addAll(Arrays.asList(comments));
            return self();
        }

        /**
         * 注解
         *
         * @param annotations 注解
         * @return {@link B}
         */
        public B annotations(Collection<String> annotations) {
            this.annotations.addAll(annotations);
            return self();
        }

        /**
         * 注解
         *
         * @param annotations 注解
         * @return {@link B}
         */
        public B annotations(String... annotations) {
            this.annotations.addAll(Arrays.asList(annotations));
            return self();
        }

        /**
         * 全名
         *
         * @param className 类全名
         * @return {@link B}
         */
        public B className(String className) {
            this.className = className;
            return self();
        }

        /**
         * 超类
         *
         * @param superClass 超类
         * @return {@link B}
         */
        public B superClass(ClassInterfaceMeta superClass) {
            this.superClass = superClass;
            return self();
        }

        /**
         * 超类
         *
         * @param className 类全名
         * @return {@link B}
         */
        public B superClass(String className) {
            // ClassInterfaceMeta rejects a null or empty name, so this throws right away rather
            // than at build.
            this.superClass = new ClassInterfaceMeta(className);
            return self();
        }

        /**
         * 接口
         *
         * @param interfaces 接口
         * @return {@link B}
         */
        public B interfaces(Collection<ClassInterfaceMeta> interfaces) {
            this.interfaces.addAll(interfaces);
            return self();
        }

        /**
         * 接口
         *
         * @param interfaces 接口
         * @return {@link B}
         */
        public B interfaces(ClassInterfaceMeta... interfaces) {
            this.interfaces.addAll(Arrays.asList(interfaces));
            return self();
        }

        /**
         * 属性
         *
         * @param attributes 属性
         * @return {@link B}
         */
        public B attributes(Collection<ClassAttributeMeta> attributes) {
            this.attributes.addAll(attributes);
            return self();
        }

        /**
         * 属性
         *
         * @param attributes 属性
         * @return {@link B}
         */
        public B attributes(ClassAttributeMeta... attributes) {
            this.attributes.addAll(Arrays.asList(attributes));
            return self();
        }

        /**
         * 构造参数
         *
         * @param constructorArgs 构造函数属性
         * @return {@link B}
         */
        public B constructorArgs(Collection<ClassAttributeMeta> constructorArgs) {
            this.constructorArgs.addAll(constructorArgs);
            return self();
        }

        /**
         * 构造参数
         *
         * @param constructorArgs 构造函数属性
         * @return {@link B}
         */
        public B constructorArgs(ClassAttributeMeta... constructorArgs) {
            this.constructorArgs.addAll(Arrays.asList(constructorArgs));
            return self();
        }

        /**
         * 变量名
         *
         * @param variableName 变量名
         * @return {@link B}
         */
        public B variableName(String variableName) {
            this.variableName = variableName;
            return self();
        }

    }
    // endregion
}
