/*
 * Starts the card-giving animation of a UcBesSekizOyun game when its button is released inside its
 * bounds. The player index fixed at construction is passed along with 0 and null.
 */
package com.tordelin.batakci.dinleyiciler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordelin.batakci.oyunlar.OyunAbstract;
import com.tordelin.batakci.oyunlar.UcBesSekizOyun;

public class KartVermeDinleyici extends ClickListener {
    OyunAbstract Oyun;
    /**
     * Player index given at construction and passed unchanged as the second argument on every tap.
     */
    int oyuncu;

    public KartVermeDinleyici(OyunAbstract oa, int oyuncu) {
        this.Oyun = oa;
        this.oyuncu = oyuncu;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (x >= 0 && x <= event.getListenerActor().getWidth() && y >= 0 && y <= event.getListenerActor().getHeight()) {
            ((UcBesSekizOyun) Oyun).kartVermeGorselBaslatK2YZ(0, oyuncu, null);
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true is what makes scene2d deliver touchUp, the only place the action starts.
        return true;
    }
}
