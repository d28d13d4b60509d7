package org.lanmerix.api.assembler;

import org.lanmerix.api.AbstractFactoryByClassType;

/**
 * 根据 ClassType 创建 Assembler 对象
 *
 */
public abstract class AssemblerFactory
        extends AbstractFactoryByClassType<MetaAssembler>{

}
