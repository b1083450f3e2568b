/*
 * Runs a three-player card game in which the bidder must take 8 of 16 tricks, the next player 5
 * and the last 3. After each hand, updateSkor turns tricks taken minus target into a per-player
 * surplus or deficit in fazlaEksik. At the next bid step, alirlarKontrol repeatedly lets a player
 * with a surplus swap one card with a player in deficit, moving both counts one step toward zero,
 * until all are zero. Each swap runs as a chain: an animation start method, a receive method and a
 * "Bitti" method that calls alirlarKontrol again. Then IhaleKontrol fixes the bidder and trump,
 * four leftover cards are buried, and trick play proceeds through Oyna and OyunIslem.
 */
package com.tordelin.batakci.oyunlar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.tordelin.batakci.aksiyonlar.DummyDelay;
import com.tordelin.batakci.aksiyonlar.KartCekAlK2YZ;
import com.tordelin.batakci.aksiyonlar.KartCekAlYZ2K;
import com.tordelin.batakci.aksiyonlar.KartCekAlYZ2YZ;
import com.tordelin.batakci.aksiyonlar.KartCekGitK2YZ;
import com.tordelin.batakci.aksiyonlar.KartCekGitYZ2K;
import com.tordelin.batakci.aksiyonlar.KartCekGitYZ2YZ;
import com.tordelin.batakci.aksiyonlar.KartDiz;
import com.tordelin.batakci.araclar.Dummy;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.dinleyiciler.CekmeKartDinleyici;
import com.tordelin.batakci.ekranlar.IhaleEkrani;
import com.tordelin.batakci.oyuncular.Kullanici;
import com.tordelin.batakci.oyuncular.OyuncuAbstract;
import com.tordelin.batakci.oyuncular.UcBesSekizOyuncu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turn flow is driven by repeated Oyna calls, with the Dusunme and Hareket flags as a busy guard.
 * The exchange phase is driven by action callbacks and listeners into the public methods below.
 */
public class UcBesSekizOyun extends OyunAbstract {

    /**
     * Trick targets, indexed by seat order counted from the bidder: 8 for the bidder, then 5, then
     * 3. They add up to 16, the MAXELSAYISI value, so the surpluses of one hand sum to zero.
     */
    private static int[] alirlar = {8, 5, 3};
    private static int[] alinanlar = new int[3];
    /**
     * Per-player surplus (positive) or deficit (negative) against the last hand's target. Keys
     * 0..2 are always present, because the constructor, OyunYeni and updateSkor all fill every
     * seat; the exchange code reads keys 1 and 2 without null checks.
     */
    private Map<Integer, Integer> fazlaEksik = new HashMap<Integer, Integer>(0);
    /**
     * Card the user has lifted as the one to hand over in an exchange, or null when none is
     * selected.
     */
    private Kart cekilecekKartSecim;
    /**
     * Set when an AI takes a card from the user's hand, so IhaleKontrol re-sorts the user's cards
     * before play.
     */
    private boolean kullaniciKartCekildi = false;

    /**
     * Sets up the three-seat, 16-trick table: the collection point is (171, 460), the bid range is
     * 0..16, and the bidder and trump start at -1 (unset).
     */
    public UcBesSekizOyun(Oyun Oyun) {
        super(Oyun);
        setOYUNCUSAYISI(3);
        setMAXELSAYISI(16);
        settoplanmaX(171);
        settoplanmaY(500 - 40);
        setminIhale(0);
        setmaxIhale(getMAXELSAYISI());
        setsuankiIhale(-1);
        setKOZ(-1);
        setIhale(-1);
        setIhaleci(-1);
        // This overrides the -1 set above, so the current bid starts at minIhale, which is 0.
        setsuankiIhale(getminIhale());
        setArttirma(0);
        setDonmeSayisi(0);
        setOynananElSayisi(0);
        setOynananOyunSayisi(0);
        setSira(0);
        setYazBoz();

        getOyun().setKartArka(8);

        // Starts every seat at zero, so the first game's exchange check finds the table balanced
        // and moves straight on to IhaleKontrol.
        for (int i = 0; i < getOYUNCUSAYISI(); i++) {
            fazlaEksik.put(i, 0);
        }
        alinanlar = new int[getOYUNCUSAYISI()];
        for (int Sayac = 0; Sayac < getOYUNCUSAYISI(); Sayac++) {
            alinanlar[Sayac] = 0;
        }
    }

