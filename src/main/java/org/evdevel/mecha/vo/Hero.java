/*
 * Read-only record filled by libGDX Json from the hero entry of the player object.
 */
package org.evdevel.mecha.vo;

/** 英雄:三条技能线各自已解锁的最高技能 id,0 表示未解锁 */
public class Hero {
	private int drug;
	private int stoptime;
	private int allhurt;

	public int getDrug() {
		return drug;
	}

	public int getStoptime() {
		return stoptime;
	}

	public int getAllhurt() {
		return allhurt;
	}
}
