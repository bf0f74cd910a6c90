/*
 * Makes the 32x32 navy region used for nine-patch frames and item placeholders, and the 88x88 grid
 * cell background.
 */
package org.evdevel.mecha.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** 公共图片;美术缺失,均为纯色占位图 */
public class PubAssets {
	public static TextureRegion frame_blue; // 蓝色边框,九宫格边宽 10
	public static TextureRegion squares1; // 物品格子

	/** GL 环境建立后载入 */
	public static void load() {
		frame_blue = Assets.blank(Color.NAVY, 32, 32);
		squares1 = Assets.blank(Color.DARK_GRAY, 88, 88);
	}
}
