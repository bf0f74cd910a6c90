/*
 * VerticalGroup with an optional background, painted under the children through
 * HorizontalGroup.drawBackground, and an alignment setter taking gravity codes.
 */
package org.evdevel.mecha;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/** 从上到下排列子项,可设背景 */
public class VerticalGroup extends com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup {
	private Drawable background;

	public VerticalGroup() {
		grow(); // 子项取组的宽度,自动换行的描述才有宽度
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	/** 对齐方式,取 Android Gravity 的值:3 居左,5 居右,其余居中 */
	public void setGravity(int gravity) {
		// Example: 3 gives left, 5 right, and any other value, such as 17, centre.
		int align = gravity == 3 ? Align.left : gravity == 5 ? Align.right : Align.center;
		align(align);
		columnAlign(align);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		HorizontalGroup.drawBackground(this, background, batch, parentAlpha);
		super.draw(batch, parentAlpha);
	}
}