    /**
     * The base class sets the phase flags. IHALEYAP is cleared before IhaleIslem so the bid step
     * runs once per hand, not on every call.
     */
    public void Oyna() {
        super.Oyna();
        if (OYUNOYNA) {
            OyunIslem();
        } else if (IHALEYAP) {
            IHALEYAP = false;
            IhaleIslem();
        }
    }

    public void OyunSonuIslem() {
        super.OyunSonuIslem();
        gomulenKartVis(false);
    }

    /**
     * One step of trick play per call. Nothing happens while Dusunme or Hareket is set, so a step
     * is not started again until the running move has cleared them.
     */
    private void OyunIslem() {
        if (getOynananElSayisi() < getMAXELSAYISI()) {

            // All three players have played and three cards lie on the table, so the trick is
            // resolved instead of asking for another card.
            if (getDonmeSayisi() == getOYUNCUSAYISI() && getYerdekiKartlar().size() == getOYUNCUSAYISI()) {
                if (getDusunme() == false && getHareket() == false) {
                    setDusunme(true);
                    setHareket(true);
                    DonmeSonuKontrol();
                }
            } else if (getDusunme() == false && getHareket() == false) {
                setDusunme(true);
                setHareket(true);

                // Seat 0 is the user: its cards are made touchable and the step finishes when the
                // user plays one. AI seats 1 and 2 choose and play at once.
                if (getSira() == 0) {
                    getOyun().Oyuncu.get(0).AtilacakKartSec();
                    KartlarDurumDegistir(0, Touchable.enabled);
                } else if (getSira() < getOYUNCUSAYISI()) {
                    int j = getSira();
                    getOyun().Oyuncu.get(j).AtilacakKartSec();
                    getOyun().Oyuncu.get(j).KartAt(null);
                    OyuncuIslemBitis();
                }
            }
        } else {
            // All 16 tricks are done, so the end-of-hand check runs once under the same busy
            // guard.
            if (getDusunme() == false && getHareket() == false) {
                setDusunme(true);
                setHareket(true);
                ElSonuKontrol();
            }
        }
    }

    /**
     * Clears every surplus before the base reset, so a new game begins without card exchanges.
     */
    public void OyunYeni() {
        fazlaEksik = new HashMap<Integer, Integer>(3);
        for (int i = 0; i < getOYUNCUSAYISI(); i++) {
            fazlaEksik.put(i, 0);
        }

        super.OyunYeni();
    }

    /**
     * Walks the seats from the bidder, pairing seat i with target alirlar[j]. Example: bidder 1
     * took 10 tricks, giving +2; seat 2 took 4 against 5, giving -1; seat 0 took 2 against 3,
     * giving -1. These signed results feed both fazlaEksik and the general score row.
     */
    protected void updateSkor() {
        int[] Puanlar = new int[getOYUNCUSAYISI()];
        fazlaEksik = new HashMap<Integer, Integer>(3);
        for (int j = 0, i = getIhaleci(); j < getOYUNCUSAYISI(); j++, i = (i + 1) % getOYUNCUSAYISI()) {
            Puanlar[i] = YazBoz.getAnlikSkor(i) - alirlar[j];
            fazlaEksik.put(i, Puanlar[i]);
        }
        ArrayList<Integer> Puan = new ArrayList<Integer>();
        for (int i = 0; i < getOYUNCUSAYISI(); i++) {
            Puan.add(Puanlar[i]);
        }
        // The row index is the number of games played minus one, so the game counter must already
        // be incremented when this runs.
        YazBoz.setGenelSkor(getOynananOyunSayisi() - 1, Puan);
    }

