package org.evdevel.mecha;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** 表格布局 */
public class Division extends Table {

	/** ownSize 为 true 时,格子取 actor 自身(setSize 设定)的宽高 */
	public Cell add(Actor actor, boolean ownSize) {
		Cell cell = add(actor);
		if (ownSize) {
			// The cell copies the actor's size now, so later setSize calls leave the cell
			// unchanged.
			cell.size(actor.getWidth(), actor.getHeight());
		}
		return cell;
	}
}
