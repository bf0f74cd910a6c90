/*
 * Text button showing the up or down texture under its title in the shared font, with a fixed
 * size.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import org.evdevel.mecha.assets.Assets;

/** 图片按钮,标题在图片之上 */
public class ImageTitleButton extends TextButton {

	public ImageTitleButton(TextureRegion up, TextureRegion down, String title, int width, int height) {
		super(title, new TextButtonStyle(new TextureRegionDrawable(up),
				new TextureRegionDrawable(down), null, Assets.fontStyle.font));
		// Division.add with ownSize true reads this size for the cell.
		setSize(width, height);
	}
}