    /**
     * Refreshes a player's label with their current target and their surplus or deficit.
     */
    protected void IhaleYaz(int OyuncuID) {
        getOyun().getEkran().updateOyuncuEtiketIhale(OyuncuID, getOyun().Oyuncu.get(OyuncuID).getIhale(), fazlaEksik.get(OyuncuID), true);
    }

    /**
     * Called when the user picks trump as bidder. It records the trump, shows it, re-enables the
     * user's cards and opens the burying screen.
     */
    public void setKullaniciKoz(int KOZ) {
        getOyun().Oyuncu.get(0).setKOZ(KOZ);
        setKOZ(KOZ);
        getOyun().getEkran().showKozEtiket(getKOZ());
        getOyun().Oyun.KartlarDurumDegistir(0, Touchable.enabled);
        getStage().addActor(IhaleEkrani.getInstance().getihaleGomme(getOyun()));
    }

    /**
     * Finishing an AI bid calculation only updates that player's label and clears the thinking
     * flag so the turn loop can continue.
     */
    public void IhaleHesapBitis(int OyuncuID, int IhaleDegeri) {
        IhaleYaz(OyuncuID);
        setDusunme(false);
    }

    /**
     * Hands out the fixed targets in seat order, starting with the player after the current turn.
     * Example: with Sira 2, seat 0 gets 8, seat 1 gets 5 and seat 2 gets 3. That first player
     * becomes both bidder and turn holder.
     */
    private void IhaleIslem() {
        kullaniciKartCekildi = false;
        int in;
        int Puan;
        int baslayan = (getSira() + 1) % getOYUNCUSAYISI();
        for (int i = 0; i < getOYUNCUSAYISI(); i++) {
            Puan = alirlar[i];
            in = (baslayan + i) % getOYUNCUSAYISI();
            getOyun().Oyuncu.get(in).setIhale(Puan);
            IhaleYaz(getOyun().Oyuncu.get(in).getID());
        }
        setArttirma(0);
        setIhaleci(baslayan);
        setSira(getIhaleci());
        // The exchange check starts after a 0.5-second delay, through an invisible actor on the
        // stage.
        Dummy dummy = new Dummy();
        dummy.addAction(new DummyDelay(0.5f, new Runnable() {
            @Override
            public void run() {
                alirlarKontrol();
            }
        }).
                getAction());
        getStage().addActor(dummy);
    }

