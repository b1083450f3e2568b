/*
 * Runs a four-player, thirteen-trick bidding card game as a step function that Oyna advances on
 * each call, choosing the bidding step or the trick-play step from the IHALEYAP and OYUNOYNA
 * flags. Both steps use the Dusunme and Hareket flags as a gate, so each pass starts at most one
 * seat's action and nothing new starts until the flags read false again. Bidding moves seat by
 * seat through Sira until DonmeSayisi reaches four, and then IhaleKontrol either runs the auction
 * again or fixes the winner, contract and trump and hands the lead to the winner. Play continues
 * until OynananElSayisi reaches thirteen, and then ElSonuKontrol is called.
 */
package com.tordelin.batakci.oyunlar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordelin.batakci.ekranlar.IhaleEkrani;

public class DortluIhaleOyun extends OyunAbstract {

    /**
     * Sets up four seats and thirteen tricks per hand, with bids allowed from 4 to 13. Contract,
     * trump and winning bidder start at -1, the same value IhaleKontrol checks to mean that no
     * winner has been chosen yet.
     */
    public DortluIhaleOyun(Oyun oyun) {
        super(oyun);
        this.setOYUNCUSAYISI(4);
        this.setMAXELSAYISI(13);
        this.settoplanmaX(171);
        this.settoplanmaY(460);
        this.setminIhale(4);
        this.setmaxIhale(13);
        this.setsuankiIhale(4);
        this.setKOZ(-1);
        this.setIhale(-1);
        this.setIhaleci(-1);
        this.setsuankiIhale(this.getminIhale());
        this.setArttirma(0);
        this.setDonmeSayisi(0);
        this.setOynananElSayisi(0);
        this.setOynananOyunSayisi(0);
        this.setSira(0);
        this.setYazBoz();
    }

    @Override
    public void Oyna() {
         // The base step runs first on every call, before the step for the current phase.
         super.Oyna();
        if (this.OYUNOYNA) {
            this.OyunIslem();
        } else if (this.IHALEYAP) {
            this.IhaleIslem();
        }
    }

    private void OyunIslem() {
        if(this.getOynananElSayisi() < this.getMAXELSAYISI())
        {
            // A trick is complete only when every seat has acted in this rotation and all four
            // cards are on the table, and only then is the trick result checked.
            if(this.getDonmeSayisi() == this.getOYUNCUSAYISI() && this.getYerdekiKartlar().size() == this.getOYUNCUSAYISI())
            {
                if(this.getDusunme() == false && this.getHareket() == false)
                {
                    // Both flags are set before the call so that later passes cannot start a
                    // second check while this one is still pending.
                    this.setDusunme(true);
                    this.setHareket(true);
                    DonmeSonuKontrol();
                }
            }
            else
            {
                if(this.getDusunme() == false && this.getHareket() == false)
                {
                    this.setDusunme(true);
                    this.setHareket(true);
                    // Seat 0 only gets its cards made touchable, and the game then waits for
                    // input. Any other seat picks and throws a card at once, and OyuncuIslemBitis
                    // closes its turn.
                    if(this.getSira() == 0)
                    {
                        this.getOyun().Oyuncu.get(0).AtilacakKartSec();
                        this.KartlarDurumDegistir(0, Touchable.enabled);
                    }
                    else if(this.getSira() < this.getOYUNCUSAYISI())
                    {
                        int sira = this.getSira();
                        this.getOyun().Oyuncu.get(sira).AtilacakKartSec();
                        this.getOyun().Oyuncu.get(sira).KartAt(null);
                        OyuncuIslemBitis();
                    }
                }
            }
        }
        else {

            // Reached once thirteen tricks have been played. The same flag gate makes the
            // end-of-hand check start only once.
            if(this.getDusunme() == false && this.getHareket() == false)
            {
                this.setDusunme(true);
                this.setHareket(true);
                ElSonuKontrol();
            }
        }
    }

