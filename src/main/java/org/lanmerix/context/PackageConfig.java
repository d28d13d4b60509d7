/*
 * Stores an optional root package and a sub-package name for each artifact kind. The getters
 * prefix the root on every call, so changing root later affects every result, while the fields
 * keep the unprefixed names. Lombok generates getRoot and the setters, and skips the getters
 * written here. The name dao is an alias for mapper.
 */
package org.lanmerix.context;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 包相关配置
 */
@Getter
@Setter
@NoArgsConstructor
public final class PackageConfig {

    /**
     * 父包名 当值不为空时 将在子包前添加 (.) 否则使用子包名
     */
    private String root;

    /**
     * Entity包名 默认：model
     */
    private String entity = "model";

    /**
     * Mapper包名
     */
    private String mapper;

    /**
     * Service包名
     */
    private String service;

    /**
     * ServiceImpl包名
     */
    private String serviceImpl;

    /**
     * Controller包名
     */
    private String controller;

    /**
     * Only entity falls back to "model" when null; the other nulls are stored and their getters
     * then return null. Lombok's setEntity(null) bypasses this fallback.
     */
    public PackageConfig(String root, String entity, String mapper, String service, String serviceImpl, String controller) {
        this.root = root;
        if (entity != null) {
            this.entity = entity;
        }
        this.mapper = mapper;
        this.service = service;
        this.serviceImpl = serviceImpl;
        this.controller = controller;
    }

    public void setDao(String dao) {
        this.mapper = dao;
    }

    /**
     * Returns the same prefixed value as getMapper because both read the mapper field.
     */
    public String getDao() {
        return checkNullAndAutoPrefix(this.mapper);
    }

    public String getEntity() {
        return checkNullAndAutoPrefix(this.entity);
    }

    public String getMapper() {
        return checkNullAndAutoPrefix(this.mapper);
    }

    public String getService() {
        return checkNullAndAutoPrefix(this.service);
    }

    public String getServiceImpl() {
        return checkNullAndAutoPrefix(this.serviceImpl);
    }

    public String getController() {
        return checkNullAndAutoPrefix(this.controller);
    }

    /**
     * Example: with root "com.x", entity "model" becomes "com.x.model"; with a null or empty root
     * it stays "model". A null name returns null before prefixing, so an unconfigured package
     * never turns into "com.x.null".
     */
    private String checkNullAndAutoPrefix(String packageName) {
        if (packageName == null) {
            return null;
        }

        if (this.root != null && !this.root.isEmpty()) {
            return this.root + "." + packageName;
        }
        return packageName;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder fields start null, so an unset entity becomes "model" and an unset root adds no
     * prefix.
     */
    public static class Builder {
        private String root;
        private String entity;
        private String mapper;
        private String service;
        private String serviceImpl;
        private String controller;

        public PackageConfig build() {
            return new PackageConfig(root, entity, mapper, service, serviceImpl, controller);
        }

        public Builder root(String root) {
            this.root = root;
            return this;
        }

        public Builder entity(String entity) {
            this.entity = entity;
            return this;
        }

        /**
         * dao and mapper write the same builder field; the last call wins.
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
