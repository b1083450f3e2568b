/*
 * Builds one game table as a scene2d actor and drives it every frame. The constructor picks the
 * rules object through Fabrika, reports its simple class name as the screen name, and adds itself
 * to the stage. It then fills the seat list with the human first and one generated player for each
 * remaining seat, positions the seats, creates card actors and action objects, and starts bidding.
 * From then on each act call hands control to the rules object's Oyna, so the game advances one
 * step per frame.
 */
package com.tordelin.batakci.oyunlar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.tordelin.batakci.aksiyonlar.KartAl;
import com.tordelin.batakci.aksiyonlar.KartAt;
import com.tordelin.batakci.aksiyonlar.KartAtamaz;
import com.tordelin.batakci.aksiyonlar.KartCekAlK2YZ;
import com.tordelin.batakci.aksiyonlar.KartCekAlYZ2K;
import com.tordelin.batakci.aksiyonlar.KartCekAlYZ2YZ;
import com.tordelin.batakci.aksiyonlar.KartCekGitK2YZ;
import com.tordelin.batakci.aksiyonlar.KartCekGitYZ2K;
import com.tordelin.batakci.aksiyonlar.KartCekGitYZ2YZ;
import com.tordelin.batakci.aksiyonlar.KartDiz;
import com.tordelin.batakci.aksiyonlar.KartGomAl;
import com.tordelin.batakci.aksiyonlar.KartGomGit;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Fabrika;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.araclar.Kaynak;
import com.tordelin.batakci.araclar.OyunTipleri;
import com.tordelin.batakci.ekranlar.OyunEkrani;
import com.tordelin.batakci.oyuncular.Kullanici;
import com.tordelin.batakci.oyuncular.OyuncuAbstract;

import java.util.ArrayList;

public class Oyun extends Table {

    private OyunEkrani Ekran;
    public OyunTipleri OyunTipi;
    /**
     * Indexed by seat; index 0 is the Kullanici added first in the constructor.
     */
    public Array<OyuncuAbstract> Oyuncu;
    /**
     * Card actors grouped by row 0 to 3, each row holding one card per entry of Ayar.KartSiralama.
     */
    public ArrayList<ArrayList<Kart>> Kart;
    public ArrayList<Kart> KartArka;
    public Kart KartArkaTek;
    /**
     * Assigned before any player is created, since the seat loop bound and seat placement both
     * read it.
     */
    public OyunAbstract Oyun;

    public Oyun(OyunEkrani Ekran, OyunTipleri OyunTipi) {
        Oyuncu = new Array<OyuncuAbstract>();
        Kart = new ArrayList<ArrayList<Kart>>();
        KartArka = new ArrayList<Kart>();
        this.Ekran = Ekran;
        this.OyunTipi = OyunTipi;
        //Oyun seç
        Oyun = Fabrika.getOyun(OyunTipi, this);
        //Oyun ismini ekran adı olarak gönder
        String simpleClassName = Oyun.getClass().getName().substring(Oyun.getClass().getName().lastIndexOf(".") + 1);
        Ekran.getAnaOyun().myRequestHandler.sendScreenName(simpleClassName);
        //Oyunu aktiflestir
        Ekran.getStage().addActor(this);
        //Oyuncu listesine dinamik oyuncular ekle
        Oyuncu.clear();
        Oyuncu.add(new Kullanici(this));
        // Starts at 1 because seat 0 was just filled by the human; with four seats this adds three
        // players.
        for (int i = 1; i < Oyun.getOYUNCUSAYISI(); i++) {
            Oyuncu.add(Fabrika.getOyuncu(OyunTipi, this));
        }
        //Oyuncu konumlarını belirle
        Oyun.OyuncuKonumlariBelirle();
        //Aktorleri olustur
        Aktorlestir();
        //Aksiyonlar
        new KartAt(Oyun);
        new KartAtamaz(Oyun);
        new KartAl(Oyun);
        new KartDiz(Oyun);
        new KartGomAl(Oyun);
        new KartGomGit(Oyun);
        new KartCekGitK2YZ(Oyun);
        new KartCekAlK2YZ(Oyun);
        new KartCekGitYZ2YZ(Oyun);
        new KartCekAlYZ2YZ(Oyun);
        new KartCekGitYZ2K(Oyun);
        new KartCekAlYZ2K(Oyun);
        //Kart arka olusturur
        KartArkaTek = new Kart(Kaynak.KartArka, 1, 1);

        //Oyunu başlat
        Oyun.IhaleBaslat();
    }

    @Override
    public void act(float delta) {
        // Oyna runs after the base actor actions each frame, which is why the rules object latches
        // its steps with flags.
        super.act(delta);
        Oyun.Oyna();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Batch color persists between draws, so resetting it to white stops a tint left by
        // earlier drawing from reaching this table's children.
        batch.setColor(Color.WHITE);
        super.draw(batch, parentAlpha);
    }

    public void Aktorlestir() {
        Kart.clear();
        Kart = new ArrayList<ArrayList<Kart>>();
        AktorlestirMain(0);
        AktorlestirMain(1);
        AktorlestirMain(2);
        AktorlestirMain(3);
    }

    private void AktorlestirMain(int ArrayNo) {
        int KartSiraLen = Ayar.KartSiralama.length;
        ArrayList<Kart> KartTemp = new ArrayList<Kart>();
        for (int i = 0; i < KartSiraLen; i++) {
            KartTemp.add(new Kart(Kaynak.getKart().get(ArrayNo).get(i), ArrayNo, i));
        }
        // ArrayList.add at an index needs index <= size, so rows must be built in order 0, 1, 2, 3
        // on an empty list, as Aktorlestir does.
        Kart.add(ArrayNo, KartTemp);
    }

    public void setKartArka(int Adet) {
        // Replaces the list with Adet fresh card backs; 0 gives an empty list, and a negative
        // count makes the ArrayList constructor throw IllegalArgumentException.
        KartArka = new ArrayList<Kart>(Adet);
        for (int i = 0; i < Adet; i++) {
            KartArka.add(new Kart(Kaynak.KartArka, 1, 1));
        }
    }

    public OyunEkrani getEkran() {
        return Ekran;
    }
}
