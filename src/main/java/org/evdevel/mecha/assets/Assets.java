/*
 * Shared label style plus a helper making solid-color texture regions; both create GL objects, so
 * they run only after the application has started.
 */
package org.evdevel.mecha.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** 公共字体;游戏美术缺失,以 libGDX 默认字体代替(没有中文字形) */
public class Assets {
	public static Label.LabelStyle fontStyle;

	/** GL 环境建立后载入 */
	public static void load() {
		fontStyle = new Label.LabelStyle(new BitmapFont(), Color.WHITE);
	}

	/** 纯色占位图 */
	static TextureRegion blank(Color color, int width, int height) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color);
		pixmap.fill();
		TextureRegion region = new TextureRegion(new Texture(pixmap));
		// The texture keeps its own copy once uploaded, so the pixmap can be freed.
		pixmap.dispose();
		return region;
	}
}
