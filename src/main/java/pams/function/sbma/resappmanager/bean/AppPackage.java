/*
 * An empty serializable type with a fixed serialVersionUID and no fields or methods.
 */
package pams.function.sbma.resappmanager.bean;

import java.io.Serializable;

/**
 * 应用信息组成部分
 */
public class AppPackage implements Serializable {
    private static final long serialVersionUID = 1L;
}
