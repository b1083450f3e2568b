package com.tordelin.batakci.dinleyiciler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordelin.batakci.oyunlar.OyunAbstract;

public class GommeButonDinleyici extends ClickListener {
    OyunAbstract Oyun;

    public GommeButonDinleyici(OyunAbstract oa) {
        this.Oyun = oa;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (x >= 0 && x <= event.getListenerActor().getWidth() && y >= 0 && y <= event.getListenerActor().getHeight()) {
            // Runs only on a release inside the button. The parent is disabled first, so a second
            // tap during its 0.2 s fade does nothing, then it is taken off the stage.
            event.getListenerActor().getParent().setTouchable(Touchable.disabled);
            Oyun.kartGommeGorselBaslat(0);
            event.getListenerActor().getParent().addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.removeActor()));
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Must return true, or scene2d sends this listener no touchUp.
        return true;
    }

}
