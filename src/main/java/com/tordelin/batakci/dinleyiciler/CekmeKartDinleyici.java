/*
 * Handles taps on cards that can be drawn, handing the released card actor to a UcBesSekizOyun
 * game. One static flag shared by every instance lets only one card press be in progress at a
 * time. The three stored original values are kept only through their getters and setters here.
 */
package com.tordelin.batakci.dinleyiciler;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.oyunlar.OyunAbstract;
import com.tordelin.batakci.oyunlar.UcBesSekizOyun;

public class CekmeKartDinleyici extends ClickListener {
    OyunAbstract Oyun;

    public CekmeKartDinleyici(OyunAbstract oa) {
        this.Oyun = oa;
        this.isTouched = false;
    }

    /**
     * Static, so a press held on one card makes touchDown on any other card of this listener type
     * return false until touchUp clears it; each new instance also resets it.
     */
    private static boolean isTouched;
    private float originalY;
    private float originalX;
    private float originalR;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (isTouched) return false;
        this.isTouched = true;
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        this.isTouched = false;
        // Local coordinates inside 0..width and 0..height mean the release landed on the card. The
        // cast requires the game to be a UcBesSekizOyun and the actor to be a Kart.
        if (x >= 0 && x <= event.getListenerActor().getWidth() && y >= 0 && y <= event.getListenerActor().getHeight()) {
            ((UcBesSekizOyun) Oyun).cekilecekKartSec((Kart) event.getListenerActor());
        }
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    public float getOriginalX() {
        return this.originalX;
    }

    public void setOriginalX(float originalX) {
        this.originalX = originalX;
    }

    public float getOriginalY() {
        return this.originalY;
    }

    public void setOriginalY(float originalY) {
        this.originalY = originalY;
    }

    public float getOriginalR() {
        return this.originalR;
    }

    public void setOriginalR(float originalR) {
        this.originalR = originalR;
    }
}