    /**
     * Drives the exchange loop and is re-entered after every completed swap. If every surplus is
     * zero it goes to IhaleKontrol. Otherwise, from the current turn, it finds the first player
     * with a surplus and either opens the user's selection UI or starts an AI swap.
     */
    private void alirlarKontrol() {
        cekilecekKartSecim = null;
        boolean lDengede = true;
        // The table is balanced only when every surplus is exactly zero.
        for (Integer value : fazlaEksik.values()) {
            if (value != 0) {
                lDengede = false;
                break;
            }
        }
        // Before each round, the previous round's draw listeners are removed and the draw buttons
        // are taken off the stage.
        kullaniciKartlariDinIptal();
        int lIhaleci = getSira();
        boolean butonDurum = false;
        boolean lKaldir = true;
        kartVerButonlarDurumDegistir(butonDurum, lKaldir);
        if (lDengede) {
            IhaleKontrol();
        } else {
            // Scans at most three seats. Each seat with no surplus advances the turn, so the next
            // call starts from the last seat examined.
            for (int i = 0; i < getOYUNCUSAYISI(); i++) {
                Integer lFazla = fazlaEksik.get(lIhaleci);
                if (lFazla != null && lFazla > 0) {
                    if (getOyun().Oyuncu.get(lIhaleci) instanceof Kullanici) {
                        kullaniciKartlariCekDin();
                        KartlarDurumDegistir(0, Touchable.enabled);
                        // Seat 1 sits on the right (x 680), so its button is offered when it is in
                        // deficit; seat 2, on the left (x -338), gets the other button. Both stay
                        // dimmed until the user selects a card.
                        if (fazlaEksik.get(1) < 0) {
                            Table table = IhaleEkrani.getInstance().getihaleSagdanCekButon(getOyun());
                            getStage().addActor(table);
                            table.toFront();
                        }
                        if (fazlaEksik.get(2) < 0) {
                            Table table = IhaleEkrani.getInstance().getihaleSoldanCekButon(getOyun());
                            getStage().addActor(table);
                            table.toFront();
                        }
                        kartVerButonlarDurumDegistir(butonDurum);
                        break;
                    } else {
                        kartVermeGorselBaslatYZ(lIhaleci);
                        break;
                    }
                } else {
                    lIhaleci += 1;
                    lIhaleci = lIhaleci % getOYUNCUSAYISI();
                    setSira(lIhaleci);
                }
            }
        }
    }
    /**
     * An AI with a surplus chooses which of its cards to hand over to a player in deficit. Seat 1
     * prefers seat 2 over the user, and seat 2 prefers the user over seat 1. If neither target is
     * in deficit, nothing starts.
     */
    public void kartVermeGorselBaslatYZ(final int pVeren){
        final UcBesSekizOyuncu lVeren = (UcBesSekizOyuncu)getOyun().Oyuncu.get(pVeren);
        Kart lCekilecekKart = null;
        if(pVeren ==1){
            if(fazlaEksik.get(2)<0){
                lCekilecekKart = lVeren.cekilecekKartSec(2);
                kartVermeGorselBaslatYZ2YZ(pVeren, 2, lCekilecekKart);
            }else if(fazlaEksik.get(0)<0){
                kullaniciKartCekildi = true;
                lCekilecekKart = lVeren.cekilecekKartSec(0);
                kartVermeGorselBaslatYZ2K(pVeren,0,lCekilecekKart);
            }
        }else if(pVeren ==2){
            if(fazlaEksik.get(0)<0){
                kullaniciKartCekildi = true;
                lCekilecekKart = lVeren.cekilecekKartSec(0);
                kartVermeGorselBaslatYZ2K(pVeren, 0, lCekilecekKart);
            }else if(fazlaEksik.get(1)<0){
                lCekilecekKart = lVeren.cekilecekKartSec(1);
                kartVermeGorselBaslatYZ2YZ(pVeren,1,lCekilecekKart);
            }
        }    
    }
    /**
     * Only animates a single face-down card from the giving AI toward the receiving AI. The hand
     * change happens later in yzdenKartAlYZ2YZ, which KartCekGitYZ2YZ is given the seats and card
     * for.
     */
    public void kartVermeGorselBaslatYZ2YZ(int pVeren,int pAlan,Kart pCekilecekKart){
                final float lVerenX = getOyun().Oyuncu.get(pVeren).getX();
                final float lVerenY = getOyun().Oyuncu.get(pVeren).getY();
                final Kart lKartA = getOyun().KartArkaTek;
                lKartA.setX(lVerenX);
                lKartA.setY(lVerenY);
                getStage().addActor(lKartA);
                final float lX = getOyun().Oyuncu.get(pAlan).getX();
                final float lY = getOyun().Oyuncu.get(pAlan).getY();

                lKartA.addAction(new KartCekGitYZ2YZ(lX,lY,pVeren,pAlan,pCekilecekKart).getAction());
    }
    /**
     * Asks pVeren for a card in return for pCekilecekKart. If the same suit and rank come back,
     * pAlan records this with geriDonenlereEkle. pAlan's hand then loses the sent card and gains
     * the received one, and the counts move by one: pAlan decrements and pVeren increments.
     */
    public void yzdenKartAlYZ2YZ(int pAlan, int pVeren,Kart pCekilecekKart){
        
        final UcBesSekizOyuncu lVeren = (UcBesSekizOyuncu)getOyun().Oyuncu.get(pVeren);
        final Kart lAlinanKart = lVeren.kartVer(pCekilecekKart);
        // Cards are compared by suit and rank, not by reference.
        if(lAlinanKart.Tip==pCekilecekKart.Tip && lAlinanKart.Sira==pCekilecekKart.Sira){
            ((UcBesSekizOyuncu)getOyun().Oyuncu.get(pAlan)).geriDonenlereEkle(pVeren,pCekilecekKart.Tip);
        }
                final float lVerenX = lVeren.getX();
                final float lVerenY = lVeren.getY();
                final Kart lKartA = getOyun().KartArkaTek;
                lKartA.setX(lVerenX);
                lKartA.setY(lVerenY);
                getStage().addActor(lKartA);
                final float lX = getOyun().Oyuncu.get(pAlan).getX();
                final float lY = getOyun().Oyuncu.get(pAlan).getY();
                lKartA.addAction(new KartCekAlYZ2YZ(lX, lY).getAction());
                OyuncuAbstract lAlici = getOyun().Oyuncu.get(pAlan);
                lAlici.removeEldekiKartlar(pCekilecekKart.Tip,pCekilecekKart.Sira);
                lAlici.addEldekiKartlar(lAlinanKart.Tip,lAlinanKart.Sira);
                // Each swap moves both counts one step toward zero. Example: +2 and -1 become +1
                // and 0.
                Integer i = fazlaEksik.get(pAlan);
                fazlaEksik.put(pAlan,--i);
                i = fazlaEksik.get(pVeren);
                fazlaEksik.put(pVeren,++i);
                IhaleYaz(pAlan);
                IhaleYaz(pVeren);
    }
    public void kullaniciKartCekmeBittiYZ2YZ(){
    
        alirlarKontrol();
    }
    /**
     * The user's hand answers the AI's card through kartVer, and the AI's hand is updated at once.
     * The AI's card is then shown face up flying to the place and rotation of the card leaving the
     * user's hand.
     */
    public void kartVermeGorselBaslatYZ2K(int pVeren,int pAlan,Kart pCekilecekKart){
    
        final OyuncuAbstract lVeren = getOyun().Oyuncu.get(pVeren);
        final Kart lAlinanKart = getOyun().Oyuncu.get(0).kartVer(pCekilecekKart);
        if(lAlinanKart.Tip==pCekilecekKart.Tip && lAlinanKart.Sira==pCekilecekKart.Sira){
            ((UcBesSekizOyuncu)getOyun().Oyuncu.get(pVeren)).geriDonenlereEkle(pAlan,pCekilecekKart.Tip);
        }
        OyuncuAbstract lAlici = getOyun().Oyuncu.get(pVeren);
        lAlici.removeEldekiKartlar(pCekilecekKart.Tip,pCekilecekKart.Sira);
        lAlici.addEldekiKartlar(lAlinanKart.Tip,lAlinanKart.Sira);
                final float lVerenX = lVeren.getX();
                final float lVerenY = lVeren.getY();
                // The sent card's own actor is animated, with its rotation reset to 0 so it starts
                // upright from the AI's position.
                final Kart lKartA = pCekilecekKart;
                lKartA.setX(lVerenX);
                lKartA.setY(lVerenY);
                lKartA.setRotation(0);
                getStage().addActor(lKartA);
                final float lX = lAlinanKart.getX();
                final float lY = lAlinanKart.getY();
                final float lR = lAlinanKart.getRotation();
                lKartA.addAction(new KartCekGitYZ2K(lX,lY,lR,pVeren,0,lKartA,lAlinanKart).getAction());
    }
    /**
     * Animates the card taken from the user toward pAlan's position and moves the counts one step:
     * pAlan down, pVeren up.
     */
    public void yzdenKartAlYZ2K(int pAlan, int pVeren,Kart pCekilecekKart){
    
        OyuncuAbstract lAlici = getOyun().Oyuncu.get(pAlan);
        final float lAlanX = lAlici.getX();
        final float lAlanY = lAlici.getY();
        pCekilecekKart.addAction(new KartCekAlYZ2K(lAlanX,lAlanY).getAction());
        Integer i = fazlaEksik.get(pAlan);
        fazlaEksik.put(pAlan,--i);
        i = fazlaEksik.get(pVeren);
        fazlaEksik.put(pVeren,++i);
        IhaleYaz(pAlan);
        IhaleYaz(pVeren);
    }
    public void kullaniciKartCekmeBittiYZ2K(){
    
        alirlarKontrol();
    }
    /**
     * Starts a swap in which the user gives a card. A null card means the card lifted by
     * cekilecekKartSec is used, and the selection is cleared. The draw listeners, buttons and user
     * cards are switched off so nothing else can start during the animation.
     */
    public void kartVermeGorselBaslatK2YZ(int pVeren,int pAlan,Kart pCekilecekKart){
    
        kullaniciKartlariDinIptal();
        if(pCekilecekKart ==null){
            pCekilecekKart =cekilecekKartSecim;
            cekilecekKartSecim = null;
        }
                final float lGidisX = getOyun().Oyuncu.get(pAlan).getX();
                final float lGidisY = getOyun().Oyuncu.get(pAlan).getY();
                pCekilecekKart.addAction(new KartCekGitK2YZ(lGidisX, lGidisY, pAlan, pCekilecekKart).getAction());
        kartVerButonlarDurumDegistir(false);
        KartlarDurumDegistir(0,Touchable.disabled);
    }
    /**
     * The AI pVeren hands back a card in return. It appears at the AI's position with z-index pZ
     * and moves to (pX, pY) with rotation pR, the slot of the card the user gave. Seat 0's hand
     * and the counts are updated, with seat 0 decremented.
     */
    public void yzdenKartAlK2YZ(int pVeren,int pX,int pY,int pZ,float pR,final Kart pCekilecekKart){
    
        final UcBesSekizOyuncu lVeren = (UcBesSekizOyuncu)getOyun().Oyuncu.get(pVeren);
        final Kart lAlInan = lVeren.kartVer(pCekilecekKart);
        final float lX = lVeren.getX();
        final float lY = lVeren.getY();
        getStage().addActor(lAlInan);
        lAlInan.setX(lX);
        lAlInan.setY(lY);
        lAlInan.setZIndex(pZ);
        lAlInan.addAction(new KartCekAlK2YZ(pX, pY, pR).getAction());
                OyuncuAbstract lAlici = getOyun().Oyuncu.get(0);
                lAlici.removeEldekiKartlar(pCekilecekKart.Tip,pCekilecekKart.Sira);
                lAlici.addEldekiKartlar(lAlInan.Tip,lAlInan.Sira);
                Integer i = fazlaEksik.get(0);
                fazlaEksik.put(0,--i);
                i = fazlaEksik.get(pVeren);
                fazlaEksik.put(pVeren,++i);
                IhaleYaz(0);
                IhaleYaz(pVeren);
    }
    /**
     * The user's hand changed, so it is re-sorted before the next exchange round.
     */
    public void kullaniciKartCekmeBittiK2YZ(){
    
        KartlariDiz();
        alirlarKontrol();
    }
    
