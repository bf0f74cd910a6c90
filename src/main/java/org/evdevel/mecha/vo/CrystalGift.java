/*
 * Item with a description, read from JSON by class tag CrystalGift.
 */
package org.evdevel.mecha.vo;

/** 水晶礼包 */
public class CrystalGift extends Equipment {
	private String desc;

	public String getDesc() {
		return desc;
	}
}
