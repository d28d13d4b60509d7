/*
 * An instantiable MetaDataService with no overrides; its constructor only passes the DataSource to
 * the parent.
 */
package org.lanmerix.api.metadata.def;

import javax.sql.DataSource;

import org.lanmerix.api.metadata.MetaDataService;

/**
 * 默认情况下使用 jdbc 自带的元数据操作, 如需更多功能, 请使用特定类库自行实现
 */
public class DefaultMetadataService extends MetaDataService {

    public DefaultMetadataService(DataSource dataSource) {
        super(dataSource);
    }
}
