/*
 * HorizontalGroup with an optional background drawn under the children; the static drawBackground
 * is shared with VerticalGroup.
 */
package org.evdevel.mecha;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/** 从左到右排列子项,可设背景 */
public class HorizontalGroup extends com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup {
	private Drawable background;

	public void setBackground(Drawable background) {
		this.background = background;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Background first, so the children drawn by super cover it.
		drawBackground(this, background, batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}

	/** 在子项之前画出背景 */
	static void drawBackground(Actor actor, Drawable background, Batch batch, float parentAlpha) {
		if (background != null) {
			Color color = actor.getColor();
			// Tints by the actor's color with alpha times parentAlpha, so a fading parent fades
			// the background too.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			background.draw(batch, actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
		}
	}
}
