/*
 * Item with energy and attack-speed bonuses, read by class tag Armor.
 */
package org.evdevel.mecha.vo;

import java.math.BigDecimal;

/** 护甲 */
public class Armor extends Equipment {
	public int addEnergy;
	public BigDecimal addAttSpeed; // 攻速增加的比例,0.125 即 12.5%
}
