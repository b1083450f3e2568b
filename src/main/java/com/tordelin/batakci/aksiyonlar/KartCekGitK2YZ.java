/*
 * Builds an animation that moves a card to (x, y) while turning it upright, then hands the card's
 * earlier placement to the game's yzdenKartAlK2YZ with the target player.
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

public class KartCekGitK2YZ {
	static OyunAbstract Oyun;
	Action Action;

	public KartCekGitK2YZ(OyunAbstract oa){
		Oyun = oa;
	}

	public KartCekGitK2YZ(float x, float y, final int toOyuncu, Kart kart){
		// Position, z-index and rotation are captured now, before the move changes them; the
		// position is truncated, so a getX of 123.7 is passed as 123.
		final int toX = (int) kart.getX();
		final int toY = (int) kart.getY();
		final int toZ = kart.getZIndex();
		final float toR = kart.getRotation();
		final Kart verilen = kart;

		MoveToAction Move = moveTo(x, y, Ayar.KartAksiyonSure);
		RotateToAction Rotate = rotateTo(0, Ayar.KartAksiyonSure);

		RunnableAction Run = run(new Runnable() {
			@Override
			public void run() {
				((UcBesSekizOyun) Oyun).yzdenKartAlK2YZ(toOyuncu, toX, toY, toZ, toR, verilen);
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
