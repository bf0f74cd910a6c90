/*
 * Count picker with a label and a plus button: each click raises the count by one up to total,
 * then wraps to 1, calling forward on a rise and backward on a wrap.
 */
package org.evdevel.mecha.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.evdevel.mecha.Division;
import org.evdevel.mecha.assets.Assets;
import org.evdevel.mecha.assets.LoadHomeAssets;

/** 翻页对象:显示当前数量,按钮改变数量 */
public class TurnPage extends Division {

	public enum TurnPageStyle {
		ADDSTYLE // 只有增加按钮
	}

	/** 数量改变时的回调 */
	public interface TurnPageListener {
		void forward();

		void backward();
	}

	private TurnPageListener turnPageListener;
	private Label indexLabel = new Label("", Assets.fontStyle);
	/**
	 * setIndex does not update the label; call refreshLabel after it.
	 */
	private int index = 1;
	/**
	 * Example: total 5, index 5, a click gives 1; with total 0 or 1 every click wraps.
	 */
	private int total;

	public TurnPage(TurnPageStyle style) {
		ImageTitleButton addButton = new ImageTitleButton(LoadHomeAssets.small_button[0],
				LoadHomeAssets.small_button[1], "+", 49, 49);
		addButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// 到达总数后回到 1
				if (index < total) {
					index++;
					refreshLabel();
					// The listener must be set before the first click, and runs after the label
					// changes.
					turnPageListener.forward();
				} else {
					index = 1;
					refreshLabel();
					turnPageListener.backward();
				}
			}
		});
		add(indexLabel).width(40);
		add(addButton, true);
		refreshLabel();
	}

	public void setTurnPageListener(TurnPageListener turnPageListener) {
		this.turnPageListener = turnPageListener;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void refreshLabel() {
		indexLabel.setText(index);
	}
}
