/*
 * Chooses whether generation replaces an existing output file or leaves it in place.
 */
package org.lanmerix.context;

public enum FileWriteMode {

    /**
     * 覆盖
     */
    OVERWRITE,

    /**
     * 如果已存在则跳过
     */
    SKIP_IF_EXISTS;

}
