/*
 * Runs a four-seat partnership bidding card game on top of OyunAbstract. Seats 0 and 2 form one
 * side and seats 1 and 3 the other, and tricks and scores are kept per side (seat modulo 2). Oyna
 * is called repeatedly and dispatches either to the bidding loop, IhaleIslem, which asks each seat
 * in turn and calls IhaleKontrol after a full round, or to the trick loop, OyunIslem. IhaleKontrol
 * fixes the bidder, contract and trump, then either shows the trump-choice screen for seat 0 or
 * calls OyunBaslat. OyunBaslat swaps player objects in seats 0 and 2 so the user controls the
 * right hands, lays the bidder's partner's hand face up, and moves the on-screen buttons to
 * positions chosen by the bidder's seat. The flags getDusunme and getHareket gate each step, so a
 * step is not started again while they are set.
 */
package com.tordelin.batakci.oyunlar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Fabrika;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.araclar.YazBoz;
import com.tordelin.batakci.dinleyiciler.YZKartDinleyiciClick;
import com.tordelin.batakci.ekranlar.IhaleEkrani;
import com.tordelin.batakci.oyuncular.EsliIhaleOyuncu;
import com.tordelin.batakci.oyuncular.Kullanici;
import com.tordelin.batakci.oyuncular.OyuncuAbstract;

import java.util.ArrayList;
import java.util.Arrays;

public class EsliIhaleOyun extends OyunAbstract {

    /**
     * Fewest tricks a side must take; in updateSkor a side below this scores minus the bid even if
     * it did not hold the contract.
     */
    private int minAlir = 2;

    /**
     * Trick-pile point, indexed by the bidder's seat in IhaleKontrol; row 0 is also used when seat
     * 2 bids and Ayar.esininYerineOynama is set.
     */
    private int[][] toplanmaXY = {
            {171, 400},
            {201, 460},
            {171, 460},
            {141, 460}
    };

    /**
     * Per-seat layout for a face-up hand drawn by OyuncuKartlarAcKB/BK: column 0 is x, 1 the
     * starting y, 2 the rotation, 3 or 4 the usable length (4 when column 5 is nonzero), and 5 the
     * direction, where 1 stacks upward and 2 downward. Only rows 1 and 3 are read, because
     * OyuncuKartlarAc sends seat 2 to the karsiKartAc methods and returns early for seat 0.
     */
    private float[][] acmaXY = {
            {0, 0, 0, 0, 0, 0},
            {450, 390, 90, 100, 420, 1},
            {480, 700, 0, 480, 100, 0},
            {480, 633, -90, 100, 420, 2}
    };

    /**
     * Position of YBButon, indexed like kozKoordinat and geriButonKoordinat: by the bidder's seat
     * in OyunBaslat, row 0 when seat 2 bids with esininYerineOynama set, and row 2 at the end of
     * every hand in ElSonuKontrol.
     */
    private float[][] ybKoordinat = {
            {40, 370},  //0
            {120, 370}, //1
            {40, 370},  //2
            {40, 370}   //3 
    };

    /**
     * Position of the trump image, same indexing as ybKoordinat.
     */
    private float[][] kozKoordinat = {
            {380, 370}, //0
            {380, 370}, //1
            {380, 370}, //2
            {310, 370}  //3 
    };

    /**
     * Position of the back button, same indexing as ybKoordinat.
     */
    private float[][] geriButonKoordinat = {
            {50, 580},  //0
            {130, 700}, //1
            {40, 710},  //2
            {40, 710}   //3 
    };

    /**
     * Sets up four seats, 13 tricks per hand and bids from 7 to 13; trump, contract and bidder
     * start at -1, meaning none is chosen yet.
     */
    public EsliIhaleOyun(Oyun o) {
        super(o);

        setOYUNCUSAYISI(4);

        setMAXELSAYISI(13);

        settoplanmaX(171);
        settoplanmaY(460);

        setminIhale(7);
        setmaxIhale(13);
        setsuankiIhale(7);

        setKOZ(-1);
        setIhale(-1);
        setIhaleci(-1);

        setsuankiIhale(getminIhale());

        setArttirma(0);
        setDonmeSayisi(0);
        setOynananElSayisi(0);
        setOynananOyunSayisi(0);
        setSira(0);

        setYazBoz();

    }