    /**
     * Toggles the user's choice. The first click lifts a card 50 units and enables the buttons.
     * Clicking another card lowers the old one and lifts the new one. Clicking the same card again
     * lowers it, clears the choice and dims the buttons.
     */
    public void cekilecekKartSec(Kart pKart) {
        if (cekilecekKartSecim == null) {
            cekilecekKartSecim = pKart;
            cekilecekKartSecim.setY(cekilecekKartSecim.getY() + 50);
            kartVerButonlarDurumDegistir(true);
        } else {
            cekilecekKartSecim.setY(cekilecekKartSecim.getY() - 50);
            if (!pKart.equals(cekilecekKartSecim)) {
                pKart.setY(pKart.getY() + 50);
                cekilecekKartSecim = pKart;
                kartVerButonlarDurumDegistir(true);
            } else {
                cekilecekKartSecim = null;
                kartVerButonlarDurumDegistir(false);
            }
        }
    }
    /**
     * Changes the buttons' state without removing them.
     */
    public void kartVerButonlarDurumDegistir(boolean pAktiflik){
        kartVerButonlarDurumDegistir(pAktiflik, false);
    }

    /**
     * Handles both draw tables by actor name; a table that is not on the stage is skipped. When
     * pKaldir is true the tables are removed; otherwise the button inside is shown at full alpha
     * and touchable, or at 0.7 alpha and untouchable.
     */
    public void kartVerButonlarDurumDegistir(boolean pAktiflik,boolean pKaldir) {
        Actor actor = getStage().getRoot().findActor("soldanCekTablo");
        if (actor != null) {
            if (pKaldir) {
                actor.remove();
            } else {
                Table table = (Table) actor;
                TextButton button = table.findActor("soldanCekButon");
                Color color = button.getColor();
                if (pAktiflik) {
                    color.a = 1.0f;
                    button.setColor(color);
                    button.setTouchable(Touchable.enabled);
                } else {
                    color.a = 0.7f;
                    button.setColor(color);
                    button.setTouchable(Touchable.disabled);
                }
            }
        }
        actor = getStage().getRoot().findActor("sagdanCekTablo");
        if (actor != null) {
            if (pKaldir) {
                actor.remove();
            } else {
                Table table = (Table) actor;
                TextButton button = table.findActor("sagdanCekButon");
                Color color = button.getColor();
                if (pAktiflik) {
                    color.a = 1.0f;
                    button.setColor(color);
                    button.setTouchable(Touchable.enabled);
                } else {
                    color.a = 0.7f;
                    button.setColor(color);
                    button.setTouchable(Touchable.disabled);
                }
            }
        }
    }
    
