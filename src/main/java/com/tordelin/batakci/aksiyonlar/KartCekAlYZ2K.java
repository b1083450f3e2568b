/*
 * Builds an animation that moves the card to (x, y) while turning it upright.
 */
package com.tordelin.batakci.aksiyonlar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.OyunAbstract;

public class KartCekAlYZ2K {
	static OyunAbstract Oyun;
	Action Action;

	public KartCekAlYZ2K(OyunAbstract oa){
		Oyun = oa;
	}

	public KartCekAlYZ2K(float x, float y){
		MoveToAction Move = moveTo(x, y, Ayar.KartAksiyonSure);
		RotateToAction Rotate = rotateTo(0, Ayar.KartAksiyonSure);
		// The sequence holds one parallel step and no callback, so the animation itself calls no
		// game method when it ends.
		Action = sequence(parallel(Move, Rotate));
	}

	public Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
