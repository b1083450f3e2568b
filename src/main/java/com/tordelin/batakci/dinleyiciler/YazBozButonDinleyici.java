/*
 * Opens the score-sheet screen when its button is released inside its bounds.
 */
package com.tordelin.batakci.dinleyiciler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.tordelin.batakci.oyunlar.Oyun;

public class YazBozButonDinleyici extends InputListener {

    final Oyun Oyun;

    public YazBozButonDinleyici(Oyun oyun) {
        this.Oyun = oyun;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (x >= 0 && x <= event.getListenerActor().getWidth() && y >= 0 && y <= event.getListenerActor().getHeight()) {
            // The game's YazBoz table and played-game count are read at tap time, so the screen
            // shows the scores as they are at that moment.
            Oyun.getEkran().getYazBozEkrani(Oyun.Oyun.YazBoz, Oyun.Oyun.getOynananOyunSayisi(), false);
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // True is needed so touchUp arrives here at all.
        return true;
    }
}
