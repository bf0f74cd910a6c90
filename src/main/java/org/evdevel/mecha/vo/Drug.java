/*
 * Item with a description, read from JSON by class tag Drug.
 */
package org.evdevel.mecha.vo;

/** 药品 */
public class Drug extends Equipment {
	private String desc;

	public String getDesc() {
		return desc;
	}
}
