package org.lanmerix.props;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Сведения об архитектурном классе Service Implementation.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ServiceImplClassMeta extends ClassMeta
{
    /**
     * This links to the Entity served by the implementation. It is null when built without
     * entityRef.
     */
    protected EntityClassMeta entityRef;

    /**
     * This links to the Mapper used by the implementation. It is held separately from entityRef,
     * and nothing here checks that both refer to the same Entity.
     */
    protected MapperClassMeta mapperRef;

    /**
     * Конструктор инициализации ServiceImpl
     * @param className имя класса
     * @param imports требуемые импорты
     * @param comments комментарии JavaDoc
     * @param annotations аннотации класса
     * @param superClass информация об иерархии наследования
     * @param interfaces информация об интерфейсах для реализации
     * @param attributes информация об атрибутах класс
     * @param constructorArgs информация об аргументом в конструкторе (при необходимости)
     * @param variableName имя экземпляра классов
     * @param entityRef ссылка на сведения об Entity
     * @param mapperRef ссылка на сведения о Mapper
     * @param enableLombok требуется ли использование lombok
     */
    public ServiceImplClassMeta(String className, Set<String> imports, List<String> comments, Set<String> annotations, ClassInterfaceMeta superClass, Set<ClassInterfaceMeta> interfaces, Set<ClassAttributeMeta> attributes, Set<ClassAttributeMeta> constructorArgs, String variableName, EntityClassMeta entityRef, MapperClassMeta mapperRef, boolean enableLombok)
    {
        super(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, variableName, enableLombok);
        // Both references are stored as given, not copied. Later changes to the Entity or Mapper
        // metadata show through this object.
        this.entityRef = entityRef;
        this.mapperRef = mapperRef;
    }

    /**
     * Конструктор инициализации ServiceImpl
     */
    protected ServiceImplClassMeta()
    {
        // empty
    }

    /**
     * Генератор через построитель
     * @return билдер
     */
    public static ServiceImplClassBuilder builder()
    {
        // The method reference resolves to the protected no-arg constructor. It is handed to the
        // base builder, and every field stays unset there.
        return new ServiceImplClassBuilder(ServiceImplClassMeta::new);
    }

    /**
     * Строитель ServiceImplClassBuilder
     */
    public static class ServiceImplClassBuilder extends ClassMetaBuilder<ServiceImplClassMeta, ServiceImplClassBuilder>
    {
        protected EntityClassMeta entityRef;

        protected MapperClassMeta mapperRef;

        public ServiceImplClassBuilder(Supplier<ServiceImplClassMeta> constructor)
        {
            super(constructor);
        }

        @Override
        public ServiceImplClassMeta build()
        {
            // The argument order must match the constructor: entityRef comes before mapperRef. Any
            // reference that was never set is passed as null.
            return new ServiceImplClassMeta(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, variableName, entityRef, mapperRef, enableLombok);
        }

        /**
         * This stores the Entity reference and returns the builder so calls can be chained.
         */
        public ServiceImplClassBuilder entityRef(EntityClassMeta entityRef)
        {
            this.entityRef = entityRef;
            return this;
        }

        /**
         * This stores the Mapper reference and returns the builder. It can be called in any order
         * relative to entityRef.
         */
        public ServiceImplClassBuilder mapperRef(MapperClassMeta mapperRef)
        {
            this.mapperRef = mapperRef;
            return this;
        }
    }
}
