/*
 * Builds a refusal flash: alpha drops to 0.5 at once, then fades back to 1.0 over one card-action
 * duration.
 */
package com.tordelin.batakci.aksiyonlar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.OyunAbstract;

public class KartAtamaz {
	/**
	 * Static and shared, so every no-argument construction replaces the action that getAction
	 * returns.
	 */
	static Action Action;
	static OyunAbstract Oyun;

	public KartAtamaz(OyunAbstract oa){
		Oyun = oa;
	}

	public KartAtamaz(){
		Action = Actions.sequence(Actions.alpha(0.5f), Actions.alpha(1.0f, Ayar.KartAksiyonSure));
	}

	public static Action getAction() {
		return Action;
	}

	public void setAction(Action action) {
		Action = action;
	}

}
