/*
 * Builds the card-play animation: rotation, a move to the game's gathering point and a scale back
 * to 1.0 run together, then the game's HareketBitis runs. The card stays on the stage afterwards.
 */
package com.tordelin.batakci.aksiyonlar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.OyunAbstract;

public class KartAt {
	static OyunAbstract Oyun;
	/**
	 * Shared by all instances; each new construction replaces what getAction returns.
	 */
	static Action Action;

	public KartAt(OyunAbstract oa){
		Oyun = oa;
	}

	public KartAt(float rotation, final boolean KartSahibiSenMi){
		RotateToAction Rotate = rotateTo(rotation, Ayar.KartAksiyonSure);
		// The gathering point is read from the game now, while the action is built, so the game
		// must already be registered through the OyunAbstract constructor, not merely before the
		// action ends.
		MoveToAction Move = moveTo(Oyun.gettoplanmaX(), Oyun.gettoplanmaY(), Ayar.KartAksiyonSure);
		ScaleToAction Scale = scaleTo(1.0f, 1.0f, Ayar.KartAksiyonSure);
		RunnableAction Run = run(new Runnable() {
			@Override
			public void run() {
				Oyun.HareketBitis();
			}
		});
		Action = sequence(parallel(Rotate, Move, Scale), Run);
	}

	public static Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
