/*
 * Names the three Java access modifiers; each constant carries the lowercase keyword that getValue
 * returns.
 */
package org.lanmerix.props;

/**
 * 类属性访问修饰符枚举
 */
public enum AccessModifier {
    PRIVATE("private"),
    PROTECTED("protected"),
    PUBLIC("public");

    private final String value;

    AccessModifier(String value) {
        this.value = value;
    }

    /**
     * 获取当前修饰符的字符串描述
     *
     * @return 字符串修饰符
     */
    public String getValue() {
        return value;
    }
}