    /**
     * Replaces every listener on the user's card actors with a draw listener. The hand is stored
     * as per-suit lists of ranks, which index the shared Kart actor table.
     */
    public void kullaniciKartlariCekDin() {
        final int size1 = getOyun().Oyuncu.get(0).getEldekiKartlar().size();
        for (int i = 0; i < size1; i++) {
            final int size2 = getOyun().Oyuncu.get(0).getEldekiKartlar(i).size();
            for (int j = 0; j < size2; j++) {
                final Kart lKart = getOyun().Kart.get(i).get(
                        getOyun().Oyuncu.get(0).getEldekiKartlar(i).get(j));
                lKart.clearListeners();
                // The listener keeps the card's current position and rotation so the card can be
                // put back in place.
                final CekmeKartDinleyici CekmeKartDinleyici = new CekmeKartDinleyici(this);
                CekmeKartDinleyici.setOriginalX(lKart.getX());
                CekmeKartDinleyici.setOriginalY(lKart.getY());
                CekmeKartDinleyici.setOriginalR(lKart.getRotation());
                lKart.addListener(CekmeKartDinleyici);
            }
        }
    }

    /**
     * Fresh buried-card lists are made before the base bid start, and the four leftover cards are
     * laid out once dealing is done.
     */
    @Override
    public void IhaleBaslat() {
        GomulenKartlar = new ArrayList<ArrayList<Integer>>();
        GomulecekKartlar = new ArrayList<ArrayList<Integer>>();
        super.IhaleBaslat();
        kartlariGom();
        GOMME = false;

    }

