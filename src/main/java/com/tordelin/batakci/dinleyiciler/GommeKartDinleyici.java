/*
 * Toggles a card in or out of the set chosen for burying on each tap. The card actor's name is
 * split into two integers and passed to the game's kartGom. Its return code decides whether the
 * card moves down or up by 50.
 */
package com.tordelin.batakci.dinleyiciler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordelin.batakci.oyunlar.OyunAbstract;

public class GommeKartDinleyici extends ClickListener {
    OyunAbstract Oyun;

    public GommeKartDinleyici(OyunAbstract oa) {
        this.Oyun = oa;
        this.isTouched = false;
    }

    /**
     * Static and shared by every instance, so only one card press is handled at a time; the
     * constructor resets it.
     */
    private static boolean isTouched;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (isTouched) return false;
        this.isTouched = true;
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.isTouched = false;
        if (x >= 0 && x <= event.getListenerActor().getWidth() && y >= 0 && y <= event.getListenerActor().getHeight()) {
            // A name such as "2-11" gives kartGom(2, 11). A name without "-" or with non-numeric
            // parts throws before kartGom is reached.
            String[] kartAdi = event.getListenerActor().getName().split("-");
            float kartDurum = event.getListenerActor().getY();
            int durum = Oyun.kartGom(Integer.parseInt(kartAdi[0]), Integer.parseInt(kartAdi[1]));

            // A result of 1 lowers the card by 50, 0 or 2 raises it by 50, and any other result
            // leaves it in place.
            if (durum == 1) event.getListenerActor().setY(kartDurum - 50);
            else if (durum == 0 || durum == 2) event.getListenerActor().setY(kartDurum + 50);

        }
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }
}
