/*
 * Hidden framed table with one label: show writes an item's name and prices, resizes the box and
 * makes it visible, and any click on the box hides it.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.PubAssets;
import org.evdevel.mecha.vo.Equipment;

/** 物品详细信息浮框,点击后隐藏 */
public class FloatingBox extends Division {
	public Label infoLabel = new Label("", Assets.fontStyle);

	public FloatingBox() {
		setBackground(new NinePatchDrawable(new NinePatch(PubAssets.frame_blue, 10, 10, 10, 10)));
		add(infoLabel);
		setVisible(false);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setVisible(false);
			}
		});
	}

	public void show(Equipment equipment) {
		infoLabel.setText(equipment.getEquipName() + "\n金币:" + equipment.getBuy_mcoin()
				+ "\n水晶:" + equipment.getBuy_hcoin());
		// pack fits the box to the new text; the position set by the caller stays.
		pack();
		setVisible(true);
	}
}
