/*
 * Makes the gray up and light-gray down regions, 100x49, used for the ImageTitleButtons of
 * MessageDialog and TurnPage.
 */
package org.evdevel.mecha.assets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** 主页图片;美术缺失,均为纯色占位图 */
public class LoadHomeAssets {
	public static TextureRegion[] small_button; // 小按钮:[0] 弹起,[1] 按下

	/** GL 环境建立后载入 */
	public static void load() {
		small_button = new TextureRegion[] { Assets.blank(Color.GRAY, 100, 49),
				Assets.blank(Color.LIGHT_GRAY, 100, 49) };
	}
}
