package org.lanmerix.props;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Сведения об архитектурном классе Service.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ServiceClassMeta extends ClassMeta
{
    /**
     * This links the Service to the Entity it serves. It is null when built without entityRef.
     */
    protected EntityClassMeta entityRef;

    /**
     * Конструктор инициализации Service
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
     * @param enableLombok требуется ли использование lombok
     */
    public ServiceClassMeta(String className, Set<String> imports, List<String> comments, Set<String> annotations, ClassInterfaceMeta superClass, Set<ClassInterfaceMeta> interfaces, Set<ClassAttributeMeta> attributes, Set<ClassAttributeMeta> constructorArgs, String variableName, EntityClassMeta entityRef, boolean enableLombok)
    {
        // Common class data is initialised by ClassMeta first. Only the Entity link is specific to
        // Service.
        super(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, variableName, enableLombok);
        // The Entity metadata is stored by reference, so later changes to that Entity, such as new
        // attributes or a primary key, are visible here.
        this.entityRef = entityRef;
    }

    /**
     * Конструктор инициализации Service
     */
    protected ServiceClassMeta()
    {
        // empty
    }

    /**
     * Генератор через построитель
     * @return билдер
     */
    public static ServiceClassBuilder builder()
    {
        // The method reference resolves to the protected no-arg constructor. It is handed to the
        // base builder, and every field stays unset there.
        return new ServiceClassBuilder(ServiceClassMeta::new);
    }

    /**
     * Строитель ServiceClassBuilder
     */
    public static class ServiceClassBuilder extends ClassMetaBuilder<ServiceClassMeta, ServiceClassBuilder>
    {
        protected EntityClassMeta entityRef;

        public ServiceClassBuilder(Supplier<ServiceClassMeta> constructor)
        {
            super(constructor);
        }

        @Override
        public ServiceClassMeta build()
        {
            // Every collected field is passed to the full constructor. An entityRef that was never
            // set arrives as null without any check.
            return new ServiceClassMeta(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, variableName, entityRef, enableLombok);
        }

        /**
         * This stores the reference as given and returns the builder so calls can be chained.
         */
        public ServiceClassBuilder entityRef(EntityClassMeta entityRef)
        {
            this.entityRef = entityRef;
            return this;
        }
    }
}
