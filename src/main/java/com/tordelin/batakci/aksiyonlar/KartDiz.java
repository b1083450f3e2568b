/*
 * Builds an animation that rotates the card to the given angle while moving it to (x, y), with no
 * callback at the end.
 */
package com.tordelin.batakci.aksiyonlar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.OyunAbstract;

public class KartDiz {
	static OyunAbstract Oyun;
	/**
	 * Static and shared, so getAction returns only the most recently built animation.
	 */
	static Action Action;

	public KartDiz(OyunAbstract oa){Oyun = oa;}

	public KartDiz(float x, float y, float rotate){
		RotateToAction Rotate = rotateTo(rotate, Ayar.KartAksiyonSure);
		MoveToAction Move = moveTo(x, y, Ayar.KartAksiyonSure);
		Action = parallel(Rotate, Move);
	}

	public static Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
