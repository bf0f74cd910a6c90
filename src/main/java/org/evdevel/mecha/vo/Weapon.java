/*
 * Item read by class tag Weapon, adding attack, attack speed, bullet count and a type code.
 */
package org.evdevel.mecha.vo;

/** 武器 */
public class Weapon extends Equipment {
	private int attack;
	private float attSpeed;
	private int bullet; // -1 表示没有子弹
	private int type;

	public int getAttack() {
		return attack;
	}

	public float getAttSpeed() {
		return attSpeed;
	}

	public int getBullet() {
		return bullet;
	}

	public int getType() {
		return type;
	}
}
