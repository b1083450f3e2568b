/*
 * Builds an animation that moves the card to (x, y) while turning it upright, then asks the game,
 * through kartlarGomulduMuKontrol, to check the given player.
 */
package com.tordelin.batakci.aksiyonlar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.OyunAbstract;

public class KartGomGit {
	static OyunAbstract Oyun;
	/**
	 * Shared by all instances, so each construction replaces the animation that the static
	 * getAction returns.
	 */
	static Action Action;

	/**
	 * Stores the game in a static field that every later callback reads; it must run before any
	 * built animation finishes.
	 */
	public KartGomGit(OyunAbstract oa){
		Oyun = oa;
	}

	public KartGomGit(float x, float y, final int oyuncu){
		MoveToAction Move = moveTo(x, y, Ayar.KartAksiyonSure);
		RotateToAction Rotate = rotateTo(0, Ayar.KartAksiyonSure);
		RunnableAction Run = run(new Runnable() {
			@Override
			public void run() {
				Oyun.kartlarGomulduMuKontrol(oyuncu);
			}
		});
		Action = sequence (parallel(Move, Rotate), Run);
	}

	public static Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
