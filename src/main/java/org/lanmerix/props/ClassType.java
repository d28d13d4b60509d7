package org.lanmerix.props;

/**
 * 类的类型，用于生成与此类相关的各种一堆的类 <br>
 * 这个枚举的目的是为每种类型的类生成指定的文件 <br>
 * <p> eg:
 * <pre> {@code
 *     "@Mapper" 注解的接口类
 *     "@Mapper" 指定的 XML
 *     service 接口
 *     serviceImpl 接口的实现类
 *     controller 类
 *     ...
 * } </pre>
 *
 */
public enum ClassType {
    /**
     * Each constant names one kind of file generated for a class.
     */
    ENTITY,
    MAPPER,
    MAPPER_XML,
    SERVICE,
    SERVICE_IMPL,
    CONTROLLER,
    TS_TYPE,
}
