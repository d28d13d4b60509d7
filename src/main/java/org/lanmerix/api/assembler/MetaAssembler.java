package org.lanmerix.api.assembler;

import org.lanmerix.context.Context;

/**
 * 用来根据上下文和数据库表元数据，拼装模板数据的组装器
 *
 */
@FunctionalInterface
public interface MetaAssembler {

    /**
     * 拼装数据
     *
     * @param context core上下文
     * @param tableContext 代填数据的拼装内容的实体, 这里因为设置EntityClassMeta
     * @return TableContext tableContext作为引用传入，因此返回和入参一致
     */
    TableContext assemble(Context context, TableContext tableContext);

}
