/*
 * Carries one table and the class metadata each assembler builds for it, so a later assembler can
 * read what an earlier one stored, as the service assembler reads the entity metadata. reInit
 * clears every field for reuse, and getClassMetaForRender picks which stored metadata a given
 * ClassType renders from.
 */
package org.lanmerix.api.assembler;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.lanmerix.db.Table;
import org.lanmerix.props.ClassMeta;
import org.lanmerix.props.ClassType;
import org.lanmerix.props.ControllerClassMeta;
import org.lanmerix.props.EntityClassMeta;
import org.lanmerix.props.MapperClassMeta;
import org.lanmerix.props.ServiceClassMeta;
import org.lanmerix.props.ServiceImplClassMeta;

/**
 * 这里使用tableContext收集中间信息，用来实现各个类之间的相互引用
 *
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TableContext {

    /**
     * 表元数据信息即表结构元结构
     */
    private Table table;
    private EntityClassMeta entityClassMeta;
    private MapperClassMeta mapperClassMeta;
    private ServiceClassMeta serviceClassMeta;
    private ServiceImplClassMeta serviceImplClassMeta;
    private ControllerClassMeta controllerClassMeta;

    /**
     * Only the table is set; every metadata field stays null until an assembler fills it.
     */
    public TableContext(Table table) {
        this.table = table;
    }

    /**
     * 恢复到初始状态
     */
    public void reInit(){
        // The table is cleared too, so a reused instance needs a new table before any assembler
        // runs on it.
        this.table = null;
        this.entityClassMeta = null;
        this.mapperClassMeta = null;
        this.serviceClassMeta = null;
        this.serviceImplClassMeta = null;
        this.controllerClassMeta = null;
    }

    public ClassMeta getClassMetaForRender(ClassType classType) {
        // ENTITY and TS_TYPE share the entity metadata, and MAPPER and MAPPER_XML share the mapper
        // metadata; any other constant falls through to null, and a null classType makes the
        // switch throw NullPointerException.
        switch (classType){
            case ENTITY:
            case TS_TYPE:
                return entityClassMeta;
            case MAPPER:
            case MAPPER_XML:
                return mapperClassMeta;
            case SERVICE:
                return serviceClassMeta;
            case SERVICE_IMPL:
                return serviceImplClassMeta;
            case CONTROLLER:
                return controllerClassMeta;
        }
        return null;
    }

}
