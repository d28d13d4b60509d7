/*
 * Holds the class-name suffix for each artifact kind, with defaults such as "Mapper" and
 * "Service". The constructor keeps a default for any null argument, so the builder overrides only
 * the suffixes it was given. The name dao is an alias for the mapper suffix.
 */
package org.lanmerix.context;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public final class NamingSuffixConfig {

    private String entity = "";

    private String mapper = "Mapper";

    private String service = "Service";

    private String serviceImpl = "ServiceImpl";

    private String controller = "Controller";

    /**
     * Example: builder().service("Svc").build() passes nulls for the other four, giving service
     * "Svc" while mapper stays "Mapper" and controller stays "Controller".
     */
    public NamingSuffixConfig(String entity, String mapper, String service, String serviceImpl, String controller) {
        if (entity != null) {
            this.entity = entity;
        }
        if (mapper != null) {
            this.mapper = mapper;
        }
        if (service != null) {
            this.service = service;
        }
        if (serviceImpl != null) {
            this.serviceImpl = serviceImpl;
        }
        if (controller != null) {
            this.controller = controller;
        }
    }


    /**
     * Unlike the constructor, this assigns null directly, so setDao(null) clears the mapper suffix
     * instead of restoring "Mapper"; the Lombok setters behave the same way.
     */
    public void setDao(String dao) {
        this.mapper = dao;
    }

    public String getDao() {
        return mapper;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private String entity;
        private String mapper;
        private String service;
        private String serviceImpl;
        private String controller;

        /**
         * Unset builder fields are null, which the constructor turns into the field defaults.
         */
        public NamingSuffixConfig build() {
            return new NamingSuffixConfig(entity, mapper, service, serviceImpl, controller);
        }

        public Builder entity(String entity) {
            this.entity = entity;
            return this;
        }

        /**
         * dao and mapper share one builder field, so the later call decides the suffix.
         */
        public Builder dao(String dao) {
            this.mapper = dao;
            return this;
        }

        public Builder mapper(String mapper) {
            this.mapper = mapper;
            return this;
        }

        public Builder service(String service) {
            this.service = service;
            return this;
        }

        public Builder serviceImpl(String serviceImpl) {
            this.serviceImpl = serviceImpl;
            return this;
        }

        public Builder controller(String controller) {
            this.controller = controller;
            return this;
        }
    }

}