    /**
     * OYUNOYNA selects the trick phase; otherwise bidding runs only while IHALEYAP is set, and
     * with both false nothing runs here after the superclass step.
     */
    @Override
    public void Oyna() {
        super.Oyna();

        if (OYUNOYNA) {
            OyunIslem();
        } else {
            if (IHALEYAP) IhaleIslem();
        }

    }

    /**
     * Seat 0 gets a fresh user player and seat 2 a fresh player from Fabrika for the game type,
     * which undoes any swap made by oyuncuIhalede, and the buttons go back to their row-2
     * positions before the superclass check runs. OyuncuKonumlariBelirle has to follow the
     * replacements so the new objects get their ids and coordinates.
     */
    @Override
    public boolean ElSonuKontrol() {
        getOyun().Oyuncu.set(0, new Kullanici(getOyun()));
        getOyun().Oyuncu.set(2, Fabrika.getOyuncu(getOyun().OyunTipi, getOyun()));
        OyuncuKonumlariBelirle();
        getOyun().getEkran().imajKoz.setX(kozKoordinat[2][0]);
        getOyun().getEkran().imajKoz.setY(kozKoordinat[2][1]);
        getOyun().getEkran().YBButon.setX(ybKoordinat[2][0]);
        getOyun().getEkran().YBButon.setY(ybKoordinat[2][1]);
        getOyun().getEkran().geriButon.setX(geriButonKoordinat[2][0]);
        getOyun().getEkran().geriButon.setY(geriButonKoordinat[2][1]);
        return super.ElSonuKontrol();
    }

    /**
     * Each pass sets both busy flags before acting, so only one of trick end, card choice or hand
     * end is started at a time.
     */
    private void OyunIslem() {

        if (getOynananElSayisi() < getMAXELSAYISI()) {
            // A trick is complete when every seat has played in this round and four cards lie on
            // the table.
            if (getDonmeSayisi() == getOYUNCUSAYISI()
                    && getYerdekiKartlar().size() == getOYUNCUSAYISI()) {
                if (!getDusunme() && !getHareket()) {
                    setDusunme(true);
                    setHareket(true);
                    DonmeSonuKontrol();
                }
            } else if (!getDusunme() && !getHareket()) {
                setDusunme(true);
                setHareket(true);
                // Which seats the user plays depends on the bidder. With seat 2 bidding and
                // esininYerineOynama set, the user plays both seats 0 and 2; with seat 0 bidding,
                // the user also plays seat 2, whose hand lies face up. For these seats the cards
                // become touchable and the move waits for a tap.
                if (getIhaleci() == 2 && getSira() == 2 && Ayar.esininYerineOynama) {
                    getOyun().Oyuncu.get(2).AtilacakKartSec();
                    KartlarDurumDegistir(2, Touchable.enabled);
                } else if (getIhaleci() == 2 && getSira() == 0 && Ayar.esininYerineOynama) {
                    getOyun().Oyuncu.get(0).AtilacakKartSec();
                    KartlarDurumDegistir(0, Touchable.enabled);
                } else if (getIhaleci() != 2 && getSira() == 0) {
                    getOyun().Oyuncu.get(0).AtilacakKartSec();
                    KartlarDurumDegistir(0, Touchable.enabled);
                } else if (getIhaleci() == 0 && getSira() == 2) {
                    getOyun().Oyuncu.get(2).AtilacakKartSec();
                    KartlarDurumDegistir(2, Touchable.enabled);
                } else if (getSira() < getOYUNCUSAYISI()) {
                    int sira = getSira();
                    getOyun().Oyuncu.get(sira).AtilacakKartSec();
                    getOyun().Oyuncu.get(sira).KartAt(null);
                    OyuncuIslemBitis();
                }
            }
        } else if (!getDusunme() && !getHareket()) {
            setDusunme(true);
            setHareket(true);
            ElSonuKontrol();
        }

    }

