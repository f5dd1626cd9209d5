/*
 * Describes one field of a resource: its English and Chinese names, its type, a range condition
 * string and a sort position. ResourceTmpBean holds a list of these.
 */
package pams.function.sbma.resregist.bean;

public class ResourceFields {

	private String fieldEnName;     //字段英文名
	private String fieldCnName;     //字段中文名
	private String fieldType;       //字段类型
	private String conditions;        //范围
	/**
	 * Primitive int, so a field whose sort was never set reads as 0 rather than null.
	 */
	private int sort;               //排序

	public void setFieldEnName(String fieldEnName) {
		this.fieldEnName = fieldEnName;
	}

	public String getFieldEnName() {
		return fieldEnName;
	}

	public void setFieldCnName(String fieldCnName) {
		this.fieldCnName = fieldCnName;
	}

	public String getFieldCnName() {
		return fieldCnName;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public String getConditions() {
		return conditions;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public int getSort() {
		return sort;
	}
}