    private void IhaleIslem() {
        // All four seats have spoken in this round. Only Dusunme gates bidding, and Hareket is
        // left untouched here.
        if(this.getDonmeSayisi() == this.getOYUNCUSAYISI())
        {
            if(this.getDusunme() == false)
            {
                this.setDusunme(true);
                IhaleKontrol();
            }
        }
        else
        {
                if(this.getDusunme() == false && this.getSira() == 0)
                {
                    this.setDusunme(true);
                    // When OynananElSayisi is above zero, seat 0 is not asked again: a seat whose
                    // bid is -1 stays passed, and a seat whose bid equals the current bid keeps
                    // it, and both are closed through IhaleHesapBitis. Otherwise the seat computes
                    // a bid between the minimum, the maximum and the current bid.
                    if(this.getOynananElSayisi() > 0 && this.getOyun().Oyuncu.get(this.getSira()).getIhale() == -1)
                    {
                        IhaleHesapBitis(this.getSira(), -1);
                    }
                    else if(this.getOynananElSayisi() > 0 && this.getsuankiIhale() == this.getOyun().Oyuncu.get(this.getSira()).getIhale())
                    {
                        IhaleHesapBitis(this.getSira(), this.getOyun().Oyuncu.get(this.getSira()).getIhale());
                    }
                    else
                    {
                        this.getOyun().Oyuncu.get(this.getSira()).IhaleHesap(this.getminIhale(), this.getmaxIhale(), this.getsuankiIhale());
                    }
                }
                else if(this.getDusunme() == false && this.getSira() < this.getOYUNCUSAYISI()) {
                    this.setDusunme(true);
                    // Computer players bid after a short delay, back on the render thread
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        Thread.sleep(300);
                                    } catch (InterruptedException e) {
                                        // An interrupted sleep is only printed, and the bid is
                                        // still posted.
                                        e.printStackTrace();
                                    }
                                    Gdx.app.postRunnable(new Runnable() {
                                        @Override
                                        public void run() {
                                            // getSira() is read when the posted task runs, not
                                            // when the thread was started.
                                            getOyun().Oyuncu.get(getSira()).IhaleHesap(getminIhale(), getmaxIhale(), getsuankiIhale());
                                        }
                                    });
                                }
                            }
                    ).start();

                }
        }

    }

    /**
     * Either sends the auction around again or settles it, and both branches return true.
     */
    private boolean IhaleKontrol()
    {
        // An Arttirma count above 1 makes the seats bid for another round through IhaleDonmeDevam.
        if(this.getArttirma() > 1)
        {
            this.IhaleDonmeDevam();
            return true;
        }
        else
        {
            int ihaleci = this.getIhaleci();
            if(ihaleci == -1) {
                // If no winner is recorded, the seat comes from the game count, for example after
                // 6 games the seat is 6 % 4 = 2.
                ihaleci = this.getOynananOyunSayisi() % this.getOYUNCUSAYISI();
            }
            int ihale;
            // A winner whose bid is -1 takes the minimum contract, which is 4.
            ihale = (this.getOyun().Oyuncu.get(ihaleci).getIhale() != -1) ? this.getOyun().Oyuncu.get(ihaleci).getIhale() : this.getminIhale();
            this.setIhaleci(ihaleci);
            this.setIhale(ihale);
            this.setKOZ(this.getOyun().Oyuncu.get(ihaleci).getKOZ());

            // The winner leads the first trick, and the trick count starts again at 0.
            this.setSira(this.getIhaleci());
            this.setOynananElSayisi(0);
            // Seat 0 picks trump on the screen added to the stage. For the other seats trump is
            // already taken from their KOZ, so play starts at once.
            if(this.getIhaleci() == 0) {
                this.getStage().addActor(IhaleEkrani .getInstance() .getIhaleKozSecEkran(this.getOyun()));
            }
            else {
                this.OyunBaslat();
            }
            return true;
        }
    }

    /**
     * Seats go counterclockwise from the bottom: 0 below the screen at Y -400, 1 on the right, 2
     * above at Y 1000, 3 on the left at X -338. Label rotation is 0 for the top and bottom seats
     * and 90 or -90 for the two sides.
     */
    @Override
    public void OyuncuKonumlariBelirle() {
        this.getOyun().Oyuncu.get(0).     setID(0);
        this.getOyun().Oyuncu.get(0).     setX(171);
        this.getOyun().Oyuncu.get(0).     setY(-400);
        this.getOyun().Oyuncu.get(0).     setEtiketX(121);
        this.getOyun().Oyuncu.get(0).     setEtiketY(330);
        this.getOyun().Oyuncu.get(0).     setEtiketR(0);
        this.getOyun().Oyuncu.get(1).     setID(1);
        this.getOyun().Oyuncu.get(1).     setX(680);
        this.getOyun().Oyuncu.get(1).     setY(this.getOyun().Oyun.gettoplanmaY());
        this.getOyun().Oyuncu.get(1).     setEtiketX(470);
        // The side labels sit 119 away from the gathering Y plus 100, below it for seat 1 and
        // above it for seat 3. With a gathering Y of 460, as the constructor sets, this gives 441
        // and 679.
        this.getOyun().Oyuncu.get(1).     setEtiketY(this.getOyun().Oyun.gettoplanmaY() + 100 - 119);
        this.getOyun().Oyuncu.get(1).     setEtiketR(90);
        this.getOyun().Oyuncu.get(2).     setID(2);
        this.getOyun().Oyuncu.get(2).     setX(171);
        this.getOyun().Oyuncu.get(2).     setY(1000);
        this.getOyun().Oyuncu.get(2).     setEtiketX(121);
        this.getOyun().Oyuncu.get(2).     setEtiketY(765);
        this.getOyun().Oyuncu.get(2).     setEtiketR(0);
        this.getOyun().Oyuncu.get(3).     setID(3);
        this.getOyun().Oyuncu.get(3).     setX(-338);
        this.getOyun().Oyuncu.get(3).     setY(this.getOyun().Oyun.gettoplanmaY());
        this.getOyun().Oyuncu.get(3).     setEtiketX(10);
        this.getOyun().Oyuncu.get(3).     setEtiketY(this.getOyun().Oyun.gettoplanmaY() + 100 + 119);
        this.getOyun().Oyuncu.get(3).     setEtiketR(-90);
    }
}
