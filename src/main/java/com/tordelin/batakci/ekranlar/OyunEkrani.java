/*
 * Runs the on-screen layer of one card game. It creates the game object for the chosen type, then
 * places on the stage a score-sheet button, one name label per player and, on request, a trump
 * icon and the score-sheet dialog. Player labels live in one group and are found by their seat
 * index, which is set as the actor name. Bidding and play rewrite the label texts in place through
 * that lookup. dispose tears these pieces down before the base screen, and the score-sheet dialog
 * calls back into this screen when a game ends.
 */
package com.tordelin.batakci.ekranlar;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.tordelin.batakci.Batakci;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.CustomTextButton;
import com.tordelin.batakci.araclar.Kaynak;
import com.tordelin.batakci.araclar.OyunTipleri;
import com.tordelin.batakci.araclar.YazBoz;
import com.tordelin.batakci.dinleyiciler.YazBozButonDinleyici;

public class OyunEkrani extends Ekran {
    public Image YBButon;
    public Button imajKoz;
    /**
     * Holds every player label. The group object is reused across rebuilds: it is detached and
     * emptied rather than replaced.
     */
    Group etiketOyuncuGrup = new Group();
    /**
     * Cached labels indexed by seat. An empty array means the labels still have to be built.
     */
    Array<CustomTextButton> etiketOyuncu = new Array<CustomTextButton>();
    OyunTipleri Tip;
    com.tordelin.batakci.oyunlar.Oyun Oyun;
    YazBozEkrani YBEkran;

