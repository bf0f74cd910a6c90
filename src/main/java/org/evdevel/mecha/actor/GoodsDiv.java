/*
 * Grid cell with a texture background and a 64-pixel image; getImage returns null until
 * setEquipment has run.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.vo.Equipment;

/** 物品格子 */
public class GoodsDiv extends Division {
	private Image image;

	public GoodsDiv(TextureRegion background) {
		setBackground(new TextureRegionDrawable(background));
	}

	/** 放入物品图片;美术缺失,每件物品都用同一张占位图 */
	public void setEquipment(Equipment equipment) {
		image = new Image(PubAssets.frame_blue);
		// Every call adds one more cell, and image keeps only the newest.
		add(image).size(64);
	}

	public Image getImage() {
		return image;
	}
}
