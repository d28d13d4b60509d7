/*
 * Checks the naming conversions: snake case in either letter case becomes camel case, and an
 * all-upper-case word is just lower-cased. Names without underscores pass through, and capitalize
 * returns null and empty unchanged.
 */
package org.lanmerix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class StrUtilTest {

    @Test
    void namingRules() {
        assertEquals("userId", StrUtil.toCamelCase("user_id"));
        assertEquals("userName", StrUtil.toCamelCase("USER_NAME"));
        assertEquals("id", StrUtil.toCamelCase("ID"));
        // userId is not all upper case, so it is kept exactly as given.
        assertEquals("userId", StrUtil.toCamelCase("userId"));
        assertEquals("UserInfo", StrUtil.toPascalCase("user_info"));
        assertEquals("Name", StrUtil.capitalize("name"));
        assertNull(StrUtil.capitalize(null));
        assertEquals("", StrUtil.capitalize(""));
        assertEquals("userInfoService", StrUtil.pascalToCamelCase("UserInfoService"));
    }
}