    /**
     * The four cards after the 48 dealt ones (3 seats × 16) are buried. Each is drawn as a back
     * fanned at (171, 540), turning from 30 degrees to final angles of 30, 10, -10 and -30.
     */
    private void kartlariGom() {
        Object[] karidizisi = generated.toArray();
        final float topX = gettoplanmaX();
        final float topY = gettoplanmaY() + 80;
        int kartno = -1;
        for (int i = 0; i < 4; i++) {
            ArrayList<Integer> list = new ArrayList<Integer>(2);
            kartno = i + getOYUNCUSAYISI() * getMAXELSAYISI();
            // Deck values are decoded as suit = value / 13 and rank = value % 13. For example, 40
            // gives suit 3, rank 1.
            list.add(((int) karidizisi[kartno]) / 13);
            list.add(((int) karidizisi[kartno]) % 13);
            GomulenKartlar.add(i, list);

            list = new ArrayList<Integer>(2);
            list.add(-1);
            list.add(-1);
            GomulecekKartlar.add(i, list);
            Kart pKart = getOyun().KartArka.get(i);
            pKart.setX(topX);
            pKart.setY(topY);
            pKart.setRotation(30);
            pKart.setVisible(true);
            //Kartların diziliş hareketi
            final KartDiz kartDiz = new KartDiz(topX, topY, 30 - i * 20);
            pKart.addAction(kartDiz.getAction());
            getStage().addActor(pKart);
        }
    }

