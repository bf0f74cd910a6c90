/*
 * Item with a description, read from JSON by class tag Gift.
 */
package org.evdevel.mecha.vo;

/** 礼包 */
public class Gift extends Equipment {
	private String desc;

	public String getDesc() {
		return desc;
	}
}
