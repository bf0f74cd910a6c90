/*
 * Base game holding the platform listener and the latest constructed instance; send writes each
 * command as one JSON line to the game server over a socket opened on first use.
 */
package com.evdevel.gdx.core.base;

import atg.taglib.json.util.JSONException;
import atg.taglib.json.util.JSONObject;

import com.badlogic.gdx.Game;
import com.evdevel.gdx.core.interfaces.PlatformListener;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * 游戏基类
 * 
 */
public abstract class BaseGame extends Game {
	/**
	 * Set by every constructor, so getIntance returns the most recently built game, or null before
	 * any is built.
	 */
	private static BaseGame instance;
	private PlatformListener listener;
	private PrintWriter out; // 与游戏服务器的连接,第一次发送时打开

	public BaseGame(PlatformListener listener) {
		this.listener = listener;
		instance = this;
	}

	public static BaseGame getIntance() {
		return instance;
	}

	public PlatformListener getListener() {
		return listener;
	}

	/** 向游戏服务器发送一行命令,服务器地址取自 server.host 与 server.port */
	public void send(String cmd, String[] keys, Object[] values) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("cmd", cmd);
		// keys and values pair by index, so values must be at least as long as keys.
		for (int i = 0; i < keys.length; i++) {
			json.put(keys[i], values[i]);
		}
		try {
			if (out == null) {
				Socket socket = new Socket(System.getProperty("server.host", "localhost"),
						Integer.getInteger("server.port", 9000));
				out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(),
						StandardCharsets.UTF_8), true);
			}
			out.println(json);
		} catch (IOException e) {
			// If connecting failed, out stays null and the next send tries to connect again.
			e.printStackTrace();
		}
	}
}
