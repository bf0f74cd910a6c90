/*
 * Base item record, filled by libGDX Json through its private fields and exposed read-only through
 * getters.
 */
package org.evdevel.mecha.vo;

/** 物品 */
public class Equipment {
	private int id;
	private String equipName;
	private int buy_mcoin; // 金币价格,-1 表示用水晶购买
	private int buy_hcoin; // 水晶价格

	public int getId() {
		return id;
	}

	public String getEquipName() {
		return equipName;
	}

	public int getBuy_mcoin() {
		return buy_mcoin;
	}

	public int getBuy_hcoin() {
		return buy_hcoin;
	}
}
