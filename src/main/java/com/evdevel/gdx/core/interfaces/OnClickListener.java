/*
 * Callback taking the clicked actor; MessageDialog passes its left button.
 */
package com.evdevel.gdx.core.interfaces;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** 点击回调 */
public interface OnClickListener {
	void onClick(Actor actor);
}
