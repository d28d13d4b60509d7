/*
 * Creates a TemplateRenderer for each supported ClassType. It fetches one through
 * SpiUtils.getSingle and initialises it with that type's template under templates/, always using
 * '<' and '>' as delimiters.
 */
package org.lanmerix.api.render.def;

import org.lanmerix.api.render.RendererFactory;
import org.lanmerix.api.render.TemplateRenderer;
import org.lanmerix.props.ClassType;
import org.lanmerix.util.SpiUtils;

public class DefaultRendererFactory extends RendererFactory {

    @Override
    protected TemplateRenderer newInstance(ClassType classType) {
        TemplateRenderer instance = SpiUtils.getSingle(TemplateRenderer.class);
        // A null classType throws NullPointerException at this switch before any case or default
        // is reached.
        switch (classType) {
            case ENTITY:
                instance.init("templates/entity.st", '<', '>');
                break;
            case SERVICE:
                instance.init("templates/service.st", '<', '>');
                break;
            case SERVICE_IMPL:
                instance.init("templates/service_impl.st", '<', '>');
                break;
            case CONTROLLER:
                instance.init("templates/controller.st", '<', '>');
                break;
            case TS_TYPE:
                instance.init("templates/ts_type.st", '<', '>');
                break;
            // Any ClassType value without a template entry above is rejected here rather than
            // returning an uninitialised renderer.
            default:
                throw new IllegalArgumentException("Unsupported type: " + classType);
        }
        return instance;
    }


}
