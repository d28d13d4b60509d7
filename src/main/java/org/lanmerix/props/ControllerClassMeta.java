package org.lanmerix.props;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 控制器类元数据 <br>
 * 控制器类专属 <br>
 * <br>
 * 属性比较少, 使用传统方式
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ControllerClassMeta extends ClassMeta{
    /*
        核心属性
     */
    protected EntityClassMeta entityRef;
    protected ServiceClassMeta serviceRef;

    /**
     * 提供 全部 属性的构造函数 <br>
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
     * @param entityRef       实体对象引用
     * @param serviceRef      service 对象引用
     * @param enableLombok    是否启用lombok
     */
    public ControllerClassMeta(String className, Set<String> imports, List<String> comments,
                               Set<String> annotations, ClassInterfaceMeta superClass,
                               Set<ClassInterfaceMeta> interfaces, Set<ClassAttributeMeta> attributes,
                               Set<ClassAttributeMeta> constructorArgs, String variableName, EntityClassMeta entityRef, ServiceClassMeta serviceRef,
                               boolean enableLombok) {
        // The super constructor sets the class name last and derives the names. The refs are set
        // afterwards and do not take part in that.
        super(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, variableName, enableLombok);
        this.entityRef = entityRef;
        this.serviceRef = serviceRef;
    }

    /**
     * This gives the builder's supplier a way to create an instance. All fields keep their
     * defaults.
     */
    protected ControllerClassMeta(){}

    public static ControllerClassBuilder builder(){
        return new ControllerClassBuilder(ControllerClassMeta::new);
    }
    /**
     * This passes itself as B, so inherited chained calls return this builder and can be followed
     * by entityRef or serviceRef.
     */
    public static class ControllerClassBuilder extends ClassMeta.ClassMetaBuilder<ControllerClassMeta, ControllerClassBuilder> {
        protected EntityClassMeta entityRef;
        protected ServiceClassMeta serviceRef;

        public ControllerClassBuilder(Supplier<ControllerClassMeta> constructor) {
            super(constructor);
        }

        @Override
        public ControllerClassMeta build() {
            // This builds through the full constructor, so a null variableName is derived from the
            // class name. The builder's collections are shared with the result, not copied.
            return new ControllerClassMeta(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, variableName, entityRef, serviceRef, enableLombok);
        }

        public ControllerClassBuilder entityRef(EntityClassMeta entityRef){
            this.entityRef = entityRef;
            return this;
        }

        public ControllerClassBuilder serviceRef(ServiceClassMeta serviceRef){
            this.serviceRef = serviceRef;
            return this;
        }
    }

}
