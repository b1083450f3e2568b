/*
 * Builds an animation that moves a card to (x, y) while turning it upright, then passes the source
 * player, target player and card to the game's yzdenKartAlYZ2YZ.
 */
package com.tordelin.batakci.aksiyonlar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.oyunlar.OyunAbstract;
import com.tordelin.batakci.oyunlar.UcBesSekizOyun;

public class KartCekGitYZ2YZ {
	/**
	 * Static, so one registration through the OyunAbstract constructor serves every later
	 * instance; the registered game must be a UcBesSekizOyun for the callback's cast.
	 */
	static OyunAbstract Oyun;
	/**
	 * Per instance, so the action must be read from the object that built it.
	 */
	Action Action;

	public KartCekGitYZ2YZ(OyunAbstract oa){
		Oyun = oa;
	}

	public KartCekGitYZ2YZ(float x, float y, final int fromOyuncu, final int toOyuncu, final Kart kart){
		MoveToAction Move = moveTo(x, y, Ayar.KartAksiyonSure);
		RotateToAction Rotate = rotateTo(0, Ayar.KartAksiyonSure);
		RunnableAction Run = run(new Runnable() {

			@Override
			public void run() {
				((UcBesSekizOyun) Oyun).yzdenKartAlYZ2YZ(fromOyuncu, toOyuncu, kart);
			}
		});
		Action = sequence(parallel(Move, Rotate), Run);
	}

	public Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
