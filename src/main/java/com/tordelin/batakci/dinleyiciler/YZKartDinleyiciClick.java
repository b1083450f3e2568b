/*
 * Plays a card for its player by tap, using the same steps as KartDinleyiciClick but with its own
 * static press flag. touchDown refuses cards that KartAtilabilirlik rejects and runs the
 * KartAtamaz animation on them. touchUp disables and plays the card when released inside it. No
 * touchDragged override is present, so ClickListener's own drag handling applies.
 */
package com.tordelin.batakci.dinleyiciler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordelin.batakci.aksiyonlar.KartAtamaz;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.oyuncular.OyuncuAbstract;

public class YZKartDinleyiciClick extends ClickListener {
    OyuncuAbstract Oyuncu;

    public YZKartDinleyiciClick(OyuncuAbstract oa) {
        this.Oyuncu = oa;
        this.isTouched = false;
    }

    /**
     * Separate from KartDinleyiciClick's flag, so a press held under one class does not block the
     * other.
     */
    private static boolean isTouched;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (isTouched) return false;
        this.isTouched = true;
        String[] kartAdi = event.getListenerActor().getName().split("-");
        if (!Oyuncu.KartAtilabilirlik(Integer.parseInt(kartAdi[0]), Integer.parseInt(kartAdi[1]))) {
            event.getListenerActor().clearActions();
            new KartAtamaz();
            event.getListenerActor().addAction(KartAtamaz.getAction());
            this.isTouched = false;
            return false;
        }
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.isTouched = false;
        if (x >= 0 && x <= event.getListenerActor().getWidth() && y >= 0 && y <= event.getListenerActor().getHeight()) {
            // Disabled before KartAt so a second release cannot play the same card again.
            event.getListenerActor().setTouchable(Touchable.disabled);
            Oyuncu.KartAt((Kart) (event.getListenerActor()));
        }
    }

}
