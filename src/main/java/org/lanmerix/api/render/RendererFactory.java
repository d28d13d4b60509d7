package org.lanmerix.api.render;

import org.lanmerix.api.AbstractFactoryByClassType;

/**
 * 模版渲染器的构造 工厂
 */
public abstract class RendererFactory extends AbstractFactoryByClassType<TemplateRenderer> {


}
