package org.lanmerix.props;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Сведения об архитектурном классе Mapper.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MapperClassMeta extends ClassMeta
{
    /**
     * This links the Mapper to the Entity it maps. It is null when built without entityRef.
     */
    protected EntityClassMeta entityRef;

    /**
     * Конструктор инициализации Mapper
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
    public MapperClassMeta(String className, Set<String> imports, List<String> comments, Set<String> annotations, ClassInterfaceMeta superClass, Set<ClassInterfaceMeta> interfaces, Set<ClassAttributeMeta> attributes, Set<ClassAttributeMeta> constructorArgs, String variableName, EntityClassMeta entityRef, boolean enableLombok)
    {
        // Common class data is initialised by ClassMeta first. Only the Entity link is specific to
        // Mapper.
        super(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, variableName, enableLombok);
        // The Entity metadata is held by reference, not copied, so later changes to that Entity
        // are visible through this Mapper.
        this.entityRef = entityRef;
    }

    /**
     * Конструктор инициализации Mapper
     */
    protected MapperClassMeta()
    {
        // empty
    }

    /**
     * Генератор через построитель
     * @return билдер
     */
    public static MapperClassBuilder builder()
    {
        // The method reference resolves to the protected no-arg constructor. It is handed to the
        // base builder, and every field stays unset there.
        return new MapperClassBuilder(MapperClassMeta::new);
    }

    /**
     * Строитель MapperClassBuilder
     */
    public static class MapperClassBuilder extends ClassMetaBuilder<MapperClassMeta, MapperClassBuilder>
    {
        protected EntityClassMeta entityRef;

        public MapperClassBuilder(Supplier<MapperClassMeta> constructor)
        {
            super(constructor);
        }

        @Override
        public MapperClassMeta build()
        {
            // Every collected field is passed to the full constructor. An entityRef that was never
            // set arrives as null without any check.
            return new MapperClassMeta(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, variableName, entityRef, enableLombok);
        }

        /**
         * This stores the reference as given, not a copy, and returns the builder so calls can be
         * chained.
         */
        public MapperClassBuilder entityRef(EntityClassMeta entityRef)
        {
            this.entityRef = entityRef;
            return this;
        }
    }
}
