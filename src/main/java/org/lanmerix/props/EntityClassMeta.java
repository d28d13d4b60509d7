package org.lanmerix.props;

import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Сведения об архитектурном классе Entity.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EntityClassMeta extends ClassMeta
{
    /**
     * This is the table name associated with the Entity. It is set only through the full
     * constructor, the builder, or the Lombok setter.
     */
    protected String tableName;

    /**
     * This is derived from the attributes, not passed in. The Lombok setter can still overwrite
     * it, bypassing the first-found rule.
     */
    protected ClassAttributeMeta primaryAttribute;


    /**
     * Конструктор инициализации Entity
     * @param className имя класса
     * @param imports требуемые импорты
     * @param comments комментарии JavaDoc
     * @param annotations аннотации класса
     * @param superClass информация об иерархии наследования
     * @param interfaces информация об интерфейсах для реализации
     * @param attributes информация об атрибутах класс
     * @param constructorArgs информация об аргументом в конструкторе (при необходимости)
     * @param variableName имя экземпляра класса
     * @param tableName имя таблицы, ассоциированной с Entity
     * @param enableLombok требуется ли использование lombok
     */
    public EntityClassMeta(String className, Set<String> imports, List<String> comments, Set<String> annotations, ClassInterfaceMeta superClass, Set<ClassInterfaceMeta> interfaces, Set<ClassAttributeMeta> attributes, Set<ClassAttributeMeta> constructorArgs, String variableName, String tableName, boolean enableLombok)
    {
        super(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, variableName, enableLombok);
        this.tableName = tableName;

        // This runs after the super constructor so that this.attributes is already filled; the
        // Entity then starts with its first attribute marked as primary, if there is one.
        loadPrimaryAttribute();
    }

    /**
     * Конструктор инициализации Entity
     */
    protected EntityClassMeta()
    {
        // empty
    }

    /**
     * Only the newly passed attributes are scanned. A primary key already found is kept, so the
     * first primary attribute ever added stays the key.
     */
    @Override
    public void addAttributes(ClassAttributeMeta... attributes)
    {
        super.addAttributes(attributes);

        // This must follow super.addAttributes so the attributes are stored even when one of them
        // becomes the primary key.
        loadPrimaryAttribute(attributes);
    }

    /**
     * Генератор через построитель
     * @return билдер
     */
    public static EntityClassBuilder builder()
    {
        // The method reference resolves to the protected no-arg constructor. Objects made through
        // it have no table name and no primary attribute loaded.
        return new EntityClassBuilder(EntityClassMeta::new);
    }

    /**
     * Загрузить данные об основном ключе из атрибутов класса
     */
    protected void loadPrimaryAttribute()
    {
        // This copies the attribute set into an array so that the varargs overload can be reused.
        // With a Set, "first" means the set's iteration order.
        loadPrimaryAttribute(this.attributes.toArray(new ClassAttributeMeta[0]));
    }

    /**
     * Загрузить данные об основном ключе из массива атрибутов
     * @param attributes список атрибутов для попытки загрузки
     */
    protected void loadPrimaryAttribute(ClassAttributeMeta... attributes)
    {
        // The first primary attribute found wins and is never replaced by later calls, so adding
        // another primary attribute afterwards leaves the key unchanged.
        if (this.primaryAttribute != null) return;

        // A call with no attributes leaves primaryAttribute as it was, possibly null.
        for (ClassAttributeMeta attribute : attributes)
        {
            if (attribute.isPrimary())
            {
                this.primaryAttribute = attribute;
                break;
            }
        }
    }

    /**
     * Строитель EntityClassBuilder
     */
    public static class EntityClassBuilder extends ClassMetaBuilder<EntityClassMeta, EntityClassBuilder>
    {
        protected String tableName;

        protected ClassAttributeMeta primaryAttribute;

        public EntityClassBuilder(Supplier<EntityClassMeta> constructor)
        {
            super(constructor);
        }

        @Override
        public EntityClassMeta build()
        {
            // The full constructor is called so that the primary attribute is detected from the
            // collected attributes. A table name that was never set is passed as null.
            return new EntityClassMeta(className, imports, comments, annotations, superClass, interfaces, attributes, constructorArgs, variableName, tableName, enableLombok);
        }

        /**
         * This returns the same builder so that calls can be chained before build().
         */
        public EntityClassBuilder tableName(String tableName)
        {
            this.tableName = tableName;
            return this;
        }
    }
}
