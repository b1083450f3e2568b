/*
 * Takes a tap on a trump choice in the bidding panel and passes the tapped actor's name, parsed as
 * an integer, to the game's setKullaniciKoz. The panel is then made untouchable and fades out over
 * 0.2 s before removal, so only one choice is taken.
 */
package com.tordelin.batakci.dinleyiciler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.tordelin.batakci.oyunlar.Oyun;

public class IhaleEkranKozDinleyici extends InputListener {
    Oyun Oyun;

    public IhaleEkranKozDinleyici(Oyun oyun) {
        this.Oyun = oyun;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (x >= 0 && x <= event.getListenerActor().getWidth() && y >= 0 && y <= event.getListenerActor().getHeight()) {
            // Disabled before the fade so a second tap during the 0.2 s animation cannot send
            // another choice.
            event.getListenerActor().getParent().setTouchable(Touchable.disabled);
            Oyun.Oyun.setKullaniciKoz(Integer.parseInt(event.getListenerActor().getName()));
            event.getListenerActor().getParent().addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.removeActor()));
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true is what makes scene2d deliver the matching touchUp to this listener.
        return true;
    }
}
