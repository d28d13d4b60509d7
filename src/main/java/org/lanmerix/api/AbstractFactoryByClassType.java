/*
 * Caches one object per ClassType: the first request creates it through the subclass's
 * newInstance, and later requests return the stored object.
 */
package org.lanmerix.api;

import java.util.HashMap;
import java.util.Map;

import org.lanmerix.props.ClassType;

/**
 * 根据ClassType缓存想要的对象
 *
 */
public abstract class AbstractFactoryByClassType<T> {

    public Map<ClassType, T> cache = new HashMap<>();

    public T getInstance(ClassType type){
        if(cache.containsKey(type)){
            return cache.get(type);
        }
        // A null result is cached too, so containsKey finds it next time and newInstance is not
        // called again for that type.
        T instance = newInstance(type);
        cache.put(type, instance);
        return instance;
    }

    /**
     * 根据类型创建对象的方法
     *
     * @param type
     * @return T
     */
    protected abstract T newInstance(ClassType type);

}
