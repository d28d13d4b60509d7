/*
 * Holds a class or interface reference made of a fully qualified name, the package and simple name
 * derived from it, and an insertion-ordered set of generic type names. Calling setClassName,
 * directly or through a constructor, recomputes the package and simple name from the last dot. The
 * builder collects a name and generics and passes them to the two-argument constructor. Ordering,
 * equality and hashing look only at the simple name, so same-named types from different packages
 * match.
 */
package org.lanmerix.props;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

/**
 * 类/接口元数据
 */
@Data
public class ClassInterfaceMeta implements Comparable<ClassInterfaceMeta> {
    private String className;
    @Setter(AccessLevel.PROTECTED)
    private String packageName;
    @Setter(AccessLevel.PROTECTED)
    private String simpleName;
    /**
     * <X, Y, Z>
     */
    @Setter(AccessLevel.PROTECTED)
    private Set<String> generics = new LinkedHashSet<>();

    /**
     * 全类名
     *
     * @param className 全类名
     * @param generics  泛型, [X, Y, Z]
     */
    public ClassInterfaceMeta(String className, Set<String> generics) {
        setClassName(className);
        if (generics != null) {
            // The caller's set is stored by reference rather than copied.
            this.generics = generics;
        }
    }

    /**
     * 全类名
     *
     * @param className 全类名
     */
    public ClassInterfaceMeta(String className) {
        this(className, null);
    }

    public ClassInterfaceMeta() {
    }

    public void setClassName(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("className cannot be null or empty");
        }
        this.className = className;

        int lastDotIndex = className.lastIndexOf('.');
        // For "java.util.List" the dot is at 9, giving "java.util" and "List"; with no dot, or a
        // dot only at index 0, the package is empty and the whole name is the simple name.
        if (lastDotIndex > 0) {
            this.packageName = className.substring(0, lastDotIndex);
            this.simpleName = className.substring(lastDotIndex + 1);
        } else {
            this.packageName = "";
            this.simpleName = className;
        }

    }

    public void addGenerics(String... generics) {
        this.generics.addAll(Arrays.asList(generics));
    }

    /**
     * 构建器
     *
     * @return {@link ClassInterfaceBuilder}
     */
    public static ClassInterfaceBuilder builder() {
        return new ClassInterfaceBuilder();
    }

    // 构建器
    public static class ClassInterfaceBuilder {
        private String className;

        private final Set<String> generics = new LinkedHashSet<>();

        public ClassInterfaceMeta build() {
            // The builder's own generics set is handed over, so the built object and the builder
            // share it.
            return new ClassInterfaceMeta(className, generics);
        }

        public ClassInterfaceBuilder className(String fullName) {
            this.className = fullName;
            return this;
        }

        public ClassInterfaceBuilder generics(Set<String> generics) {
            this.generics.addAll(generics);
            return this;
        }

        public ClassInterfaceBuilder generics(String... generics) {
            this.generics.addAll(Arrays.asList(generics));
            return this;
        }

    }

    @Override
    public int compareTo(ClassInterfaceMeta o) {
        // Both simple names must be set first.
        return this.simpleName.compareTo(o.simpleName);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClassInterfaceMeta)) {
            return false;
        }
        ClassInterfaceMeta other = (ClassInterfaceMeta) obj;
        // Only the simple name is compared, which keeps this consistent with compareTo and
        // hashCode.
        return Objects.equals(this.simpleName, other.simpleName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.simpleName);
    }
}