    /**
     * Shows or hides one card back per buried card.
     */
    private void gomulenKartVis(boolean pVis) {
        for (int i = 0; i < GomulenKartlar.size(); i++) {
            Kart Kart = getOyun().KartArka.get(i);
            Kart.setVisible(pVis);
        }
    }

    /**
     * Ends the exchange phase: it fixes the bidder with the 8-trick target, takes trump from that
     * player's choice, resets the trick count and starts burying. An AI bidder first runs its bid
     * calculation.
     */
    private boolean IhaleKontrol(){
        if(kullaniciKartCekildi){
            KartlariDiz();
        }
            int lOyuncu = getIhaleci();
            // With no bidder set, the seat is chosen by games played modulo 3. For example, 4
            // games gives seat 1.
            if(lOyuncu ==-1){
              lOyuncu = getOynananOyunSayisi() % getOYUNCUSAYISI();
            }
            if(!(getOyun().Oyuncu.get(lOyuncu) instanceof Kullanici)){
    		getOyun().Oyuncu.get(lOyuncu).IhaleHesap(getminIhale(),getmaxIhale(),getsuankiIhale());
            }
            getOyun().Oyuncu.get(lOyuncu).setIhale(alirlar[0]);
            setIhaleci(lOyuncu);
            setIhale(alirlar[0]);
            setKOZ(getOyun().Oyuncu.get(lOyuncu).getKOZ());
            setSira(getIhaleci());
            setOynananElSayisi(0);
            gommeBaslat();
            return true;
    }
    /**
     * A user bidder gets burying listeners and the trump selection screen. An AI bidder chooses
     * trump and its buried cards itself, and the burying animation starts.
     */
    public void gommeBaslat(){
        if(getIhaleci() ==0){
            kullaniciKartlariGomDin();
            getStage().addActor(IhaleEkrani.getInstance().getIhaleKozSecEkran(getOyun()));
        }else{
            getOyun().Oyuncu.get(getIhaleci()).kozGom();
            kartGommeGorselBaslat(getIhaleci());
        }
    }
    /**
     * After burying, the user's cards are put back into play and the tricks begin.
     */
    public void gommeSonu(){
        kullaniciKartlariOyunaSok();
        OyunBaslat();
    }

    /**
     * Places the user below the screen at x 171, seat 1 to the right at x 680 and seat 2 to the
     * left at x -338, with both AI seats at the collection height. Their labels are rotated 90 and
     * -90 degrees to face the table.
     */
    public void OyuncuKonumlariBelirle() {
        //Oyuncuları Konumlandırma
        getOyun().Oyuncu.get(0).setID(0);
        getOyun().Oyuncu.get(0).setX(171);
        getOyun().Oyuncu.get(0).setY(-400);
        getOyun().Oyuncu.get(0).setEtiketX(171 - 50);
        getOyun().Oyuncu.get(0).setEtiketY(480 - 150);
        getOyun().Oyuncu.get(0).setEtiketR(0);

        getOyun().Oyuncu.get(1).setID(1);
        getOyun().Oyuncu.get(1).setX(680);
        getOyun().Oyuncu.get(1).setY(getOyun().Oyun.gettoplanmaY());
        getOyun().Oyuncu.get(1).setEtiketX(470);
        getOyun().Oyuncu.get(1).setEtiketY(getOyun().Oyun.gettoplanmaY() + 100 - 119);
        getOyun().Oyuncu.get(1).setEtiketR(90);

        getOyun().Oyuncu.get(2).setID(2);
        getOyun().Oyuncu.get(2).setX(-338);
        getOyun().Oyuncu.get(2).setY(getOyun().Oyun.gettoplanmaY());
        getOyun().Oyuncu.get(2).setEtiketX(10);
        getOyun().Oyuncu.get(2).setEtiketY(getOyun().Oyun.gettoplanmaY() + 100 + 119);
        getOyun().Oyuncu.get(2).setEtiketR(-90);
    }

}
