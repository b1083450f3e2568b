/*
 * Builds the card-take animation: after one card-action delay the card rotates to 0 while moving
 * to (x, y), then the game's HareketBitis runs and the actor is removed from the stage.
 */
package com.tordelin.batakci.aksiyonlar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.OyunAbstract;

public class KartAl extends Actions{
	/**
	 * Static, so the game must be registered once through the OyunAbstract constructor before any
	 * built animation finishes.
	 */
	static OyunAbstract Oyun;
	/**
	 * Shared by all instances: each (x, y) construction overwrites it, so getAction returns only
	 * the latest animation.
	 */
	static Action Action;

	public KartAl(OyunAbstract oa){
		Oyun = oa;
	}

	public KartAl(float x, float y){
		DelayAction Delay1 = delay(Ayar.KartAksiyonSure);
		RotateToAction Rotate = rotateTo(0, Ayar.KartAksiyonSure);
		MoveToAction Move = moveTo(x, y, Ayar.KartAksiyonSure);
		RunnableAction Run = run(new Runnable() {
			@Override
			public void run() {
				Oyun.HareketBitis();
			}
		});
		Action = sequence(Delay1, parallel(Rotate, Move), Run, removeActor());
	}

	public static Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
