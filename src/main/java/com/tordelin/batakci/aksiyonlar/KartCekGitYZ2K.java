/*
 * Builds a two-phase animation for a card passed between players. First the card moves to the
 * fixed point (171, 350), pauses 0.3 s, takes on the z-index of the verilen card and triggers
 * yzdenKartAlYZ2K. It then moves to (x, y) while rotating to the given angle, pauses again and
 * triggers kullaniciKartCekmeBittiYZ2K. The whole run takes twice the card-action duration plus
 * 0.6 s.
 */
package com.tordelin.batakci.aksiyonlar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.oyunlar.OyunAbstract;
import com.tordelin.batakci.oyunlar.UcBesSekizOyun;

public class KartCekGitYZ2K {
	static OyunAbstract Oyun;
	Action Action;

	public KartCekGitYZ2K(OyunAbstract oa){
		Oyun = oa;
	}

	public KartCekGitYZ2K(float x, float y, float rotation, final int fromOyuncu, final int toOyuncu, final Kart kart, final Kart verilen){
		final float dur = Ayar.KartAksiyonSure;
		// Read at construction, before the animation starts, so the value restored later is the
		// one verilen had at this moment.
		final int zIndex = verilen.getZIndex();
		// Raised now so the card draws above the others while travelling; its layer is reset in
		// the first callback.
		kart.toFront();

		MoveToAction firstPMove = moveTo(171, 350, dur);
		DelayAction firstPDelay = delay(0.3f);
		RunnableAction firstPRun = run(new Runnable() {
			@Override
			public void run() {
				kart.setZIndex(zIndex);
				((UcBesSekizOyun) Oyun).yzdenKartAlYZ2K(fromOyuncu, toOyuncu, verilen);
			}
		});

		MoveToAction secondPMove = moveTo(x, y, dur);
		RotateToAction secondPRotate = rotateTo(rotation, dur);
		DelayAction secondPDelay = delay(0.3f);
		RunnableAction secondPRun = run(new Runnable() {
			@Override
			public void run() {
				((UcBesSekizOyun) Oyun).kullaniciKartCekmeBittiYZ2K();
			}
		});

		// The first parallel wraps one move, so it acts as that move alone; both game callbacks
		// run in order, the second only after the second move and pause.
		Action = sequence(parallel(firstPMove), firstPDelay, firstPRun, parallel(secondPMove, secondPRotate), secondPDelay, secondPRun);
	}

	public Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
