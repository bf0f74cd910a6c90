/*
 * Opens an 800x480 window without audio and runs MechaGame with a desktop platform and the shop
 * type and tab from the arguments.
 */
package org.evdevel.mecha.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import org.evdevel.mecha.MechaGame;

/** 桌面启动:参数为商店类型(默认 1)与标签页(默认 0) */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("商店");
		config.setWindowedMode(800, 480);
		config.disableAudio(true);
		// A non-numeric argument makes parseInt throw before the window opens.
		new Lwjgl3Application(new MechaGame(new DesktopPlatform(),
				args.length > 0 ? Integer.parseInt(args[0]) : 1,
				args.length > 1 ? Integer.parseInt(args[1]) : 0), config);
	}
}
