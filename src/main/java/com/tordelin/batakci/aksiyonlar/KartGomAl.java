/*
 * Builds a lift-and-return animation: the card rises 50 units above (x, y), holds for 1.2 s, then
 * drops back to (x, y).
 */
package com.tordelin.batakci.aksiyonlar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.OyunAbstract;

public class KartGomAl {
	static OyunAbstract Oyun;
	/**
	 * Static and shared: each new construction replaces the action that getAction returns.
	 */
	static Action Action;

	public KartGomAl(OyunAbstract oa){
		Oyun = oa;
	}

	public KartGomAl(float x, float y){
		// For y = 100 the card goes to 150 and then back to 100, taking twice the card-action
		// duration plus 1.2 s.
		MoveToAction Aci = moveTo(x, y + 50, Ayar.KartAksiyonSure);
		DelayAction Bekle = delay(1.2f);
		MoveToAction Don = moveTo(x, y, Ayar.KartAksiyonSure);
		Action = sequence(Aci, Bekle, Don);
	}

	public static Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
