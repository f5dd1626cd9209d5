/*
 * Serializable class carrying no fields except its serialization version id.
 */
package pams.function.sbma.resappmanager.entity;

import java.io.Serializable;

/**
 * 应用类型
 */
public class AppType implements Serializable {
    private static final long serialVersionUID = 1L;
}
