package org.lanmerix.util;

public class StrUtil {

    /**
     * A name that is all upper case is lower-cased first; then each "_" is dropped and the letter
     * after it upper-cased, e.g. "user_id" and "USER_ID" give "userId".
     */
    public static String toCamelCase(String name) {
        // Only an all-upper-case name is lowered, so "ID" gives "id" while "userId" stays as it
        // is. A null name throws, unlike capitalize.
        if (name.equals(name.toUpperCase())) {
            name = name.toLowerCase();
        }
        StringBuilder sb = new StringBuilder(name.length());
        boolean upperNext = false;
        // Leading, doubled and trailing underscores are all dropped, e.g. "__a_" gives "A".
        for (char c : name.toCharArray()) {
            if (c == '_') {
                upperNext = true;
            } else {
                sb.append(upperNext ? Character.toUpperCase(c) : c);
                upperNext = false;
            }
        }
        return sb.toString();
    }

    /**
     * "user_info" gives "UserInfo".
     */
    public static String toPascalCase(String name) {
        // "ID" gives "Id".
        return capitalize(toCamelCase(name));
    }

    /**
     * Null and empty come back as they are.
     */
    public static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * "UserInfoService" gives "userInfoService".
     */
    public static String pascalToCamelCase(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return Character.toLowerCase(str.charAt(0)) + str.substring(1);
    }
}
