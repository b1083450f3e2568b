/*
 * Builds the game-selection menu: one button per game type, stacked in a table centred vertically
 * around y=400. Active types open a new game screen on release. The others get a "coming soon"
 * suffix and no listener.
 */
package com.tordelin.batakci.ekranlar;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.tordelin.batakci.Batakci;
import com.tordelin.batakci.araclar.Kaynak;
import com.tordelin.batakci.araclar.OyunTipleri;

/**
 * Oyun menusu
 */
public class OyunMenu  extends Ekran{
    private final float butonH = 100f;
    private final float butonW = 300f;
    private final float padding= 10f;
    public OyunMenu(Batakci batakci) {
        super(batakci);
        Gdx.app.getType().equals(Application.ApplicationType.iOS);

        // Each row takes its height plus padding above and below. With 4 types, 4*100 + 4*20 =
        // 480, so y = 400 - 240 = 160.
        float totalH = OyunTipleri.values().length * butonH + (OyunTipleri.values().length * padding*2);
        float y = 400 - totalH / 2;
        Table table = new Table(Kaynak.getSkin());
        for (final OyunTipleri  Tip : OyunTipleri.values()) {
            table.row().height(butonH).width(butonW).pad(padding);
            TextButton textButton;
            // Hazır olmayan oyunlar
            if(!Tip.getAktiflik()) {
                textButton = new TextButton(Tip.getOyunAd()+"\n(yakında)", Kaynak.getSkin());

            }
            // Hazır Oyunlar
            else {
                textButton = new TextButton(Tip.getOyunAd(), Kaynak.getSkin());
                textButton.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Returning true claims the touch, which scene2d needs in order to deliver
                        // the matching touchUp.
                        return true;
                    }
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // touchUp also fires after a drag off the button. The game starts only if
                        // the release is within the 300x100 button.
                        if (x >= 0 && y >= 0 && x <= butonW && y <= butonH) {
                            getAnaOyun().setScreen(new OyunEkrani(getAnaOyun(), Tip));
                        } }
                });

            }
            table.add(textButton).fill();
        }
        // The table is 320 wide: the 300-pixel button plus 10 padding on each side.
        table.setBounds(80, y, 320, totalH);
        stage.addActor(table);
    }



}