    /**
     * Bidding phase; it does nothing while getDusunme is set.
     */
    private void IhaleIslem() {

        // After all four seats have spoken in this round, IhaleKontrol decides whether bidding
        // goes on.
        if (getDonmeSayisi() == getOYUNCUSAYISI()) {    //ihale donme sonu kontrol
            if (!getDusunme()) {
                setDusunme(true);
                IhaleKontrol();
            }
        } else if (!getDusunme() && getSira() == 0) {  //Oyuncu ihale
            setDusunme(true);
            if (getOynananElSayisi() > 0 && getOyun().Oyuncu.get(getSira()).getIhale() == -1) {
                IhaleHesapBitis(getSira(), -1);
            } else if (getOynananElSayisi() > 0 && getsuankiIhale() == getOyun().Oyuncu.get(getSira()).getIhale()) {
                IhaleHesapBitis(getSira(), getOyun().Oyuncu.get(getSira()).getIhale());
            } else {
                getOyun().Oyuncu.get(getSira()).IhaleHesap(getminIhale(), getmaxIhale(), getsuankiIhale());
            }
        } else if (!getDusunme() && getSira() < getOYUNCUSAYISI()) {  // PC ihale
            setDusunme(true);
            // Computer bids wait 300 ms on a separate thread and then run on the libGDX rendering
            // thread through postRunnable. getSira is read when the posted code runs, and
            // getDusunme stays set meanwhile, so no second thread is started for the same turn.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            getOyun().Oyuncu.get(getSira()).IhaleHesap(getminIhale(), getmaxIhale(), getsuankiIhale());
                        }
                    });
                }
            }).start();
        }

    }

    /**
     * With getArttirma above 1, another bidding round starts and nothing is decided. Otherwise the
     * contract goes to the recorded bidder. If no one bid, it goes to the seat given by games
     * played modulo four; for example, after 5 games that is seat 1. That seat gets its own bid,
     * or the minimum of 7 if it holds -1. The method always returns true.
     */
    private boolean IhaleKontrol() {
        if (getArttirma() > 1) {
            IhaleDonmeDevam();
            return true;
        }
        int ihaleci = getIhaleci();
        if (ihaleci == -1) {
            ihaleci = getOynananOyunSayisi() % getOYUNCUSAYISI();
        }
        int ihale = getminIhale();
        if (getOyun().Oyuncu.get(ihaleci).getIhale() != -1) {
            ihale = getOyun().Oyuncu.get(ihaleci).getIhale();
        }
        setIhaleci(ihaleci);
        setIhale(ihale);
        setKOZ(getOyun().Oyuncu.get(ihaleci).getKOZ());
        // The bidder leads the first trick.
        setSira(getIhaleci());
        if (ihaleci == 2 && Ayar.esininYerineOynama) {
            settoplanmaX(toplanmaXY[0][0]);
            settoplanmaY(toplanmaXY[0][1]);
        } else {
            settoplanmaX(toplanmaXY[ihaleci][0]);
            settoplanmaY(toplanmaXY[ihaleci][1]);
        }
        // The trick count restarts for the hand about to be played.
        setOynananElSayisi(0);


        // For seat 0, OyunBaslat is not called here; the trump-choice screen is added to the stage
        // instead.
        if (getIhaleci() == 0) {  // Koz Secme....       
            getStage().addActor(IhaleEkrani.getInstance().getIhaleKozSecEkran(getOyun()));
        } else {
            OyunBaslat();
        }

        return true;
    }

    /**
     * Runs once the contract is set. OYUNOYNA is false while seats are swapped and cards are laid
     * out, and it becomes true only at the end.
     */
    @Override
    public void OyunBaslat() {
        super.OyunBaslat();
        OYUNOYNA = false;
        if (getIhaleci() == 2 && Ayar.esininYerineOynama) {
            getOyun().getEkran().imajKoz.setX(kozKoordinat[0][0]);
            getOyun().getEkran().imajKoz.setY(kozKoordinat[0][1]);
            getOyun().getEkran().YBButon.setX(ybKoordinat[0][0]);
            getOyun().getEkran().YBButon.setY(ybKoordinat[0][1]);
            getOyun().getEkran().geriButon.setX(geriButonKoordinat[0][0]);
            getOyun().getEkran().geriButon.setY(geriButonKoordinat[0][1]);
        } else {
            getOyun().getEkran().imajKoz.setX(kozKoordinat[getIhaleci()][0]);
            getOyun().getEkran().imajKoz.setY(kozKoordinat[getIhaleci()][1]);
            getOyun().getEkran().YBButon.setX(ybKoordinat[getIhaleci()][0]);
            getOyun().getEkran().YBButon.setY(ybKoordinat[getIhaleci()][1]);
            getOyun().getEkran().geriButon.setX(geriButonKoordinat[getIhaleci()][0]);
            getOyun().getEkran().geriButon.setY(geriButonKoordinat[getIhaleci()][1]);
        }
        // Bidder 0 puts a user player in seat 2. Bidder 2 with esininYerineOynama puts a user
        // player in seat 2 and opens seat 2 face up. Bidder 2 without that setting hands seat 0 to
        // a Fabrika player. Bidders 1 and 3 leave the seats as they are.
        if (getIhaleci() == 0) {
            oyuncuIhalede(false);
        } else if (getIhaleci() == 2 && Ayar.esininYerineOynama) {
            oyuncuIhalede(true);
            OyuncuKartlarAc(0); //puan yazana karsi tarafin kartlarini acalim...
        } else if (getIhaleci() == 2) {
            oyuncuIhalede(true);
        }
        /////////  Acik Koz Icin Esinizin Eldekileri (koltuk degisiminden sonra) ////////////
        int karsi = (getIhaleci() + 2) % 4;
        // These static hand references for EsliIhaleOyuncu are taken after the swaps, so they read
        // the hands of the players now seated; karsi is the bidder's partner, for example bidder 3
        // gives seat 1.
        EsliIhaleOyuncu.acikOyuncuEldekiKartlar = getOyun().Oyuncu.get(karsi).getEldekiKartlar();   //acikKartlar yeterli degil, Esinin de eldekiKartlari lazim...
        EsliIhaleOyuncu.ihaleciEldekiKartlar = getOyun().Oyuncu.get(getIhaleci()).getEldekiKartlar();
        // Opens the partner's hand: bidder 1 opens seat 3, bidder 3 opens seat 1, bidder 0 opens
        // seat 2, and bidder 2 opens nothing here because its partner is seat 0.
        OyuncuKartlarAc(getIhaleci());

        OyuncuKonumlariBelirle();
        setkozCikti(true);
        OYUNOYNA = true;
    }

    /**
     * esli true means seat 2 holds the contract. In that case the target is seat 2 when
     * esininYerineOynama is set and seat 0 otherwise; esli false targets seat 2. oyuncuNo and yer
     * name the same seat in all three cases. Cards are packed as value + suit*13, so suit 2 value
     * 5 gives 31, and unpacked as 31/13 = 2 and 31%13 = 5. The array has MAXELSAYISI slots, so the
     * hand may not hold more cards than that.
     */
    private void oyuncuIhalede(boolean esli) {
        // && binds tighter than ||, so this reads (esli && esininYerineOynama) || !esli.
        int oyuncuNo = esli && Ayar.esininYerineOynama || !esli ? 2 : 0;
        ArrayList<ArrayList<Integer>> eldekiKartlar = getOyun().Oyuncu.get(oyuncuNo).getEldekiKartlar();
        int[] kartlar = new int[getMAXELSAYISI()];
        int kartSayac = 0;
        for (int renk = 0; renk < 4; renk++) {
            for (int i = 0; i < eldekiKartlar.get(renk).size(); i++) {
                kartlar[kartSayac++] = eldekiKartlar.get(renk).get(i) + renk * 13;
            }
        }
        // The hand is read before the seat gets a new player object. It is re-added below, sorted
        // by value within each suit. The new object keeps the seat's bid and trump.
        int yer = esli && !Ayar.esininYerineOynama ? 0 : 2;
        OyuncuAbstract eski = getOyun().Oyuncu.get(yer);
        if (esli && Ayar.esininYerineOynama) {
            getOyun().Oyuncu.set(2, new Kullanici(getOyun()));
            getOyun().Oyuncu.get(2).setID(2);
        } else if (esli) {
            getOyun().Oyuncu.set(0, Fabrika.getOyuncu(getOyun().OyunTipi, getOyun()));
            getOyun().Oyuncu.get(0).setID(0);
        } else {
            getOyun().Oyuncu.set(2, new Kullanici(getOyun()));
            getOyun().Oyuncu.get(2).setID(2);
        }
        getOyun().Oyuncu.get(yer).setIhale(eski.getIhale());
        getOyun().Oyuncu.get(yer).setKOZ(eski.getKOZ());
        // Ids and positions are set again for the new object before the hand is re-added.
        OyuncuKonumlariBelirle();
        Arrays.sort(kartlar);
        for (int renk = 0; renk < 4; renk++) {
            ArrayList<Integer> list = new ArrayList<Integer>();
            for (int i = 0; i < getMAXELSAYISI(); i++) {
                int kart = kartlar[i];
                if (kart / 13 == renk) {
                    list.add(kart % 13);
                }
            }
            getOyun().Oyuncu.get(oyuncuNo).addEldekiKartlar(renk, list);
        }
    }

    @Override
    protected void updateSkor() {
        for (int oyuncu = 0; oyuncu < 2; oyuncu++) {
            // Example with a bid of 9: the bidding side with 8 tricks scores -9, and the other
            // side with 1 trick also scores -9 because it is below minAlir; otherwise the trick
            // count stands as the score.
            if (((oyuncu == getIhaleci() || oyuncu + 2 == getIhaleci()) && YazBoz.getAnlikSkor(oyuncu) < getIhale()) || YazBoz.getAnlikSkor(oyuncu) < minAlir) {
                YazBoz.setAnlikSkor(oyuncu, -getIhale());
            }
        }
        // The general score row is the number of games played minus one.
        YazBoz.setGenelSkor(getOynananOyunSayisi() - 1, YazBoz.getAnlikSkor());
    }

    /**
     * A trick won by any seat counts for its side: seats 0 and 2 add to side 0, and seats 1 and 3
     * add to side 1.
     */
    @Override
    protected void anlikSkorEkle(int oyuncu) {
        YazBoz.addAnlikSkor(oyuncu % 2, 1);
    }

    //////////////////////////////  Karsi Oyuncu Acik Kartlari Goruntuleme   ////////////////////////////////
    private void OyuncuKartlarAc(int oyuncu) {
        // Opens the hand of the seat opposite oyuncu. Seat 0, the user's own hand, is never
        // redrawn here. Ayar.kartDizme 0 walks each suit from its first entry, and any other value
        // walks from its last.
        int karsi = (oyuncu + 2) % 4;
        if (karsi == 0) {
            return;
        }

        if (Ayar.kartDizme == 0) {
            if (karsi == 2)
                karsiKartAcKB();
            else
                OyuncuKartlarAcKB(karsi);
        } else {
            if (karsi == 2)
                karsiKartAcBK();
            else
                OyuncuKartlarAcBK(karsi);
        }
    }

    //////////////////////////////  Esin Acik Kartlari Goruntuleme   ////////////////////////////////
    private void karsiKartAcKB() {
        // Lays seat 2's hand face up in two rows: 7 cards at y 670 spaced 53.666668 apart from x
        // 10, then the rest at y 620 spaced 64.4 apart. Each card gets a YZKartDinleyiciClick
        // built with seat 2's player.
        int sutun = 0;
        int kartSayisi = 0;

        int kartNo = 0;
        int renk = 0;

        while (kartSayisi < 7) {
            if (kartNo >= getOyun().Oyuncu.get(2).getEldekiKartlar().get(renk).size()) {
                // When a suit runs out, the counters step back so the increments at the loop's end
                // leave the slot unused and move to index 0 of the next suit. The loops end only
                // after 13 cards are placed, so the hand must hold 13; a shorter hand would push
                // renk past the last suit.
                kartSayisi--;
                renk++;
                kartNo = -1;
            } else {
                Kart kart = getOyun().Kart.get(renk).get(getOyun().Oyuncu.get(2).getEldekiKartlar().get(renk).get(kartNo));
                kart.setKartAsEsli();
                // For example, slot 3 sits at 53.666668*3+10, about 171.
                kart.setX(53.666668f * kartSayisi + 10);
                kart.setY(670);
                kart.addListener(new YZKartDinleyiciClick(getOyun().Oyuncu.get(2)));
                getStage().addActor(kart);
            }

            kartSayisi++;
            kartNo++;
        }

        // The second row keeps counting kartSayisi from the first loop, but its column sutun
        // starts from 0.
        while (kartSayisi < 13) {
            if (kartNo >= getOyun().Oyuncu.get(2).getEldekiKartlar().get(renk).size()) {
                kartSayisi--;
                sutun--;
                renk++;
                kartNo = -1;
            } else {
                Kart kart = getOyun().Kart.get(renk).get(getOyun().Oyuncu.get(2).getEldekiKartlar().get(renk).get(kartNo));
                kart.setKartAsEsli();
                kart.setX(64.4f * sutun + 10);
                kart.setY(620);
                kart.addListener(new YZKartDinleyiciClick(getOyun().Oyuncu.get(2)));
                getStage().addActor(kart);
            }

            kartSayisi++;
            sutun++;
            kartNo++;
        }
    }

    /**
     * Same layout as karsiKartAcKB, but each suit is walked from its last entry down to index 0.
     */
    private void karsiKartAcBK() {
        ArrayList<ArrayList<Integer>> eldekiKartlar = getOyun().Oyuncu.get(2).getEldekiKartlar();
        int sutun = 0;

        int kartNo = eldekiKartlar.get(0).size() - 1;
        int kartSayisi = 0;
        int renk = 0;

        while (kartSayisi < 7) {
            if (kartNo < 0) {
                kartSayisi--;
                renk++;
                // This is set to size rather than size-1 because the decrement at the loop's end
                // brings it to the last index.
                kartNo = getOyun().Oyuncu.get(2).getEldekiKartlar().get(renk).size();
            } else {
                Kart kart = getOyun().Kart.get(renk).get(getOyun().Oyuncu.get(2).getEldekiKartlar().get(renk).get(kartNo));
                kart.setKartAsEsli();
                kart.setX(53.666668f * kartSayisi + 10);
                kart.setY(670);
                kart.addListener(new YZKartDinleyiciClick(getOyun().Oyuncu.get(2)));
                getStage().addActor(kart);
            }
            kartSayisi++;
            kartNo--;
        }

        while (kartSayisi < 13) {
            if (kartNo < 0) {
                kartSayisi--;
                sutun--;
                renk++;
                kartNo = getOyun().Oyuncu.get(2).getEldekiKartlar().get(renk).size();
            } else {
                Kart kart = getOyun().Kart.get(renk).get(getOyun().Oyuncu.get(2).getEldekiKartlar().get(renk).get(kartNo));
                kart.setKartAsEsli();
                kart.setX(64.4f * sutun + 10);
                kart.setY(620);
                kart.addListener(new YZKartDinleyiciClick(getOyun().Oyuncu.get(2)));
                getStage().addActor(kart);
            }
            kartSayisi++;
            sutun++;
            kartNo--;
        }
    }

    //////////////////////////////  Diger Oyuncular Acik Kartlari   ////////////////////////////////
    private void OyuncuKartlarAcKB(int oyuncu) {
        OyuncuKartlarAcKB(oyuncu, false);
    }

    /**
     * Draws seat 1 or 3 face up in two columns: first yarisi = 13/2 = 6 cards, then the other 7.
     * The usable length (the acmaXY length minus Ayar.KARTGENISLIK minus 40) is divided by 5 gaps
     * for the first column and 6 for the second, so both columns span the same length.
     */
    private void OyuncuKartlarAcKB(int oyuncu, boolean ters) {

        int yarisi = (getMAXELSAYISI()) / 2;
        int kartNo = 0;
        int renk = 0;
        float[] acma = acmaXY[oyuncu];
        float uzunluk = (acma[5] == 0 ? acma[3] : acma[4]) - Ayar.KARTGENISLIK - 40;
        float adimYukari = uzunluk / (yarisi - 1);
        float adimAsagi = uzunluk / (getMAXELSAYISI() - yarisi - 1);
        float donus = acmaXY[oyuncu][2];
        int kartSayisi = 0;
        while (kartSayisi < yarisi) {
            if (kartNo >= getOyun().Oyuncu.get(oyuncu).getEldekiKartlar().get(renk).size()) {
                kartSayisi--;
                renk++;
                kartNo = -1;
            } else {
                Kart kart = getOyun().Kart.get(renk).get(getOyun().Oyuncu.get(oyuncu).getEldekiKartlar().get(renk).get(kartNo));
                float yon = acma[5];
                // Direction 1 (seat 1) stacks upward from the start y, with the second column 50
                // to the right. Direction 2 (seat 3) stacks downward at x -100, with the second
                // column at -150. Any other direction sets only the rotation.
                if (yon == 1) {
                    kart.setX(acma[0]);
                    kart.setY(acmaXY[oyuncu][1] + kartSayisi * adimYukari);
                } else if (yon == 2) {
                    kart.setX(-100);  //max bos bi backgroud olsa yeterli
                    kart.setY(acmaXY[oyuncu][1] - kartSayisi * adimYukari);
                }

                kart.setRotation(donus);
                getStage().addActor(kart);
            }
            kartSayisi++;
            kartNo++;
        }

        // sayacAsagi restarts at 0 so the second column begins again at the start y; it steps back
        // together with kartSayisi on a suit change.
        int sayacAsagi = 0;
        while (kartSayisi < getMAXELSAYISI()) {
            if (kartNo >= getOyun().Oyuncu.get(oyuncu).getEldekiKartlar().get(renk).size()) {
                kartSayisi--;
                sayacAsagi--;
                renk++;
                kartNo = -1;
            } else {
                Kart kart = getOyun().Kart.get(renk).get(getOyun().Oyuncu.get(oyuncu).getEldekiKartlar().get(renk).get(kartNo));
                float yon = acma[5];
                if (yon == 1) {
                    kart.setX(acma[0] + 50);
                    kart.setY(acmaXY[oyuncu][1] + sayacAsagi * adimAsagi);
                } else if (yon == 2) {
                    kart.setX(-150);
                    kart.setY(acmaXY[oyuncu][1] - sayacAsagi * adimAsagi);
                }

                kart.setRotation(donus);
                getStage().addActor(kart);
            }
            kartSayisi++;
            sayacAsagi++;
            kartNo++;
        }
    }


    private void OyuncuKartlarAcBK(int oyuncu) {
        OyuncuKartlarAcBK(oyuncu, false);
    }

    /**
     * Same as the KB variant, but kartNo starts at the last index of suit 0 and is reset to a
     * suit's size on a change, since the decrement at the loop's end follows.
     */
    private void OyuncuKartlarAcBK(int oyuncu, boolean ters) {
        int yarisi = (getMAXELSAYISI()) / 2;

        int kartNo = getOyun().Oyuncu.get(oyuncu).getEldekiKartlar().get(0).size() - 1;
        int renk = 0;
        float[] acma = acmaXY[oyuncu];
        float uzunluk = (acma[5] == 0 ? acma[3] : acma[4]) - Ayar.KARTGENISLIK - 40;
        float adimYukari = uzunluk / (yarisi - 1);
        float adimAsagi = uzunluk / (getMAXELSAYISI() - yarisi - 1);
        float donus = acmaXY[oyuncu][2];
        int kartSayisi = 0;
        while (kartSayisi < yarisi) {
            if (kartNo < 0) {
                kartSayisi--;
                renk++;
                kartNo = getOyun().Oyuncu.get(oyuncu).getEldekiKartlar().get(renk).size();
            } else {
                Kart kart = getOyun().Kart.get(renk).get(getOyun().Oyuncu.get(oyuncu).getEldekiKartlar().get(renk).get(kartNo));
                float yon = acma[5];
                if (yon == 1) {
                    kart.setX(acma[0]);
                    kart.setY(acmaXY[oyuncu][1] + kartSayisi * adimYukari);
                } else if (yon == 2) {
                    kart.setX(-100);
                    kart.setY(acmaXY[oyuncu][1] - kartSayisi * adimYukari);
                }

                kart.setRotation(donus);
                getStage().addActor(kart);
            }
            kartSayisi++;
            kartNo--;
        }

        int sayacAsagi = 0;
        while (kartSayisi < getMAXELSAYISI()) {
            if (kartNo < 0) {
                kartSayisi--;
                sayacAsagi--;
                renk++;
                kartNo = getOyun().Oyuncu.get(oyuncu).getEldekiKartlar().get(renk).size();
            } else {
                Kart kart = getOyun().Kart.get(renk).get(getOyun().Oyuncu.get(oyuncu).getEldekiKartlar().get(renk).get(kartNo));
                float yon = acma[5];
                if (yon == 1) {
                    kart.setX(acma[0] + 50);
                    kart.setY(acmaXY[oyuncu][1] + sayacAsagi * adimAsagi);
                } else if (yon == 2) {
                    kart.setX(-150);
                    kart.setY(acmaXY[oyuncu][1] - sayacAsagi * adimAsagi);
                }

                kart.setRotation(donus);
                getStage().addActor(kart);
            }
            kartSayisi++;
            sayacAsagi++;
            kartNo--;
        }
    }
    //////////////////////////////////////////  Oyuncu Koordinatlari  //////////////////////////////////////////

    @Override
    public void OyuncuKonumlariBelirle() {

        // Every seat gets a fixed id, position, label position and label rotation. This is called
        // after each seat replacement, so a new player object gets its seat id here.
        getOyun().Oyuncu.get(0).setID(0);
        getOyun().Oyuncu.get(0).setX(171);
        getOyun().Oyuncu.get(0).setY(-400);
        getOyun().Oyuncu.get(0).setEtiketX(121);
        getOyun().Oyuncu.get(0).setEtiketY(330);
        getOyun().Oyuncu.get(0).setEtiketR(0);

        getOyun().Oyuncu.get(1).setID(1);
        getOyun().Oyuncu.get(1).setX(680);
        getOyun().Oyuncu.get(1).setY(460);
        getOyun().Oyuncu.get(1).setEtiketX(470);
        getOyun().Oyuncu.get(1).setEtiketY(441);
        getOyun().Oyuncu.get(1).setEtiketR(90);

        getOyun().Oyuncu.get(2).setID(2);
        getOyun().Oyuncu.get(2).setX(171);
        getOyun().Oyuncu.get(2).setY(1000);
        getOyun().Oyuncu.get(2).setEtiketX(121);
        getOyun().Oyuncu.get(2).setEtiketY(765);
        getOyun().Oyuncu.get(2).setEtiketR(0);

        getOyun().Oyuncu.get(3).setID(3);
        getOyun().Oyuncu.get(3).setX(-338);
        getOyun().Oyuncu.get(3).setY(460);
        getOyun().Oyuncu.get(3).setEtiketX(10);
        getOyun().Oyuncu.get(3).setEtiketY(679);
        getOyun().Oyuncu.get(3).setEtiketR(-90);

    }

    /**
     * The scoreboard is created with getMAXOYUNSAYISI and 2, the 2 matching the two side indexes
     * used by anlikSkorEkle and updateSkor.
     */
    @Override
    public void setYazBoz() {
        YazBoz = new YazBoz(getMAXOYUNSAYISI(), 2);
    }
}
