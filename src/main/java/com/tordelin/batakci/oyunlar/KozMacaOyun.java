/*
 * Runs the four-seat game with maça fixed as trump and bids from 0 to 13, advancing one step per
 * frame. Oyna is called every frame and sends control to the bidding branch or the play branch
 * according to the shared flags. Each branch starts a step only while its busy flags are clear,
 * and it sets them first so the step starts once. Seat 0 acts through touch input, while seats 1
 * to 3 act on their own; their bids arrive after a short delay and are handed back to the render
 * thread. Once every seat has bid, IhaleKontrol picks the opening seat by rotation and starts
 * play, and updateSkor turns each seat's trick count into the hand's score.
 */
package com.tordelin.batakci.oyunlar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordelin.batakci.araclar.Ayar;

/**
 * Four-player trump game in which trump is always maça and each player bids 0 to 13 tricks.
 */
public class KozMacaOyun extends OyunAbstract {

    /**
     * Sets up four seats and thirteen tricks; suankiIhale is set to -1 and then to minIhale, so
     * bidding opens at 0, and -1 in Ihale and Ihaleci marks that no bid or bidder is chosen yet.
     */
    public KozMacaOyun(Oyun oyun) {
        super(oyun);
        setOYUNCUSAYISI(4);
        setMAXELSAYISI(13);
        settoplanmaX(171);
        settoplanmaY(460);
        setminIhale(0);
        setmaxIhale(13);
        setsuankiIhale(-1);
        // Trump is fixed; IhaleKontrol sets it back to maça after every bidding round.
        setKOZ(Ayar.MACA);
        setIhale(-1);
        setIhaleci(-1);
        setsuankiIhale(getminIhale());

        // Yeni oyun değişkenleri
        setArttirma(0);
        setDonmeSayisi(0);
        setOynananElSayisi(0);
        setOynananOyunSayisi(0);
        setSira(0);

        this.setYazBoz();
    }

    @Override
    public void Oyna() {
        super.Oyna();
        // Only one branch runs per frame; when OYUNOYNA is set, IHALEYAP is not checked.
        if (getOyun().Oyun.OYUNOYNA == true) {
            OyunIslem();
        } else if (getOyun().Oyun.IHALEYAP == true) {
            IhaleIslem();
        }
    }

    private void OyunIslem() {
        if (getOynananElSayisi() < getMAXELSAYISI()) {

            // Four turns taken with four cards on the table means the trick is complete, so it is
            // settled before anyone plays again.
            if (getDonmeSayisi() == getOYUNCUSAYISI() && getYerdekiKartlar().size() == getOYUNCUSAYISI()) {
                // Both flags must be clear to start a step, and setting them at once stops the
                // next frame's call from starting the same step again.
                if (!getDusunme() && !getHareket()) {
                    setDusunme(true);
                    setHareket(true);

                    DonmeSonuKontrol();
                }
            } else {
                if (!getDusunme() && !getHareket()) {
                    setDusunme(true);
                    setHareket(true);

                    // Oyuncunun Hamle Sırası
                    if (getSira() == 0) {
                        getOyun().Oyuncu.get(0).AtilacakKartSec();
                        KartlarDurumDegistir(0, Touchable.enabled);
                    } else if (getSira() < getOYUNCUSAYISI()) {
                        // Seats 1 to 3 choose and throw in the same frame, and the turn is closed
                        // at once with OyuncuIslemBitis; a seat value of 4 or more starts nothing.
                        final int k = getSira();
                        getOyun().Oyuncu.get(k).AtilacakKartSec();
                        getOyun().Oyuncu.get(k).KartAt(null);
                        OyuncuIslemBitis();
                    }

                }
            }
        } else {
            // All 13 hands are played, so the game-end check runs under the same latch.
            if (!getDusunme() && !getHareket()) {
                setDusunme(true);
                setHareket(true);
                ElSonuKontrol();
            }
        }
    }

    @Override
    protected void updateSkor() {
        for (int i = 0; i < getOYUNCUSAYISI(); i++) {

            // Extra tricks allowed over the bid, in score units: yanBatar 0 or 1 gives 0 (exact
            // bid only), and yanBatar 3 gives (3-1)*10 = 20, i.e. two extra tricks.
            int tolerance = (Ayar.yanBatar == 0) ? 0 : ((Ayar.yanBatar - 1) * 10);

            // A zero bid scores +50 only if the seat took no tricks, and -50 otherwise.
            if (getOyun().Oyuncu.get(i).getIhale() == 0) {
                if (YazBoz.getAnlikSkor(i) == 0) {
                    YazBoz.setAnlikSkor(i, 50);
                } else {
                    YazBoz.setAnlikSkor(i, -50);
                }
            } else {
                // The live score is ten per trick, so a bid of 4 with 6 tricks is 60; with a
                // tolerance of 20 it lies in 40..60, giving 40 + (6 - 4) = 42, while 7 tricks (70)
                // falls outside.
                if (YazBoz.getAnlikSkor(i) >= (getOyun().Oyuncu.get(i).getIhale() * 10) && YazBoz.getAnlikSkor(i) <= ((getOyun().Oyuncu.get(i).getIhale() * 10) + tolerance)) {
                    YazBoz.setAnlikSkor(i, (getOyun().Oyuncu.get(i).getIhale() * 10) + ((YazBoz.getAnlikSkor(i) / 10) - getOyun().Oyuncu.get(i).getIhale()));
                } else {
                    // Too few tricks, or more than the tolerance allows, loses ten times the bid.
                    YazBoz.setAnlikSkor(i, -(getOyun().Oyuncu.get(i).getIhale() * 10));
                }
            }
        }
        // The row index is one less than the game counter, so the counter must already be at least
        // 1 when scoring runs.
        YazBoz.setGenelSkor(getOynananOyunSayisi() - 1, YazBoz.getAnlikSkor());
    }

