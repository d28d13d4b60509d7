/*
 * Holds one nullable Boolean flag per generated artifact kind. Lombok supplies accessors, equals,
 * hashCode and toString, and a hand-written constructor and builder fill the same fields. The name
 * dao is an alias for mapper in the accessors and the builder, so both names read and write a
 * single field. Flags that are never set stay null, not false.
 */
package org.lanmerix.context;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public final class GenerateSwitch {

    /**
     * 是否生成 entity
     */
    private Boolean entity;

    /**
     * 是否生成 mapper
     */
    private Boolean mapper;

    /**
     * 是否生成 mapper xml
     */
    private Boolean mapperXml;

    /**
     * 是否生成 service
     */
    private Boolean service;

    /**
     * 是否生成 service impl
     */
    private Boolean serviceImpl;

    /**
     * 是否生成 controller
     */
    private Boolean controller;

    /**
     * 是否生成 ts_type
     */
    private Boolean tsType;

    /**
     * With no separate dao field, setDao and setMapper overwrite each other.
     */
    public void setDao(Boolean dao) {
        mapper = dao;
    }

    public Boolean getDao() {
        return mapper;
    }

    /**
     * Parameters list tsType before controller, which differs from the field order; Builder.build
     * passes them in this order, so any other positional caller must do the same.
     */
    public GenerateSwitch(Boolean entity, Boolean mapper, Boolean mapperXml, Boolean service, Boolean serviceImpl,
            Boolean tsType, Boolean controller) {
        this.entity = entity;
        this.mapper = mapper;
        this.mapperXml = mapperXml;
        this.service = service;
        this.serviceImpl = serviceImpl;
        this.tsType = tsType;
        this.controller = controller;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder fields start null and build copies them unchanged, so an unset flag stays null;
     * unboxing it into a boolean throws NullPointerException.
     */
    public static class Builder {
        private Boolean entity;
        private Boolean mapper;
        private Boolean mapperXml;
        private Boolean service;
        private Boolean serviceImpl;
        private Boolean controller;
        private Boolean tsType;

        public GenerateSwitch build() {
            return new GenerateSwitch(entity, mapper, mapperXml, service, serviceImpl, tsType, controller);
        }

        public Builder entity(Boolean entity) {
            this.entity = entity;
            return this;
        }

        /**
         * dao and mapper write the same builder field and the last call wins:
         * dao(true).mapper(false) builds with mapper false.
         */
        public Builder dao(Boolean dao) {
            this.mapper = dao;
            return this;
        }

        public Builder mapper(Boolean mapper) {
            this.mapper = mapper;
            return this;
        }

        public Builder mapperXml(Boolean xml) {
            this.mapperXml = xml;
            return this;
        }

        public Builder service(Boolean service) {
            this.service = service;
            return this;
        }

        public Builder serviceImpl(Boolean impl) {
            this.serviceImpl = impl;
            return this;
        }

        public Builder controller(Boolean controller) {
            this.controller = controller;
            return this;
        }

        public Builder tsType(Boolean tsType) {
            this.tsType = tsType;
            return this;
        }

    }
}
