/*
 * Builds an animation that moves the card to (x, y) without rotating it, then calls
 * kullaniciKartCekmeBittiYZ2YZ on the game.
 */
package com.tordelin.batakci.aksiyonlar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.OyunAbstract;
import com.tordelin.batakci.oyunlar.UcBesSekizOyun;

public class KartCekAlYZ2YZ {
	static OyunAbstract Oyun;
	Action Action;

	public KartCekAlYZ2YZ(OyunAbstract oa){
		Oyun = oa;
	}

	public KartCekAlYZ2YZ(final float x, final float y){
		Action = sequence(moveTo(x, y, Ayar.KartAksiyonSure), run(new Runnable() {
			@Override
			public void run() {
				((UcBesSekizOyun) Oyun).kullaniciKartCekmeBittiYZ2YZ();
			}
		}));
	}

	public Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