    public OyunEkrani(Batakci anaOyun, OyunTipleri Tip) {
        super(anaOyun);
        this.Tip=Tip;
        // The game must exist before the next two calls, because the button listener receives it
        // and the labels read the player count and label positions from it.
        this.Oyun=new com.tordelin.batakci.oyunlar.Oyun(this,Tip);
        showYazBozButon();
        showOyuncuEtiket();
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void dispose() {
        removeKozEtiket();
        removeOyuncuEtiketGrup();
        disposeYBEkran();
        super.dispose();
    }

    public void showYazBozButon() {
        YBButon = new Image(Kaynak.YBTR);
        YBButon.setZIndex(100);
        YBButon.setWidth(60);
        YBButon.setHeight(60);
        YBButon.setX(40);
        YBButon.setY(370);
        YBButon.addListener(new YazBozButonDinleyici(Oyun));
        getStage().addActor(YBButon);
    }

    public void getYazBozEkrani(YazBoz Y, int tur, boolean sonuc) {
        // In the team bidding game the dialog pairs two names per column. Every other type gets
        // one column per player.
        if (Tip == OyunTipleri.ESLIIHALE) {
            YBEkran = new YazBozEkrani(this, Y, tur, sonuc, true);
        } else {
            YBEkran = new YazBozEkrani(this, Y, tur, sonuc, false);
        }
        getStage().addActor(YBEkran.getEkran());
    }

    public boolean disposeYBEkran() {
        // Returns true only when a dialog is still open. When the dialog closes itself, its
        // CustomDialog becomes null, so a later call returns false and skips dispose.
        if (YBEkran != null && YBEkran.getEkran() != null) {
            YBEkran.dispose();
            YBEkran = null;
            return true;
        }
        return false;
    }

    public void showKozEtiket(int simgeDeger) {
        // Only the first call after a removal creates the icon. Later calls keep the existing
        // icon, even if they pass a different value.
        if (imajKoz != null) return;
        Image ImageLocal = new Image(Kaynak.getSimgeler().get(simgeDeger));
        imajKoz = new Button(ImageLocal, Kaynak.getSkin());
        // The icon is for display only and takes no input.
        imajKoz.setTouchable(Touchable.disabled);
        imajKoz.setZIndex(100);
        imajKoz.setWidth(50);
        imajKoz.setHeight(50);
        // Right-aligned with a 50-pixel margin: x = GENISLIK - 50 - 50.
        imajKoz.setX(Ayar.GENISLIK - imajKoz.getWidth() - 50);
        imajKoz.setY(370);
        getStage().addActor(imajKoz);
    }

    public void removeKozEtiket() {
        if (imajKoz != null) {
            imajKoz.remove();
            imajKoz = null;
        }
    }

    public void updateOyuncuEtiketOyun() {
        int kac = Oyun.Oyun.getOYUNCUSAYISI();
        int skor = 0;
        for (int i = 0; i < kac; i++) {
            CustomTextButton customTextButton = (CustomTextButton) etiketOyuncuGrup.findActor(Integer.toString(i));
            // In the team game, seat i belongs to team i%2 and shows that team's running score.
            // The bidder and the opposite seat (i+2)%4 also show the contract. For example, with
            // bidder 1, seats 1 and 3 read "name - score/bid".
            if (Tip == OyunTipleri.ESLIIHALE) {
                skor = Oyun.Oyun.getYazBoz().getAnlikSkor(i%2);
                if (i == Oyun.Oyun.getIhaleci() || (i+2)%4 == Oyun.Oyun.getIhaleci()) {
                    // A bid of -1 is replaced by the minimum bid, so the shown target is never -1.
                    int e = Oyun.Oyuncu.get(Oyun.Oyun.getIhaleci()).getIhale() == -1 ? Oyun.Oyun.getminIhale() : Oyun.Oyuncu.get(Oyun.Oyun.getIhaleci()).getIhale();
                    customTextButton.setText(Ayar.oyuncuAdlar[i] + " - " + Integer.toString(skor) + "/", Integer.toString(e));
                } else {
                    customTextButton.setText(Ayar.oyuncuAdlar[i] + " - " + Integer.toString(skor), "");
                }
            } else {
                // Other types show a target only for the bidder, except the two types where every
                // seat shows its own bid.
                if (i == Oyun.Oyun.getIhaleci() || Tip == OyunTipleri.DORTLUKOZMACA || Tip.equals(OyunTipleri.UCBESSEKIZBATAK)) {
                    int e = Oyun.Oyuncu.get(i).getIhale() == -1 ? Oyun.Oyun.getminIhale() : Oyun.Oyuncu.get(i).getIhale();
                    if (Tip == OyunTipleri.DORTLUKOZMACA) {
                        // Integer division, so a running score of 73 shows as 7.
                        skor = Oyun.Oyun.getYazBoz().getAnlikSkor(i) / 10;
                    } else {
                        skor = Oyun.Oyun.getYazBoz().getAnlikSkor(i);
                    }
                    customTextButton.setText(Ayar.oyuncuAdlar[i] + " - " + Integer.toString(skor) + "/", Integer.toString(e));
                } else {
                    skor = Oyun.Oyun.getYazBoz().getAnlikSkor(i);
                    customTextButton.setText(Ayar.oyuncuAdlar[i] + " - " + Integer.toString(skor), "");
                }
            }
            // Removing and re-adding the label moves it to the end of the group's children, so it
            // is drawn above the others.
            etiketOyuncuGrup.removeActor(customTextButton);
            etiketOyuncuGrup.addActor(customTextButton);
        }
    }

    public void updateOyuncuEtiketIhale(int id, int ihale) {
        updateOyuncuEtiketIhale(id, ihale, 0, false);
    }

    /**
     * Writes the bidding state into seat id's label, where a bid of -1 reads "Pas". When
     * isArtisExist is set, the change is appended with an explicit sign: artis 2 gives "(+2)", -1
     * gives "(-1)" and 0 gives "(0)". Any exception, such as there being no label with that name,
     * is caught and dropped, and any later step is skipped.
     */
    public void updateOyuncuEtiketIhale(int id, int ihale, int artis, boolean isArtisExist) {
        try {
            String ihaleStr = Integer.toString(ihale);
            if (ihale == -1) ihaleStr = "Pas";
            CustomTextButton customTextButton = (CustomTextButton) etiketOyuncuGrup.findActor(Integer.toString(id));
            if (!isArtisExist) {
                customTextButton.setText(Ayar.oyuncuAdlar[id] + " - " + ihaleStr, "");
            } else {
                String artisStr = artis > 0 ? "+" + Integer.toString(artis) : Integer.toString(artis);
                customTextButton.setText(Ayar.oyuncuAdlar[id] + " - " + ihaleStr + " (" + artisStr + ")", "");
            }
            etiketOyuncuGrup.removeActor(customTextButton);
            etiketOyuncuGrup.addActor(customTextButton);
        } catch (Exception ex) {
        }
    }

    public void showCleanOyuncuEtiket() {
        // Emptying the cache forces setOyuncuEtiketInstance to build new labels with blank bid
        // text. Unlike showOyuncuEtiket, this does not send the group to the back.
        this.etiketOyuncu = new Array<CustomTextButton>();
        setOyuncuEtiketInstance();
        removeOyuncuEtiketGrup();
        for (CustomTextButton customTextButton : etiketOyuncu) {
            etiketOyuncuGrup.addActor(customTextButton);
        }
        getStage().addActor(etiketOyuncuGrup);
    }

    public void showOyuncuEtiket() {
        setOyuncuEtiketInstance();
        removeOyuncuEtiketGrup();
        for (CustomTextButton customTextButton : etiketOyuncu) {
            etiketOyuncuGrup.addActor(customTextButton);
        }
        getStage().addActor(etiketOyuncuGrup);
        // Order matters here. The group goes to the back first, then the actor named "arkaplan" is
        // placed behind it, so the labels sit just above the background.
        etiketOyuncuGrup.toBack();
        getStage().getRoot().findActor("arkaplan").toBack();
    }

    public Array<CustomTextButton> setOyuncuEtiketInstance() {
        // Returns the cached labels when present, so labels are built only once until the cache is
        // emptied.
        if (etiketOyuncu.size != 0) return etiketOyuncu;
        int kac = Oyun.Oyun.getOYUNCUSAYISI();
        this.etiketOyuncu = (new Array<CustomTextButton>(kac));
        for (int i = 0; i < kac; i++) {
            CustomTextButton getOyuncuEtiketInstance = new CustomTextButton(Ayar.oyuncuAdlar[i], "", Kaynak.getSkin());
            // The name is the seat index, which the update methods pass to findActor.
            getOyuncuEtiketInstance.setName(Integer.toString(i));
            getOyuncuEtiketInstance.setTouchable(Touchable.disabled);
            getOyuncuEtiketInstance.setZIndex(0);
            getOyuncuEtiketInstance.setWidth(238);
            getOyuncuEtiketInstance.setHeight(30);
            getOyuncuEtiketInstance.setAlignment(Align.center);
            // Position and rotation come from the matching player object, so the seat order in
            // Oyun.Oyuncu must match the label index.
            getOyuncuEtiketInstance.setX(Oyun.Oyuncu.get(i).getEtiketX());
            getOyuncuEtiketInstance.setY(Oyun.Oyuncu.get(i).getEtiketY());
            getOyuncuEtiketInstance.setRotation(Oyun.Oyuncu.get(i).getEtiketR());
            etiketOyuncu.add(getOyuncuEtiketInstance);
        }
        return etiketOyuncu;
    }

    public void removeOyuncuEtiketGrup() {
        if (etiketOyuncuGrup != null) {
            // Detaches the group from the stage and drops its children. The group object itself is
            // kept for reuse.
            etiketOyuncuGrup.remove();
            etiketOyuncuGrup.clear();
        }

    }
}
