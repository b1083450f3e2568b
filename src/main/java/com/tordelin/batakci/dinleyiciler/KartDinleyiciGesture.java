/*
 * Gesture listener whose fling override does nothing, so flings on its actor get no response.
 */
package com.tordelin.batakci.dinleyiciler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class KartDinleyiciGesture extends ActorGestureListener {
    @Override
    public void fling(InputEvent event, float velocityX, float velocityY, int button) {
    }
}
