package org.lanmerix.api.assembler.def;

import org.lanmerix.api.assembler.AssemblerFactory;
import org.lanmerix.api.assembler.MetaAssembler;
import org.lanmerix.props.ClassType;

/**
 * 默认的工厂类, 实现基本的模板,
 * 可以继承该类,只需要覆写部分逻辑就能搞定的
 *
 */
public class DefaultAssemblerFactory extends AssemblerFactory{

    @Override
    protected MetaAssembler newInstance(ClassType type) {
        // ENTITY and TS_TYPE both use EntityAssembler; MAPPER and MAPPER_XML throw, so subclasses
        // must override to support them.
        switch (type){
            case ENTITY:
            case TS_TYPE:
                return new EntityAssembler();
            case SERVICE:
                return new ServiceAssembler();
            case SERVICE_IMPL:
                return new ServiceImplAssembler();
            case CONTROLLER:
                return new ControllerAssembler();
            default:
                throw new IllegalArgumentException("the core module Unsupported type: " + type);
        }
    }

}