    @Override
    protected void anlikSkorEkle(int id) {
        // The live score grows in steps of 10, which updateSkor divides back into a trick count.
        YazBoz.addAnlikSkor(id, 10);
    }

    private void IhaleIslem() {
        // Four turns taken means every seat has bid, so IhaleKontrol runs once under the thinking
        // flag.
        if (getDonmeSayisi() == getOYUNCUSAYISI()) {
            if (!getDusunme()) {
                setDusunme(true);
                IhaleKontrol();
            }
        } else {
            if (!getDusunme()) {
                if (getSira() == 0) {
                    setDusunme(true);
                    // After the first hand, a seat whose bid is -1 passes at once, and a seat
                    // whose bid equals the current bid is finished with that bid; otherwise seat 0
                    // is asked to bid within minIhale..maxIhale.
                    if (getOynananElSayisi() > 0 && getOyun().Oyuncu.get(getSira()).getIhale() == -1) {       //YANPASS
                        IhaleHesapBitis(getSira(), -1);
                    } else if (getOynananElSayisi() > 0 && getsuankiIhale() == getOyun().Oyuncu.get(getSira()).getIhale()) {
                        IhaleHesapBitis(getSira(), getOyun().Oyuncu.get(getSira()).getIhale());
                    } else {
                        getOyun().Oyuncu.get(getSira()).IhaleHesap(getminIhale(), getmaxIhale(), getsuankiIhale());
                    }
                } else if (getSira() < getOYUNCUSAYISI()) {
                    setDusunme(true);
                    // The 300 ms pause runs on a separate thread so frames keep drawing; the flag
                    // set just before keeps later frames from starting another thread.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // postRunnable runs the bid on the render thread, where scene2d
                            // objects are touched; the seat is read from getSira when that
                            // runnable runs.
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
        }
    }

    private boolean IhaleKontrol() {
        // Rotates the bidder with the game count: with four seats, a count of 5 gives seat 1.
        int ihaleci = getOynananOyunSayisi() % getOYUNCUSAYISI();
        int ihale = getminIhale();

        // A bid of -1 means the seat passed, so the hand's bid falls back to minIhale, which is 0
        // here.
        if (getOyun().Oyuncu.get(ihaleci).getIhale() != -1) {
            ihale = getOyun().Oyuncu.get(ihaleci).getIhale();
        }

        setIhaleci(ihaleci);
        setIhale(ihale);
        setKOZ(Ayar.MACA);
        setSira(getIhaleci());
        setOynananElSayisi(0);

        // The bidder opens play and the hand counter is back at 0, so OyunIslem starts a fresh run
        // of thirteen hands.
        OyunBaslat();

        return true;

    }

    @Override
    public void OyuncuKonumlariBelirle() {
        // İnsan
        getOyun().Oyuncu.get(0).setID(0);
        // Seat 0 sits at the bottom, with its label drawn upright.
        getOyun().Oyuncu.get(0).setX(171);
        getOyun().Oyuncu.get(0).setY(-400);
        getOyun().Oyuncu.get(0).setEtiketX(121);
        getOyun().Oyuncu.get(0).setEtiketY(330);
        getOyun().Oyuncu.get(0).setEtiketR(0);

        // Sağ
        getOyun().Oyuncu.get(1).setID(1);
        getOyun().Oyuncu.get(1).setX(680);
        getOyun().Oyuncu.get(1).setY(getOyun().Oyun.gettoplanmaY());
        getOyun().Oyuncu.get(1).setEtiketX(470);
        // Side labels are rotated 90 degrees and placed relative to toplanmaY: with 460, seat 1's
        // label Y is 460 + 100 - 119 = 441 and seat 3's is 460 + 100 + 119 = 679.
        getOyun().Oyuncu.get(1).setEtiketY(getOyun().Oyun.gettoplanmaY() + 100.0F - 119.0F);
        getOyun().Oyuncu.get(1).setEtiketR(90);

        // Ust
        getOyun().Oyuncu.get(2).setID(2);
        getOyun().Oyuncu.get(2).setX(171);
        getOyun().Oyuncu.get(2).setY(1000);
        getOyun().Oyuncu.get(2).setEtiketX(121);
        getOyun().Oyuncu.get(2).setEtiketY(765);
        getOyun().Oyuncu.get(2).setEtiketR(0);

        // Sol
        getOyun().Oyuncu.get(3).setID(3);
        getOyun().Oyuncu.get(3).setX(-338);
        getOyun().Oyuncu.get(3).setY(getOyun().Oyun.gettoplanmaY());
        getOyun().Oyuncu.get(3).setEtiketX(10);
        getOyun().Oyuncu.get(3).setEtiketY(getOyun().Oyun.gettoplanmaY() + 100.0F + 119.0F);
        getOyun().Oyuncu.get(3).setEtiketR(-90);
    }
}
