package org.evdevel.mecha.desktop;

import com.evdevel.gdx.core.interfaces.PlatformListener;

/**
 * 替身:手机平台在桌面上的 PlatformListener。提示打印到控制台;计费服务不重建,
 * doBilling 只打印所请求的计费点与订单,购买一律未付款。
 */
public class DesktopPlatform implements PlatformListener {

	@Override
	public void showToast(String text) {
		System.out.println("toast: " + text);
	}

	@Override
	public void doBilling(String pid, String orderId) {
		System.out.println("doBilling pid=" + pid + " orderId=" + orderId
				+ ": billing stand-in, purchase unpaid");
	}
}
