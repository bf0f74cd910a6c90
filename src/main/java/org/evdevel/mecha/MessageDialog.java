/*
 * Two-button dialog: the left button is its own result object and the right one's is null, so
 * result tells them apart and only a left click reaches the listener; libGDX Dialog hides itself
 * after either click.
 */
package org.evdevel.mecha;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.evdevel.gdx.core.interfaces.OnClickListener;

import org.evdevel.mecha.actor.ImageTitleButton;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadHomeAssets;
import org.evdevel.mecha.assets.PubAssets;

/** 提示框:左键确定,右键取消,两者都关闭对话框 */
public class MessageDialog extends Dialog {
	private OnClickListener leftClickListener;

	public MessageDialog(String leftTitle, String rightTitle, String message) {
		// Empty title; the window draws a nine-patch of the blue frame with 10-pixel borders.
		super("", new Window.WindowStyle(Assets.fontStyle.font, Color.WHITE,
				new NinePatchDrawable(new NinePatch(PubAssets.frame_blue, 10, 10, 10, 10))));
		text(message, Assets.fontStyle);
		ImageTitleButton leftButton = new ImageTitleButton(LoadHomeAssets.small_button[0],
				LoadHomeAssets.small_button[1], leftTitle, 100, 49);
		button(leftButton, leftButton);
		button(new ImageTitleButton(LoadHomeAssets.small_button[0],
				LoadHomeAssets.small_button[1], rightTitle, 100, 49), null);
	}

	public void setLeftClickListener(OnClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}

	/** 按下左键时 object 为左键本身 */
	@Override
	protected void result(Object object) {
		// setLeftClickListener must run before a left click, since the listener is called without
		// a null check.
		if (object != null) {
			leftClickListener.onClick((Actor) object);
		}
	}
}
