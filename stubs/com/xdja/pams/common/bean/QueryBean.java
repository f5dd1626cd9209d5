/* Stand-in for the platform's QueryBean, the base of the module's query beans. */
package com.xdja.pams.common.bean;

public class QueryBean {
}
