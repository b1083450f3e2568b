/*
 * Builds a scene2d action that waits the given seconds, runs the callback, then removes the actor
 * it runs on.
 */
package com.tordelin.batakci.aksiyonlar;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Action;

public class DummyDelay {
	Action action;

	public DummyDelay(float delay, Runnable runnable){
		action = sequence(delay(delay), run(runnable), removeActor());
	}

	public Action getAction() {
		return action;
	}

}
