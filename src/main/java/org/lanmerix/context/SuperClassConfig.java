/*
 * Holds the default superclass or interface metadata for five generated layers: entity, mapper,
 * service, service implementation and controller. Lombok generates the plain accessors, and the
 * dao accessors are aliases that read and write the mapper field. The builder collects values and
 * passes them to the five-argument constructor in build, so any layer left unset stays null.
 */
package org.lanmerix.context;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.lanmerix.props.ClassInterfaceMeta;

/**
 * 超类默认值
 */
@Data
@NoArgsConstructor
public final class SuperClassConfig {
    private ClassInterfaceMeta entity;

    private ClassInterfaceMeta mapper;
    private ClassInterfaceMeta service;
    private ClassInterfaceMeta serviceImpl;
    private ClassInterfaceMeta controller;

    public SuperClassConfig(ClassInterfaceMeta entity, ClassInterfaceMeta mapper, ClassInterfaceMeta service, ClassInterfaceMeta serviceImpl, ClassInterfaceMeta controller) {
        this.entity = entity;
        this.mapper = mapper;
        this.service = service;
        this.serviceImpl = serviceImpl;
        this.controller = controller;
    }

    /**
     * Alias for setMapper, so whichever of setDao or setMapper runs last decides the mapper value.
     */
    public void setDao(ClassInterfaceMeta dao) {
        this.mapper = dao;
    }

    /**
     * Returns the mapper field, the same value as getMapper.
     */
    public ClassInterfaceMeta getDao() {
        return mapper;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter returns this same builder so calls can chain, and any field never set reaches
     * the config as null.
     */
    public static class Builder {
        private ClassInterfaceMeta entity;
        private ClassInterfaceMeta mapper;
        private ClassInterfaceMeta service;
        private ClassInterfaceMeta serviceImpl;
        private ClassInterfaceMeta controller;

        /**
         * Each call creates a new config from the current values, so one builder can produce
         * several configs.
         */
        public SuperClassConfig build() {
            return new SuperClassConfig(entity, mapper, service, serviceImpl, controller);
        }

        public Builder entity(ClassInterfaceMeta entity) {
            this.entity = entity;
            return this;
        }

        /**
         * 与 mapper 相同
         */
        public Builder dao(ClassInterfaceMeta dao) {
            // Writes the mapper slot, so calling dao then mapper keeps only the mapper argument.
            this.mapper = dao;
            return this;
        }

        public Builder mapper(ClassInterfaceMeta mapper) {
            this.mapper = mapper;
            return this;
        }

        public Builder service(ClassInterfaceMeta service) {
            this.service = service;
            return this;
        }

        public Builder serviceImpl(ClassInterfaceMeta serviceImpl) {
            this.serviceImpl = serviceImpl;
            return this;
        }

        public Builder controller(ClassInterfaceMeta controller) {
            this.controller = controller;
            return this;
        }
    }
}
