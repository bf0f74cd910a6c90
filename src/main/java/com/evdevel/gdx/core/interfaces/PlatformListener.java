package com.evdevel.gdx.core.interfaces;

/** 游戏所在平台提供的功能 */
public interface PlatformListener {
	/** 显示提示 */
	void showToast(String text);

	/** 发起计费 */
	void doBilling(String pid, String orderId);
}
