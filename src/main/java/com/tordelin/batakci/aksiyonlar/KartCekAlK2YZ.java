/*
 * Builds an animation that moves the card to (x, y) while rotating it, then moves it 50 units
 * lower, then calls kullaniciKartCekmeBittiK2YZ on the game.
 */
package com.tordelin.batakci.aksiyonlar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.OyunAbstract;
import com.tordelin.batakci.oyunlar.UcBesSekizOyun;

public class KartCekAlK2YZ {
	static OyunAbstract Oyun;
	/**
	 * Unlike the static game field, this is per instance, so each animation must be read from the
	 * object that built it.
	 */
	Action Action;

	public KartCekAlK2YZ(OyunAbstract oa){
		Oyun = oa;
	}

	public KartCekAlK2YZ(float x, float y, float rotation){
		MoveToAction Move = moveTo(x, y, Ayar.KartAksiyonSure);
		RotateToAction Rotate = rotateTo(rotation, Ayar.KartAksiyonSure);
		// Same x, y minus 50: for (100, 200) the card ends at (100, 150) after first reaching
		// (100, 200).
		MoveToAction GerigitMove = moveTo(x, y - 50, Ayar.KartAksiyonSure);
		RunnableAction Run = run(new Runnable() {
			@Override
			public void run() {
				((UcBesSekizOyun) Oyun).kullaniciKartCekmeBittiK2YZ();
			}
		});
		Action = sequence(parallel(Move, Rotate), GerigitMove, Run);
	}

	public Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
