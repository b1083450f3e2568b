/*
 * Picks bids and cards for one seat in a four-seat trick game with a trump (koz) suit and an
 * ihaleci seat. IhaleHesap turns a trick estimate from KozSec, KozHesap and YanSay into a bid, and
 * keeps a ceiling in maxIhale for later bidding rounds. For play, AtilacakKartSec refreshes
 * aciginCakarlari and then calls one of four role-specific selectors, chosen by where the ihaleci
 * sits relative to this seat. Each selector handles leading, following suit, being void and
 * playing last, and most rank cards with the per-card figures from hesaplaIhtimallerDenizi. The
 * chosen card is reported through setSecilenKart. Only kozCek, kozBitir0 and kozBitir1 can return
 * false, and when they do they have set nothing.
 */
package com.tordelin.batakci.oyuncular;

import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.Oyun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * A seat whose play rules depend on where the ihaleci sits: this seat itself, the seat two away,
 * the next seat number, or the seat three on, all modulo 4.
 */
public class EsliIhaleOyuncu extends OyuncuAbstract {

    /**
     * Per-suit card lists indexed by suit, read by several selectors, aciginCakarlari and
     * aciktaDahaBuyuguVarMi. Nothing in this class assigns them. Being static, one copy serves
     * every instance.
     */
    public static ArrayList<ArrayList<Integer>> acikOyuncuEldekiKartlar;
    /**
     * Per-suit card lists for the ihaleci, static like the field above and only read here: the
     * IhaleciAcik rules compare its trump count with kalanKozSayisi().
     */
    public static ArrayList<ArrayList<Integer>> ihaleciEldekiKartlar;
    // OYUN BOYUNCA KULLANILACAK VALUELAR
    private int kafaSayi = 0;
    /**
     * Set by KozHesap when its top run covers the suit. YanSay grants its 3- and 4-trick side-suit
     * credit only while this is true, so KozHesap has to run first. Cleared only in
     * YeniOyunHazirlik.
     */
    private boolean KozBitimi = false;
    /**
     * Recomputed in IhaleHesap as whether the hand is void in at least one of the four suits.
     */
    private boolean olmayanSeri = false;
    /**
     * Ceiling bid stored on the first IhaleHesap call of a deal (estimate plus 2). Later calls bid
     * up to it. -1 means no ceiling has been set.
     */
    private int maxIhale = -1;
    /**
     * Non-trump suits where acikOyuncuEldekiKartlar is empty. Rebuilt at the start of every
     * AtilacakKartSec so the lead selectors can skip those suits when leading a top card.
     */
    List<Integer> aciginCakarlari = new ArrayList<>();

    public EsliIhaleOyuncu(Oyun oyun) {
        super(oyun);
    }

    /**
     * Clears per-deal state after the base class reset. maxIhale must be -1 again because
     * IhaleHesap reuses a stored ceiling, and KozBitimi must be false again because YanSay reads
     * it. aciginCakarlari is not touched because each play rebuilds it.
     */
    @Override
    public void YeniOyunHazirlik() {
        // Tüm oyunculara ortak olan verileri resetliyoruz
        super.YeniOyunHazirlik();
        // Sıfırlanacak değerleri resetliyoruz
        kafaSayi = 0;
        KozBitimi = false;
        olmayanSeri = false;
        maxIhale = -1;
    }

    /**
     * True only when getDonmeSayisi() is 1, whatever this seat's ID. The follow and lead rules use
     * it as their test for whether the seat two away is still to play.
     */
    private boolean esimizOynicakMi() {//ESİMİZ OYNIYACAKSA TRUE
        return getOyun().Oyun.getDonmeSayisi() == 1;
    }

    private boolean oynayanIhaleci() {//İHALECİ OYNIYORSA TRUE
        return getOyun().Oyun.getIhaleci() == getID();
    }

    /**
     * The four role tests compare the ihaleci's seat with this seat shifted by 0, 2, 3 and 1
     * modulo 4. For an ihaleci in 0..3 exactly one holds. Example: seat 1 with ihaleci 3 matches
     * (1 + 2) % 4.
     */
    private boolean oynayanIhaleciAcik() {//İHALECİ AÇIK OYNIYORSA TRUE
        return getOyun().Oyun.getIhaleci() == (getID() + 2) % 4;
    }

    /**
     * Example: seat 0 with ihaleci 3 matches (0 + 3) % 4.
     */
    private boolean oynayanAcikAlti() {//AÇILANIN ALTI OYNIYORSA TRUE
        return getOyun().Oyun.getIhaleci() == (getID() + 3) % 4;
    }

    /**
     * Example: seat 3 with ihaleci 0 matches (3 + 1) % 4, which wraps to 0.
     */
    private boolean oynayanAcikUstu() {//AÇILANIN ÜSTÜ OYNIYORSA TRUE
        return getOyun().Oyun.getIhaleci() == (getID() + 1) % 4;
    }

    /**
     * aciginCakarlari is refreshed before dispatch because the lead selectors read it. If the
     * ihaleci seat is outside 0..3, no branch runs and no card is set, yet true is still returned.
     */
    @Override
    public boolean AtilacakKartSec() {
        aciginCakarlari = aciginCakarlari();
        //SIRA BENDE ATILACAK KART SEÇİMİ BAŞLIYOR
        if(oynayanIhaleci()) {
            AtilacakKartSecIhaleci();
        }else if(oynayanIhaleciAcik()){
            AtilacakKartSecIhaleciAcik();
        }else if(oynayanAcikAlti()){
            AtilacakKartSecAcikAlti();
        }else if(oynayanAcikUstu()){
            AtilacakKartSecAcikUstu();
        }
        return true;
    }

    /**
     * Play rules for the ihaleci seat, checked in this order: lead when the table is empty; a
     * single card in the led suit is forced; void goes to secKozIhaleci; playing last goes to
     * secSonKartIhaleci. Otherwise the hand is compared with the best table card and, when it can
     * beat it, the probability rules decide. Past the forced cases the led suit holds at least two
     * cards, so index tumEldekiler - 2 always exists.
     */
    private boolean AtilacakKartSecIhaleci() {
        int yeredekilerinSayısı = getOyun().Oyun.getYerdekiKartlar().size();
        //KONTROL YENİ BİR ELE MI AİT?
        if (yeredekilerinSayısı == 0) {
            //evet öyledir
            secIlkKartIhaleci();
            return true;
        } else { //KONTROL YERDEKİ İLK KART HANGİ RENK
            List<Integer> yerdekikart = getOyun().Oyun.getYerdekiKartlar().get(0);
            // Index 1 of a table card is its suit, and the first card on the table sets the suit
            // everyone must follow.
            int ortakRengi = yerdekikart.get(1);

            //KONTROL ORTAK RENKTE KAÇ KARTIM VAR?
            if (getEldekiKartlar(ortakRengi).size() == 1) {
                //ORTAK RENKTEN ELİMDE 1 KART VAR
                int oynanacakKart = getEldekiKartlar().get(ortakRengi).get(0);
                setSecilenKart(ortakRengi, oynanacakKart);
                return true;
            } else if (getEldekiKartlar(ortakRengi).size() == 0) {//ORTAK RENKTEN ELIMDE 0 KART VAR

                secKozIhaleci();
                return true;
            }
            //KONTROL SONRAKİLER ZATEN BEN DE Mİ OYNAYACAKTIM?
            else if (yeredekilerinSayısı == (getOyun().Oyun.getOYUNCUSAYISI() - 1)) {
                // With OYUNCUSAYISI - 1 cards already down, this seat closes the trick, so the
                // last-card helper only needs the cheapest card that wins.
                secSonKartIhaleci(ortakRengi);
                return true;
            } else {
                //KONTROL YERDEKİ EN BÜYÜĞÜ KOZ MI?
                int[] enbuyukBilgi = yerEnBuyuk();
                // yerEnBuyuk is read as {suit, value} of the winning table card. If a trump is
                // winning a non-trump trick, following suit cannot win, so the lowest card of the
                // suit is thrown.
                if (enbuyukBilgi[0] != ortakRengi && enbuyukBilgi[0] == getOyun().Oyun.getKOZ()) {
                    int oynanacakKart = getEldekiKartlar().get(ortakRengi).get(0);
                    setSecilenKart(ortakRengi, oynanacakKart);
                    return true;
                } else {
                    //YERDEKİNİ GEÇEMİYORSAK EN KÜÇÜĞÜNÜ AT
                    if (getEldekiKartlar(ortakRengi).get(getEldekiKartlar(ortakRengi).size() - 1) < enbuyukBilgi[1]) {
                        // Hand lists are used as ascending: get(size - 1) is the highest held card
                        // and get(0) the lowest. Example: holding 3, 7, 9 against a table best of
                        // 10, 9 < 10 and the 3 is thrown.
                        int oynanacakKart = getEldekiKartlar(ortakRengi).get(0);
                        setSecilenKart(ortakRengi, oynanacakKart);
                        return true;
                    } else {
                        // One entry per held card of the led suit, in hand order: {card,
                        // nothing-higher figure, not-trumped figure, gap figure}. Entries
                        // tumEldekiler - 1 and tumEldekiler - 2 are the top two cards.
                        ArrayList<List<Integer>> liste = hesaplaIhtimallerDenizi(7.6923075F, 6.25F, ortakRengi);
                        // Only whether seriDonmeSayi is 0, or between 1 and 3, matters in the
                        // rules below.
                        int seridonmesayisi = seriDonmeSayi(ortakRengi);
                        int tumEldekiler = getEldekiKartlar(ortakRengi).size();
                        // Cash the top card when it is certain (100) and either the next card sits
                        // right under it or the suit has gone round one to three times. It also
                        // needs a not-trumped figure above 30, a gap figure under 70, and at least
                        // one trump in acikOyuncuEldekiKartlar. Example: holding 12 and 11 with
                        // nothing played gives 100 and 93, since the 11 has one unaccounted value
                        // above it.
                        if ((liste.get(tumEldekiler - 1).get(1) == 100 && liste.get(tumEldekiler - 2).get(1) == 93 ||
                                ((seridonmesayisi > 0 && seridonmesayisi < 4) && (liste.get(tumEldekiler - 1).get(1) == 100))) && (liste.get(tumEldekiler - 1).get(2) > 30 && liste.get(tumEldekiler - 1).get(3) < 70)
                                && acikOyuncuEldekiKartlar.get(getOyun().Oyun.getKOZ()).size() > 0) {
                            setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                            return true;
                        } else if (seridonmesayisi == 0 && liste.get(tumEldekiler - 1).get(1) == 100 && liste.get(tumEldekiler - 1).get(2) > 65 && liste.get(tumEldekiler - 1).get(3) < 70) {
                            if (liste.get(tumEldekiler - 2).get(0) > enbuyukBilgi[1] && ((esimizOynicakMi() == true && acikOyuncuEldekiKartlar.get(ortakRengi).size() > 1) || esimizOynicakMi() == false)) {
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 2).get(0));
                                return true;
                            } else {  //KARŞIDAKİ REKABET YARATMAZ ÇEK GİTSİN
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                                return true;
                            }
                        } else if (liste.get(tumEldekiler - 1).get(1) > 80 && liste.get(tumEldekiler - 1).get(2) > 30 && liste.get(tumEldekiler - 1).get(3) < 70) {
                            if (liste.get(tumEldekiler - 2).get(0) > enbuyukBilgi[1]) {
                                //KARŞIDAKİ REKABET YARATIR ATMA
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 2).get(0));
                            } else {  //KARŞIDAKİ REKABET YARATMAZ ÇEK GİTSİN
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                            }
                            return true;
                        } else if (liste.get(tumEldekiler - 2).get(0) > enbuyukBilgi[1] && liste.get(tumEldekiler - 1).get(1) == 100 && esimizOynicakMi() == false && kalanKozSayisi() == acikOyuncuEldekiKartlar.get(getKOZ()).size()) {
                            setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                            return true;
                        }

                        //yerdekinin üstüne çıkan ilk kart, yoksa en küçük kart gider
                        int gelmesiGereken = 0;
                        // Fallback: scan upward for the first card higher than the table's best,
                        // so the cheapest winning card goes; gelmesiGereken stays 0, the lowest
                        // card, if none is higher. Example: hand 4, 8, 11 against a 7 plays the 8.
                        for (int j = 0; j < getEldekiKartlar().get(ortakRengi).size(); j++) {
                            if (getEldekiKartlar().get(ortakRengi).get(j) > enbuyukBilgi[1]) {
                                gelmesiGereken = j;
                                break;
                            }
                        }
                        setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(gelmesiGereken));
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Play rules when the ihaleci is the seat two away, mirroring AtilacakKartSecIhaleci with
     * three changes. Rule one has no trump test on acikOyuncuEldekiKartlar. Rule two asks the
     * ihaleci's live hand how many cards of the suit it holds. Rule four compares remaining trumps
     * with ihaleciEldekiKartlar.
     */
    private boolean AtilacakKartSecIhaleciAcik() {
        int yeredekilerinSayısı = getOyun().Oyun.getYerdekiKartlar().size();
        //KONTROL YENİ BİR ELE MI AİT?
        if (yeredekilerinSayısı == 0) {
            //evet öyledir
            secIlkKartIhaleciAcik();
            return true;
        } else { //KONTROL YERDEKİ İLK KART HANGİ RENK
            List<Integer> yerdekikart = getOyun().Oyun.getYerdekiKartlar().get(0);
            int ortakRengi = yerdekikart.get(1);

            //KONTROL ORTAK RENKTE KAÇ KARTIM VAR?
            if (getEldekiKartlar(ortakRengi).size() == 1) {
                //ORTAK RENKTEN ELİMDE 1 KART VAR
                int oynanacakKart = getEldekiKartlar().get(ortakRengi).get(0);
                setSecilenKart(ortakRengi, oynanacakKart);
                return true;
            } else if (getEldekiKartlar(ortakRengi).size() == 0) {//ORTAK RENKTEN ELIMDE 0 KART VAR

                secKozIhaleciAcik();
                return true;
            }
            //KONTROL SONRAKİLER ZATEN BEN DE Mİ OYNAYACAKTIM?
            else if (yeredekilerinSayısı == (getOyun().Oyun.getOYUNCUSAYISI() - 1)) {
                secSonKartIhaleciAcik(ortakRengi);
                return true;
            } else {
                //KONTROL YERDEKİ EN BÜYÜĞÜ KOZ MI?
                int[] enbuyukBilgi = yerEnBuyuk();
                if (enbuyukBilgi[0] != ortakRengi && enbuyukBilgi[0] == getOyun().Oyun.getKOZ()) {
                    int oynanacakKart = getEldekiKartlar().get(ortakRengi).get(0);
                    setSecilenKart(ortakRengi, oynanacakKart);
                    return true;
                } else {
                    //YERDEKİNİ GEÇEMİYORSAK EN KÜÇÜĞÜNÜ AT
                    if (getEldekiKartlar(ortakRengi).get(getEldekiKartlar(ortakRengi).size() - 1) < enbuyukBilgi[1]) {
                        int oynanacakKart = getEldekiKartlar(ortakRengi).get(0);
                        setSecilenKart(ortakRengi, oynanacakKart);
                        return true;
                    } else {
                        ArrayList<List<Integer>> liste = hesaplaIhtimallerDenizi(7.6923075F, 6.25F, ortakRengi);
                        int seridonmesayisi = seriDonmeSayi(ortakRengi);
                        int tumEldekiler = getEldekiKartlar(ortakRengi).size();
                        if ((liste.get(tumEldekiler - 1).get(1) == 100 && liste.get(tumEldekiler - 2).get(1) == 93 ||
                                ((seridonmesayisi > 0 && seridonmesayisi < 4) && (liste.get(tumEldekiler - 1).get(1) == 100))) && (liste.get(tumEldekiler - 1).get(2) > 30 && liste.get(tumEldekiler - 1).get(3) < 70)) {
                            setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                            return true;
                        } else if (seridonmesayisi == 0 && liste.size() > 1 && liste.get(tumEldekiler - 1).get(1) == 100 && liste.get(tumEldekiler - 1).get(2) > 65 && liste.get(tumEldekiler - 1).get(3) < 70) {
                            if (liste.get(tumEldekiler - 2).get(0) > enbuyukBilgi[1]) {
                                // Reads the ihaleci's current hand through getOyun().Oyuncu rather
                                // than a static list. The second card is kept in play only while
                                // that hand still holds two or more cards of the suit.
                                if (getOyun().Oyuncu.get(getOyun().Oyun.getIhaleci()).getEldekiKartlar().get(ortakRengi).size() > 1) {
                                    //KARŞIDAKİ REKABET YARATIR ATMA
                                    setSecilenKart(ortakRengi, liste.get(tumEldekiler - 2).get(0));
                                    return true;
                                } else { //AMA REKABET YARATMZ ORTAĞIM VARKEN TOPLATMA ÜZSÜN GİDSİN
                                    setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                                    return true;

                                }
                            } else {  //KARŞIDAKİ REKABET YARATMAZ ÇEK GİTSİN
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                                return true;
                            }

                        } else if (liste.size() > 1 && liste.get(tumEldekiler - 1).get(1) > 80 && liste.get(tumEldekiler - 1).get(2) > 30 && liste.get(tumEldekiler - 1).get(3) < 70) {
                            if (liste.get(tumEldekiler - 2).get(0) > enbuyukBilgi[1]) {
                                //KARŞIDAKİ REKABET YARATIR ATMA
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 2).get(0));
                            } else {  //KARŞIDAKİ REKABET YARATMAZ ÇEK GİTSİN
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                            }
                            return true;
                        } else if (liste.size() > 1 && liste.get(tumEldekiler - 2).get(0) > enbuyukBilgi[1] && liste.get(tumEldekiler - 1).get(1) == 100 && esimizOynicakMi() == false && kalanKozSayisi() == ihaleciEldekiKartlar.get(getOyun().Oyun.getKOZ()).size()) {
                            setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                            return true;
                        }

                        //yerdekinin üstüne çıkan ilk kart, yoksa en küçük kart gider
                        int gelmesiGereken = 0;
                        for (int j = 0; j < getEldekiKartlar().get(ortakRengi).size(); j++) {
                            if (getEldekiKartlar().get(ortakRengi).get(j) > enbuyukBilgi[1]) {
                                gelmesiGereken = j;
                                break;
                            }
                        }
                        setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(gelmesiGereken));
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Play rules when the ihaleci is seat (ID + 3) % 4. Same skeleton as the ihaleci's version,
     * but rule one has no acik trump test, rule two consults aciktaDahaBuyuguVarMi, and no fourth
     * rule runs before the cheapest-winner fallback.
     */
    private boolean AtilacakKartSecAcikAlti() {
        int yeredekilerinSayısı = getOyun().Oyun.getYerdekiKartlar().size();
        //KONTROL YENİ BİR ELE MI AİT?
        if (yeredekilerinSayısı == 0) {
            //evet öyledir
            secIlkKartAcikAlti();
            return true;
        } else { //KONTROL YERDEKİ İLK KART HANGİ RENK
            List<Integer> yerdekikart = getOyun().Oyun.getYerdekiKartlar().get(0);
            int ortakRengi = yerdekikart.get(1);

            //KONTROL ORTAK RENKTE KAÇ KARTIM VAR?
            if (getEldekiKartlar(ortakRengi).size() == 1) {
                //ORTAK RENKTEN ELİMDE 1 KART VAR
                int oynanacakKart = getEldekiKartlar().get(ortakRengi).get(0);
                setSecilenKart(ortakRengi, oynanacakKart);
                return true;
            } else if (getEldekiKartlar(ortakRengi).size() == 0) {//ORTAK RENKTEN ELIMDE 0 KART VAR

                secKozAcikAlti();
                return true;
            }
            //KONTROL SONRAKİLER ZATEN BEN DE Mİ OYNAYACAKTIM?
            else if (yeredekilerinSayısı == (getOyun().Oyun.getOYUNCUSAYISI() - 1)) {
                secSonKartAcikAlti(ortakRengi);
                return true;
            } else {
                //KONTROL YERDEKİ EN BÜYÜĞÜ KOZ MI?
                int[] enbuyukBilgi = yerEnBuyuk();
                if (enbuyukBilgi[0] != ortakRengi && enbuyukBilgi[0] == getOyun().Oyun.getKOZ()) {
                    int oynanacakKart = getEldekiKartlar().get(ortakRengi).get(0);
                    setSecilenKart(ortakRengi, oynanacakKart);
                    return true;
                } else {
                    //YERDEKİNİ GEÇEMİYORSAK EN KÜÇÜĞÜNÜ AT
                    if (getEldekiKartlar(ortakRengi).get(getEldekiKartlar(ortakRengi).size() - 1) < enbuyukBilgi[1]) {
                        int oynanacakKart = getEldekiKartlar(ortakRengi).get(0);
                        setSecilenKart(ortakRengi, oynanacakKart);
                        return true;
                    } else {
                        ArrayList<List<Integer>> liste = hesaplaIhtimallerDenizi(7.6923075F, 6.25F, ortakRengi);
                        int seridonmesayisi = seriDonmeSayi(ortakRengi);
                        int tumEldekiler = getEldekiKartlar(ortakRengi).size();
                        if ((liste.get(tumEldekiler - 1).get(1) == 100 && liste.get(tumEldekiler - 2).get(1) == 93 ||
                                ((seridonmesayisi > 0 && seridonmesayisi < 4) && (liste.get(tumEldekiler - 1).get(1) == 100))) && (liste.get(tumEldekiler - 1).get(2) > 30 && liste.get(tumEldekiler - 1).get(3) < 70)) {
                            setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                            return true;
                        } else if (seridonmesayisi == 0 && liste.get(tumEldekiler - 1).get(1) == 100 && liste.get(tumEldekiler - 1).get(2) > 65 && liste.get(tumEldekiler - 1).get(3) < 70) {

                            //KARŞIDAKİ REKABET YARATIR ATMA
                            if (liste.get(tumEldekiler - 2).get(0) > enbuyukBilgi[1]
                                    && !aciktaDahaBuyuguVarMi(ortakRengi, liste.get(tumEldekiler - 1).get(0))) {
                                // The second card is played only if it beats the table and
                                // acikOyuncuEldekiKartlar has nothing above this seat's top card.
                                // Example: top card 10 while that list holds an 11 makes
                                // aciktaDahaBuyuguVarMi true, so the 10 is played instead.
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 2).get(0));
                                return true;
                            } else {  //KARŞIDAKİ REKABET YARATMAZ ÇEK GİTSİN
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                                return true;
                            }
                        } else if (liste.get(tumEldekiler - 1).get(1) > 80 && liste.get(tumEldekiler - 1).get(2) > 30 && liste.get(tumEldekiler - 1).get(3) < 70) {
                            if (liste.get(tumEldekiler - 2).get(0) > enbuyukBilgi[1]) {
                                //KARŞIDAKİ REKABET YARATIR ATMA
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 2).get(0));
                            } else {  //KARŞIDAKİ REKABET YARATMAZ ÇEK GİTSİN
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                            }
                            return true;
                        }

                        //yerdekinin üstüne çıkan ilk kart, yoksa en küçük kart gider
                        int gelmesiGereken = 0;
                        for (int j = 0; j < getEldekiKartlar().get(ortakRengi).size(); j++) {
                            if (getEldekiKartlar().get(ortakRengi).get(j) > enbuyukBilgi[1]) {
                                gelmesiGereken = j;
                                break;
                            }
                        }
                        setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(gelmesiGereken));
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Play rules when the ihaleci is seat (ID + 1) % 4. Rule two plays the second card only when
     * it beats the table and acikOyuncuEldekiKartlar holds more than one card of the suit, and
     * there is no fourth rule.
     */
    private boolean AtilacakKartSecAcikUstu() {
        int yeredekilerinSayısı = getOyun().Oyun.getYerdekiKartlar().size();
        //KONTROL YENİ BİR ELE MI AİT?
        if (yeredekilerinSayısı == 0) {
            //evet öyledir
            secIlkKartAcikUstu();
            return true;
        } else { //KONTROL YERDEKİ İLK KART HANGİ RENK
            List<Integer> yerdekikart = getOyun().Oyun.getYerdekiKartlar().get(0);
            int ortakRengi = yerdekikart.get(1);

            //KONTROL ORTAK RENKTE KAÇ KARTIM VAR?
            if (getEldekiKartlar(ortakRengi).size() == 1) {
                //ORTAK RENKTEN ELİMDE 1 KART VAR
                int oynanacakKart = getEldekiKartlar().get(ortakRengi).get(0);
                setSecilenKart(ortakRengi, oynanacakKart);
                return true;
            } else if (getEldekiKartlar(ortakRengi).size() == 0) {//ORTAK RENKTEN ELIMDE 0 KART VAR

                secKozAcikUstu();
                return true;
            }
            //KONTROL SONRAKİLER ZATEN BEN DE Mİ OYNAYACAKTIM?
            else if (yeredekilerinSayısı == (getOyun().Oyun.getOYUNCUSAYISI() - 1)) {
                secSonKartAcikUstu(ortakRengi);
                return true;
            } else {
                //KONTROL YERDEKİ EN BÜYÜĞÜ KOZ MI?
                int[] enbuyukBilgi = yerEnBuyuk();
                if (enbuyukBilgi[0] != ortakRengi && enbuyukBilgi[0] == getOyun().Oyun.getKOZ()) {
                    int oynanacakKart = getEldekiKartlar().get(ortakRengi).get(0);
                    setSecilenKart(ortakRengi, oynanacakKart);
                    return true;
                } else {
                    //YERDEKİNİ GEÇEMİYORSAK EN KÜÇÜĞÜNÜ AT
                    if (getEldekiKartlar(ortakRengi).get(getEldekiKartlar(ortakRengi).size() - 1) < enbuyukBilgi[1]) {
                        int oynanacakKart = getEldekiKartlar(ortakRengi).get(0);
                        setSecilenKart(ortakRengi, oynanacakKart);
                        return true;
                    } else {
                        ArrayList<List<Integer>> liste = hesaplaIhtimallerDenizi(7.6923075F, 6.25F, ortakRengi);
                        int seridonmesayisi = seriDonmeSayi(ortakRengi);
                        int tumEldekiler = getEldekiKartlar(ortakRengi).size();
                        if ((liste.get(tumEldekiler - 1).get(1) == 100 && liste.get(tumEldekiler - 2).get(1) == 93 ||
                                ((seridonmesayisi > 0 && seridonmesayisi < 4) && (liste.get(tumEldekiler - 1).get(1) == 100))) && (liste.get(tumEldekiler - 1).get(2) > 30 && liste.get(tumEldekiler - 1).get(3) < 70)) {
                            setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                            return true;
                        } else if (seridonmesayisi == 0 && liste.get(tumEldekiler - 1).get(1) == 100 && liste.get(tumEldekiler - 1).get(2) > 65 && liste.get(tumEldekiler - 1).get(3) < 70) {
                            // Unlike the ihaleci's rule two, esimizOynicakMi() is not consulted;
                            // only the acik card count matters.
                            if (liste.get(tumEldekiler - 2).get(0) > enbuyukBilgi[1] && acikOyuncuEldekiKartlar.get(ortakRengi).size() > 1) {
                                //KARŞIDAKİ REKABET YARATIR ATMA
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 2).get(0));
                                return true;
                            } else {  //KARŞIDAKİ REKABET YARATMAZ ÇEK GİTSİN
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                                return true;
                            }
                        } else if (liste.get(tumEldekiler - 1).get(1) > 80 && liste.get(tumEldekiler - 1).get(2) > 30 && liste.get(tumEldekiler - 1).get(3) < 70) {
                            if (liste.get(tumEldekiler - 2).get(0) > enbuyukBilgi[1]) {
                                //KARŞIDAKİ REKABET YARATIR ATMA
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 2).get(0));
                            } else {  //KARŞIDAKİ REKABET YARATMAZ ÇEK GİTSİN
                                setSecilenKart(ortakRengi, liste.get(tumEldekiler - 1).get(0));
                            }
                            return true;
                        }

                        //yerdekinin üstüne çıkan ilk kart, yoksa en küçük kart gider
                        int gelmesiGereken = 0;
                        for (int j = 0; j < getEldekiKartlar().get(ortakRengi).size(); j++) {
                            if (getEldekiKartlar().get(ortakRengi).get(j) > enbuyukBilgi[1]) {
                                gelmesiGereken = j;
                                break;
                            }
                        }
                        setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(gelmesiGereken));
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Lead for the ihaleci seat, tried in order: kozBitir1 under Ayar.kozKural 1; kozBitir0 when
     * trump may be led; kozCek when the hand is all trump. After that come side suits, sorted by
     * their top-card figures and visited in random order. Each stage returns once it sets a card,
     * and the last resort is the lowest card of the first non-empty side suit, or of trump.
     */
    private boolean secIlkKartIhaleci() {

        int koz = getOyun().Oyun.getKOZ();
        // Under kozKural 1 this seat may continue a descending trump run through kozBitir1. The
        // run is skipped when kalanKozSayisi() equals this hand's trump count, i.e. every trump
        // still counted is here.
        if (Ayar.kozKural == 1 && getOyun().Oyun.getIhaleci() == getID()
                && kalanKozSayisi() != getEldekiKartlar(koz).size() && kozBitir1()) {
            return true;
        }
        // Trump-suit figures reused by kozBitir0 and by the singleton-trump checks. Entries are
        // ascending, so with one trump, index 0 is that trump.
        ArrayList<List<Integer>> ihtimaller = hesaplaIhtimallerDenizi(7.6923075F, 6.25F, koz);
        int IhtimalSecilecek;

        // Trump may be led under kozKural 0 or once getkozCikti() is true. The ihaleci, or any
        // seat holding a single trump, then leads its top trump if kozBitir0 finds it certain.
        if ((Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti())
                && (getOyun().Oyun.getIhaleci() == getID() || getEldekiKartlar(koz).size() == 1)) {
            //kalan kozların hepsi bende değilse
            if (kalanKozSayisi() != getEldekiKartlar(koz).size()) {

                if (kozBitir0(koz, ihtimaller))
                    return true;
            }
        }

        // Fires when the trump count equals the tricks still to play, MAXELSAYISI minus
        // OynananElSayisi. Example: 4 trumps with 4 tricks to go; kozCek then picks which trump.
        if (getEldekiKartlar(koz).size() == getOyun().Oyun.getMAXELSAYISI() - getOyun().Oyun.getOynananElSayisi()) {
            if (kozCek())
                return true;
        }

        ArrayList<ArrayList<List<Integer>>> enIyiIhtimaller;
        // Per-suit lists from the two-argument overload. Trump and void suits get empty lists, so
        // a non-empty entry at index d means suit d is held.
        enIyiIhtimaller = hesaplaIhtimallerDenizi(7.6923075F, 6.25F);

        //koz dışındaki üç renk rastgele sırayla
        Random rand = new Random();
        // Draws from 0..3, discarding trump, until three distinct suits are collected. The
        // LinkedHashSet keeps draw order, so every later loop over it visits the side suits in
        // random order and breaks ties randomly.
        Set<Integer> generated = new LinkedHashSet<Integer>();
        while (generated.size() < 3) {
            int thisRand = rand.nextInt(4);
            if (thisRand != getOyun().Oyun.getKOZ())
                generated.add(thisRand);
        }
        // Olacak: top card certain, not-trumped figure at least 30, gap figure under 70.
        // BirOlacak: top card certain with a not-trumped figure of 0, or at least 30 with a gap
        // figure of 70 or more. VarOlacak: every held side suit. A certain top card with a figure
        // of 1 to 29 lands only in VarOlacak.
        ArrayList<Integer> rakipRenklerOlacak = new ArrayList<>();
        ArrayList<Integer> rakipRenklerBirOlacak = new ArrayList<>();
        ArrayList<Integer> rakipRenklerVarOlacak = new ArrayList<>();
        for (int d : generated) {
            if (enIyiIhtimaller.get(d).size() != 0) {
                rakipRenklerVarOlacak.add(d);
                if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) == 100) {
                    if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(2) == 0) {
                        rakipRenklerBirOlacak.add(d);
                    } else if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(2) >= 30) {
                        if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(3) < 70) {
                            rakipRenklerOlacak.add(d);
                        } else {
                            rakipRenklerBirOlacak.add(d);
                        }
                    }
                }
            }
        }
        // Leads the top of the first Olacak suit when esimizOynicakMi() is false and one of two
        // things holds. Either getEldekiKartlar(koz).size() - kalanKozSayisi() is 0, or
        // kalanKozSayisi() matches the trump count in acikOyuncuEldekiKartlar.
        if (rakipRenklerOlacak.size() > 0 &&
                (getEldekiKartlar(koz).size() - kalanKozSayisi() == 0 ||
                        (kalanKozSayisi() == acikOyuncuEldekiKartlar.get(koz).size())) && !esimizOynicakMi()) {
            IhtimalSecilecek = rakipRenklerOlacak.get(0);
            setSecilenKart(IhtimalSecilecek, enIyiIhtimaller.get(IhtimalSecilecek).get(enIyiIhtimaller.get(IhtimalSecilecek).size() - 1).get(0));
            return true;
        } else if (rakipRenklerOlacak.size() == rakipRenklerVarOlacak.size() || (rakipRenklerOlacak.size() > 0 && (getEldekiKartlar(koz).size() - kalanKozSayisi() == 0))) {
            //diğer renklerin hepsinden tek kart mı var?
            boolean odum = true;
            // odum is true when every held side suit is a singleton. It is also true when no side
            // suit is held, because the loop never runs.
            for (int l = 0; l < rakipRenklerVarOlacak.size(); l++) {
                if (getEldekiKartlar(rakipRenklerVarOlacak.get(l)).size() != 1) {
                    odum = false;
                    break;
                }
            }

            // With only singletons left, the ihaleci may first try to cash a certain top trump
            // through kozBitir0. A lone trump qualifies only if its own figure is 100.
            if (odum && (getEldekiKartlar(koz).size() == 1 && ihtimaller.get(0).get(1) == 100 || getEldekiKartlar(koz).size() != 1)
                    && getOyun().Oyun.getIhaleci() == getID() && (Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti()) && kozBitir0(koz, ihtimaller))
                return true;
            // Otherwise lead the top card of the first held side suit, in random order, that is
            // not in aciginCakarlari. If every one is, control drops to the BirOlacak stage.
            for (int renk : rakipRenklerVarOlacak) {
                //KONTROL ÇAKAR VAR MI?
                if (aciginCakarlari.contains(renk) == false) {
                    int secilenbuyukKart = enIyiIhtimaller.get(renk).get(enIyiIhtimaller.get(renk).size() - 1).get(0);
                    setSecilenKart(renk, secilenbuyukKart);
                    return true;
                }

            }
        }
        // Also reached straight from the classification when neither condition above matched, for
        // example when no Olacak suit is held.
        if (rakipRenklerBirOlacak.size() > 0) {
            boolean odum = true;
            for (int l = 0; l < rakipRenklerVarOlacak.size(); l++) {
                if (getEldekiKartlar(rakipRenklerVarOlacak.get(l)).size() != 1) {
                    odum = false;
                    break;
                }
            }

            if (odum && (getEldekiKartlar(koz).size() == 1 && ihtimaller.get(0).get(1) == 100 || getEldekiKartlar(koz).size() != 1)
                    && getOyun().Oyun.getIhaleci() == getID() && (Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti()) && kozBitir0(koz, ihtimaller))
                return true;

            // Leads the second-highest card of the first BirOlacak suit, keeping its certain top
            // card in hand. A singleton suit here sets nothing, and the later stages run.
            IhtimalSecilecek = rakipRenklerBirOlacak.get(0);
            if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                return true;
            }
        }

        // Held side suits outside Olacak whose top figure lies strictly between 75 and 100.
        // Example: 93 or 85 qualifies, 100 does not.
        ArrayList<Integer> filtrelenmisRakipRenklerVarOlacak = new ArrayList<>();
        for (Integer d : rakipRenklerVarOlacak) {
            if (enIyiIhtimaller.get(d).size() != 0 && !rakipRenklerOlacak.contains(d)) {
                if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) > 75 && enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) < 100) {
                    filtrelenmisRakipRenklerVarOlacak.add(d);
                }
            }
        }

        // Again the second-highest card is led so the top card stays back; a singleton suit is
        // left to the loop below.
        if (filtrelenmisRakipRenklerVarOlacak.size() > 0) {
            IhtimalSecilecek = filtrelenmisRakipRenklerVarOlacak.get(0);
            if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                return true;
            }
        }
        // First held non-Olacak side suit in random order: its second-highest card if it has two
        // or more, otherwise its only card.
        for (int d : generated) {
            if (enIyiIhtimaller.get(d).size() != 0 && !(rakipRenklerOlacak.contains(d))) {
                IhtimalSecilecek = d;
                if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                    setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                    return true;
                } else if (getEldekiKartlar(IhtimalSecilecek).size() == 1) {
                    setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 1));
                    return true;
                }
            }
        }

        //kart olan ilk renk, yoksa koz
        IhtimalSecilecek = koz;
        // Only reached when every held side suit is Olacak, or none is held. Leads the lowest card
        // of the first non-empty side suit, or the lowest trump if all side suits are empty.
        for (int d : generated) {
            if (getEldekiKartlar().get(d).size() != 0) {
                IhtimalSecilecek = d;
                break;
            }

        }
        setSecilenKart(IhtimalSecilecek, getEldekiKartlar().get(IhtimalSecilecek).get(0));

        return true;
    }

    /**
     * Lead when the ihaleci is the seat two away. It follows secIlkKartIhaleci with three changes.
     * The first Olacak lead compares remaining trumps with ihaleciEldekiKartlar. The all-Olacak
     * stage leads the top of the first held side suit without consulting aciginCakarlari. And that
     * stage and the BirOlacak stage form one else-if chain, so BirOlacak is tried only when the
     * all-Olacak stage was not entered.
     */
    private boolean secIlkKartIhaleciAcik() {
        int koz = getOyun().Oyun.getKOZ();
        if (Ayar.kozKural == 1 && getOyun().Oyun.getIhaleci() == getID()
                && kalanKozSayisi() != getEldekiKartlar(koz).size() && kozBitir1()) {
            return true;
        }
        ArrayList<List<Integer>> ihtimaller = hesaplaIhtimallerDenizi(7.6923075F, 6.25F, koz);

        if ((Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti())
                && (getOyun().Oyun.getIhaleci() == getID() || getEldekiKartlar(koz).size() == 1)) {
            //kalan kozların hepsi bende değilse
            if (kalanKozSayisi() != getEldekiKartlar(koz).size()) {
                if (kozBitir0(koz, ihtimaller))
                    return true;
            }
        }

        int IhtimalSecilecek;


        if (getEldekiKartlar(koz).size() == getOyun().Oyun.getMAXELSAYISI() - getOyun().Oyun.getOynananElSayisi()) {
            if (kozCek())
                return true;
        }

        ArrayList<ArrayList<List<Integer>>> enIyiIhtimaller;
        enIyiIhtimaller = hesaplaIhtimallerDenizi(7.6923075F, 6.25F);


        //koz dışındaki üç renk rastgele sırayla
        Random rand = new Random();
        Set<Integer> generated = new LinkedHashSet<Integer>();
        while (generated.size() < 3) {
            int thisRand = rand.nextInt(4);
            if (thisRand != getOyun().Oyun.getKOZ())
                generated.add(thisRand);
        }
        ArrayList<Integer> rakipRenklerOlacak = new ArrayList<>();
        ArrayList<Integer> rakipRenklerBirOlacak = new ArrayList<>();
        ArrayList<Integer> rakipRenklerVarOlacak = new ArrayList<>();
        for (int d : generated) {
            if (enIyiIhtimaller.get(d).size() != 0) {
                rakipRenklerVarOlacak.add(d);
                if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) == 100) {
                    if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(2) == 0) {
                        rakipRenklerBirOlacak.add(d);
                    } else if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(2) >= 30) {
                        if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(3) < 70) {
                            rakipRenklerOlacak.add(d);
                        } else {
                            rakipRenklerBirOlacak.add(d);
                        }
                    }
                }
            }
        }
        // Uses the ihaleci's trump count from ihaleciEldekiKartlar, where the ihaleci's own lead
        // uses the acik list.
        if (rakipRenklerOlacak.size() > 0 && (getEldekiKartlar(koz).size() - kalanKozSayisi() == 0 || (kalanKozSayisi() == ihaleciEldekiKartlar.get(koz).size())) && !esimizOynicakMi()) {
            IhtimalSecilecek = rakipRenklerOlacak.get(0);
            setSecilenKart(IhtimalSecilecek, enIyiIhtimaller.get(IhtimalSecilecek).get(enIyiIhtimaller.get(IhtimalSecilecek).size() - 1).get(0));
            return true;
        } else if (rakipRenklerOlacak.size() == rakipRenklerVarOlacak.size() || (rakipRenklerOlacak.size() > 0 && (getEldekiKartlar(koz).size() - kalanKozSayisi() == 0))) {
            //diğer renklerin hepsinden tek kart mı var?
            boolean odum = true;
            for (int l = 0; l < rakipRenklerVarOlacak.size(); l++) {
                if (getEldekiKartlar(rakipRenklerVarOlacak.get(l)).size() != 1) {
                    odum = false;
                    break;
                }
            }

            if (odum && (getEldekiKartlar(koz).size() == 1 && ihtimaller.get(0).get(1) == 100 || getEldekiKartlar(koz).size() != 1)
                    && getOyun().Oyun.getIhaleci() == getID() && kozBitir0(koz, ihtimaller))
                return true;

            // The top card of the first held side suit in random order is led directly, with no
            // aciginCakarlari check.
            IhtimalSecilecek = rakipRenklerVarOlacak.get(0);
            setSecilenKart(IhtimalSecilecek, enIyiIhtimaller.get(IhtimalSecilecek).get(enIyiIhtimaller.get(IhtimalSecilecek).size() - 1).get(0));
            return true;
        } else if (rakipRenklerBirOlacak.size() > 0) {
            boolean odum = true;
            for (int l = 0; l < rakipRenklerVarOlacak.size(); l++) {
                if (getEldekiKartlar(rakipRenklerVarOlacak.get(l)).size() != 1) {
                    odum = false;
                    break;
                }
            }

            if (odum && (getEldekiKartlar(koz).size() == 1 && ihtimaller.get(0).get(1) == 100 || getEldekiKartlar(koz).size() != 1)
                    && getOyun().Oyun.getIhaleci() == getID() && kozBitir0(koz, ihtimaller))
                return true;


            IhtimalSecilecek = rakipRenklerBirOlacak.get(0);

            if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                return true;
            }
        }

        ArrayList<Integer> filtrelenmisRakipRenklerVarOlacak = new ArrayList<>();
        for (Integer d : rakipRenklerVarOlacak) {
            if (enIyiIhtimaller.get(d).size() != 0 && !rakipRenklerOlacak.contains(d)) {
                if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) > 75 && enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) < 100) {
                    filtrelenmisRakipRenklerVarOlacak.add(d);
                }
            }
        }

        if (filtrelenmisRakipRenklerVarOlacak.size() > 0) {
            IhtimalSecilecek = filtrelenmisRakipRenklerVarOlacak.get(0);
            if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                return true;
            }
        }
        for (int d : generated) {
            if (enIyiIhtimaller.get(d).size() != 0 && !(rakipRenklerOlacak.contains(d))) {
                IhtimalSecilecek = d;

                if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                    setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                    return true;
                } else if (getEldekiKartlar(IhtimalSecilecek).size() == 1) {
                    setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 1));
                    return true;
                }
            }
        }

        //kart olan ilk renk, yoksa koz
        IhtimalSecilecek = koz;
        for (int d : generated) {
            if (getEldekiKartlar().get(d).size() != 0) {
                IhtimalSecilecek = d;
                break;
            }

        }
        setSecilenKart(IhtimalSecilecek, getEldekiKartlar().get(IhtimalSecilecek).get(0));

        return true;
    }

    /**
     * Lead when the ihaleci is seat (ID + 3) % 4. Same stages as secIlkKartIhaleci, except that
     * the first Olacak lead needs only that all remaining trumps are here, with no acik or
     * esimizOynicakMi test. The singleton kozBitir0 checks also skip the kozKural condition.
     */
    private boolean secIlkKartAcikAlti() {
        int koz = getOyun().Oyun.getKOZ();
        if (Ayar.kozKural == 1 && getOyun().Oyun.getIhaleci() == getID()
                && kalanKozSayisi() != getEldekiKartlar(koz).size() && kozBitir1()) {
            return true;
        }
        ArrayList<List<Integer>> ihtimaller = hesaplaIhtimallerDenizi(7.6923075F, 6.25F, koz);

        if ((Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti())
                && (getOyun().Oyun.getIhaleci() == getID() || getEldekiKartlar(koz).size() == 1)) {
            //kalan kozların hepsi bende değilse
            if (kalanKozSayisi() != getEldekiKartlar(koz).size()) {
                if (kozBitir0(koz, ihtimaller))
                    return true;
            }
        }

        int IhtimalSecilecek;


        if (getEldekiKartlar(koz).size() == getOyun().Oyun.getMAXELSAYISI() - getOyun().Oyun.getOynananElSayisi()) {
            if (kozCek())
                return true;
        }

        ArrayList<ArrayList<List<Integer>>> enIyiIhtimaller;
        enIyiIhtimaller = hesaplaIhtimallerDenizi(7.6923075F, 6.25F);


        //koz dışındaki üç renk rastgele sırayla
        Random rand = new Random();
        Set<Integer> generated = new LinkedHashSet<Integer>();
        while (generated.size() < 3) {
            int thisRand = rand.nextInt(4);
            if (thisRand != getOyun().Oyun.getKOZ())
                generated.add(thisRand);
        }
        ArrayList<Integer> rakipRenklerOlacak = new ArrayList<>();
        ArrayList<Integer> rakipRenklerBirOlacak = new ArrayList<>();
        ArrayList<Integer> rakipRenklerVarOlacak = new ArrayList<>();
        for (int d : generated) {
            if (enIyiIhtimaller.get(d).size() != 0) {
                rakipRenklerVarOlacak.add(d);
                if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) == 100) {
                    if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(2) == 0) {
                        rakipRenklerBirOlacak.add(d);
                    } else if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(2) >= 30) {
                        if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(3) < 70) {
                            rakipRenklerOlacak.add(d);
                        } else {
                            rakipRenklerBirOlacak.add(d);
                        }
                    }
                }
            }
        }
        // If this test fails, the second half of the next else-if fails too, so the next stage is
        // entered only when every held side suit is Olacak.
        if (rakipRenklerOlacak.size() > 0 && (getEldekiKartlar(koz).size() - kalanKozSayisi() == 0)) {
            IhtimalSecilecek = rakipRenklerOlacak.get(0);
            setSecilenKart(IhtimalSecilecek, enIyiIhtimaller.get(IhtimalSecilecek).get(enIyiIhtimaller.get(IhtimalSecilecek).size() - 1).get(0));
            return true;
        } else if (rakipRenklerOlacak.size() == rakipRenklerVarOlacak.size() || (rakipRenklerOlacak.size() > 0 && (getEldekiKartlar(koz).size() - kalanKozSayisi() == 0))) {
            //diğer renklerin hepsinden tek kart mı var?
            boolean odum = true;
            for (int l = 0; l < rakipRenklerVarOlacak.size(); l++) {
                if (getEldekiKartlar(rakipRenklerVarOlacak.get(l)).size() != 1) {
                    odum = false;
                    break;
                }
            }

            if (odum && (getEldekiKartlar(koz).size() == 1 && ihtimaller.get(0).get(1) == 100 || getEldekiKartlar(koz).size() != 1)
                    && getOyun().Oyun.getIhaleci() == getID() && kozBitir0(koz, ihtimaller))
                return true;
            for (int renk : rakipRenklerVarOlacak) {
                //KONTROL ÇAKAR VAR MI?
                if (aciginCakarlari.contains(renk) == false) {
                    int secilenbuyukKart = enIyiIhtimaller.get(renk).get(enIyiIhtimaller.get(renk).size() - 1).get(0);
                    setSecilenKart(renk, secilenbuyukKart);
                    return true;
                }

            }
        }
        if (rakipRenklerBirOlacak.size() > 0) {
            boolean odum = true;
            for (int l = 0; l < rakipRenklerVarOlacak.size(); l++) {
                if (getEldekiKartlar(rakipRenklerVarOlacak.get(l)).size() != 1) {
                    odum = false;
                    break;
                }
            }

            if (odum && (getEldekiKartlar(koz).size() == 1 && ihtimaller.get(0).get(1) == 100 || getEldekiKartlar(koz).size() != 1)
                    && getOyun().Oyun.getIhaleci() == getID() && kozBitir0(koz, ihtimaller))
                return true;


            IhtimalSecilecek = rakipRenklerBirOlacak.get(0);

            if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                return true;
            }
        }

        ArrayList<Integer> filtrelenmisRakipRenklerVarOlacak = new ArrayList<>();
        for (Integer d : rakipRenklerVarOlacak) {
            if (enIyiIhtimaller.get(d).size() != 0 && !rakipRenklerOlacak.contains(d)) {
                if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) > 75 && enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) < 100) {
                    filtrelenmisRakipRenklerVarOlacak.add(d);
                }
            }
        }

        if (filtrelenmisRakipRenklerVarOlacak.size() > 0) {
            IhtimalSecilecek = filtrelenmisRakipRenklerVarOlacak.get(0);
            if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                return true;
            }
        }

        for (int d : generated) {
            if (enIyiIhtimaller.get(d).size() != 0 && !(rakipRenklerOlacak.contains(d))) {
                IhtimalSecilecek = d;

                if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                    setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                    return true;
                } else if (getEldekiKartlar(IhtimalSecilecek).size() == 1) {
                    setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 1));
                    return true;
                }
            }
        }

        //kart olan ilk renk, yoksa koz
        IhtimalSecilecek = koz;
        for (int d : generated) {
            if (getEldekiKartlar().get(d).size() != 0) {
                IhtimalSecilecek = d;
                break;
            }

        }
        setSecilenKart(IhtimalSecilecek, getEldekiKartlar().get(IhtimalSecilecek).get(0));

        return true;
    }

    /**
     * Lead when the ihaleci is seat (ID + 1) % 4. Its stages match secIlkKartAcikAlti step for
     * step, including the trump-count-only first Olacak test.
     */
    private boolean secIlkKartAcikUstu() {
        int koz = getOyun().Oyun.getKOZ();
        if (Ayar.kozKural == 1 && getOyun().Oyun.getIhaleci() == getID()
                && kalanKozSayisi() != getEldekiKartlar(koz).size() && kozBitir1()) {
            return true;
        }
        ArrayList<List<Integer>> ihtimaller = hesaplaIhtimallerDenizi(7.6923075F, 6.25F, koz);

        if ((Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti())
                && (getOyun().Oyun.getIhaleci() == getID() || getEldekiKartlar(koz).size() == 1)) {
            //kalan kozların hepsi bende değilse
            if (kalanKozSayisi() != getEldekiKartlar(koz).size()) {
                if (kozBitir0(koz, ihtimaller))
                    return true;
            }
        }

        int IhtimalSecilecek;


        if (getEldekiKartlar(koz).size() == getOyun().Oyun.getMAXELSAYISI() - getOyun().Oyun.getOynananElSayisi()) {
            if (kozCek())
                return true;
        }

        ArrayList<ArrayList<List<Integer>>> enIyiIhtimaller;
        enIyiIhtimaller = hesaplaIhtimallerDenizi(7.6923075F, 6.25F);


        //koz dışındaki üç renk rastgele sırayla
        Random rand = new Random();
        Set<Integer> generated = new LinkedHashSet<Integer>();
        while (generated.size() < 3) {
            int thisRand = rand.nextInt(4);
            if (thisRand != getOyun().Oyun.getKOZ())
                generated.add(thisRand);
        }
        ArrayList<Integer> rakipRenklerOlacak = new ArrayList<>();
        ArrayList<Integer> rakipRenklerBirOlacak = new ArrayList<>();
        ArrayList<Integer> rakipRenklerVarOlacak = new ArrayList<>();
        for (int d : generated) {
            if (enIyiIhtimaller.get(d).size() != 0) {
                rakipRenklerVarOlacak.add(d);
                if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) == 100) {
                    if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(2) == 0) {
                        rakipRenklerBirOlacak.add(d);
                    } else if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(2) >= 30) {
                        if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(3) < 70) {
                            rakipRenklerOlacak.add(d);
                        } else {
                            rakipRenklerBirOlacak.add(d);
                        }
                    }
                }
            }
        }
        // As in secIlkKartAcikAlti, failing this test leaves the next else-if depending only on
        // every held side suit being Olacak.
        if (rakipRenklerOlacak.size() > 0 && (getEldekiKartlar(koz).size() - kalanKozSayisi() == 0)) {
            IhtimalSecilecek = rakipRenklerOlacak.get(0);
            setSecilenKart(IhtimalSecilecek, enIyiIhtimaller.get(IhtimalSecilecek).get(enIyiIhtimaller.get(IhtimalSecilecek).size() - 1).get(0));
            return true;
        } else if (rakipRenklerOlacak.size() == rakipRenklerVarOlacak.size() || (rakipRenklerOlacak.size() > 0 && (getEldekiKartlar(koz).size() - kalanKozSayisi() == 0))) {
            //diğer renklerin hepsinden tek kart mı var?
            boolean odum = true;
            for (int l = 0; l < rakipRenklerVarOlacak.size(); l++) {
                if (getEldekiKartlar(rakipRenklerVarOlacak.get(l)).size() != 1) {
                    odum = false;
                    break;
                }
            }

            if (odum && (getEldekiKartlar(koz).size() == 1 && ihtimaller.get(0).get(1) == 100 || getEldekiKartlar(koz).size() != 1)
                    && getOyun().Oyun.getIhaleci() == getID() && kozBitir0(koz, ihtimaller))
                return true;
            for (int renk : rakipRenklerVarOlacak) {
                //KONTROL ÇAKAR VAR MI?
                if (aciginCakarlari.contains(renk) == false) {
                    int secilenbuyukKart = enIyiIhtimaller.get(renk).get(enIyiIhtimaller.get(renk).size() - 1).get(0);
                    setSecilenKart(renk, secilenbuyukKart);
                    return true;
                }

            }
        }
        if (rakipRenklerBirOlacak.size() > 0) {
            boolean odum = true;
            for (int l = 0; l < rakipRenklerVarOlacak.size(); l++) {
                if (getEldekiKartlar(rakipRenklerVarOlacak.get(l)).size() != 1) {
                    odum = false;
                    break;
                }
            }

            if (odum && (getEldekiKartlar(koz).size() == 1 && ihtimaller.get(0).get(1) == 100 || getEldekiKartlar(koz).size() != 1)
                    && getOyun().Oyun.getIhaleci() == getID() && kozBitir0(koz, ihtimaller))
                return true;


            IhtimalSecilecek = rakipRenklerBirOlacak.get(0);

            if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                return true;
            }
        }

        ArrayList<Integer> filtrelenmisRakipRenklerVarOlacak = new ArrayList<>();
        for (Integer d : rakipRenklerVarOlacak) {
            if (enIyiIhtimaller.get(d).size() != 0 && !rakipRenklerOlacak.contains(d)) {
                if (enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) > 75 && enIyiIhtimaller.get(d).get(enIyiIhtimaller.get(d).size() - 1).get(1) < 100) {
                    filtrelenmisRakipRenklerVarOlacak.add(d);
                }
            }
        }

        if (filtrelenmisRakipRenklerVarOlacak.size() > 0) {
            IhtimalSecilecek = filtrelenmisRakipRenklerVarOlacak.get(0);
            if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                return true;
            }
        }

        for (int d : generated) {
            if (enIyiIhtimaller.get(d).size() != 0 && !(rakipRenklerOlacak.contains(d))) {
                IhtimalSecilecek = d;

                if (getEldekiKartlar(IhtimalSecilecek).size() > 1) {
                    setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 2));
                    return true;
                } else if (getEldekiKartlar(IhtimalSecilecek).size() == 1) {
                    setSecilenKart(IhtimalSecilecek, getEldekiKartlar(IhtimalSecilecek).get(getEldekiKartlar(IhtimalSecilecek).size() - 1));
                    return true;
                }
            }
        }

        //kart olan ilk renk, yoksa koz
        IhtimalSecilecek = koz;
        for (int d : generated) {
            if (getEldekiKartlar().get(d).size() != 0) {
                IhtimalSecilecek = d;
                break;
            }

        }
        setSecilenKart(IhtimalSecilecek, getEldekiKartlar().get(IhtimalSecilecek).get(0));

        return true;
    }

    /**
     * Picks a trump to lead. With no trump it returns false and sets nothing. A single trump is
     * played. Otherwise it plays the highest trump when ustuVarMi reports nothing above it, and
     * the second-highest when something is, keeping the top back.
     */
    private boolean kozCek () {
        int koz = getOyun().Oyun.getKOZ();
        if (getEldekiKartlar(koz).size() == 0)
            return false;
        else if (((ArrayList) getEldekiKartlar().get(koz)).size() == 1) {
            setSecilenKart(koz, getEldekiKartlar(koz).get(0));//tek kozu at

            return true;
        } else if (!ustuVarMi(koz, getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 1))) {//en büyük koz bende
            setSecilenKart(koz, getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 1));//Cek koz

            return true;
        } else {
            setSecilenKart(koz, getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 2));

            return true;
        }
    }

    /**
     * Plays the top trump only when its nothing-higher figure is exactly 100, i.e. no unplayed
     * value sits above it. Example: holding 10 after 11 and 12 appear in cikanKartlar(koz) gives
     * 12 - 10 - 2 = 0 above, so 100. An empty list returns false.
     */
    private boolean kozBitir0 (int koz, ArrayList<List<Integer>> ihtimaller) {

        int tumihtimaller = ihtimaller.size();
        if (tumihtimaller == 0)
            return false;
        if (ihtimaller.get(tumihtimaller - 1).get(1) == 100) {
            setSecilenKart(koz, ihtimaller.get(tumihtimaller - 1).get(0));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Continues a descending run of trump leads. It walks completed tricks while each trick's
     * first entry, at index kür * 4, is a trump of value kozbak, starting at 12 and counting down.
     * Only if every completed trick fits does it lead the next value, which must be in hand.
     * Example: after leads of trump 12 and 11, kozbak is 10 and the 10 is led if held.
     */
    private boolean kozBitir1 () {
        //şimdiye kadarki her el koz büyükten küçüğe sırayla mı açıldı?
        int kozbak = 12;
        int kür = 0;
        while (kür < getOyun().Oyun.getOynananElSayisi()) {
            if (getOyun().Oyun.getAtilanKartlar().get(kür * 4).get(1) == getKOZ() &&
                    getOyun().Oyun.getAtilanKartlar().get(kür * 4).get(2) == kozbak) {
                kür++;
                kozbak--;
            } else
                break;
        }
        if (kür == getOyun().Oyun.getOynananElSayisi()) {
            // Before any trick is complete, the run starts only if the hand holds the top three
            // trump values 12, 11 and 10.
            if (kür == 0 && !getEldekiKartlar(getKOZ()).containsAll(Arrays.asList(12, 11, 10)))
                return false;
            if (getEldekiKartlar().get(getKOZ()).indexOf(kozbak) == -1)
                return false;
            setSecilenKart(getKOZ(), kozbak);
            return true;
        } else
            return false;
    }

    /**
     * Choice when playing last. Void, or trump led, goes to secKozIhaleci. If a trump is winning a
     * side-suit trick, the lowest card is thrown. Otherwise the cheapest card above the table's
     * best goes, or the lowest if none is higher. Example: table best 9 with hand 5, 10, 12 gives
     * the 10.
     */
    private boolean secSonKartIhaleci (int ortakRengi) {
        if (getEldekiKartlar().get(ortakRengi).size() == 0) {
            secKozIhaleci();
            return true;
        } else if (ortakRengi == getOyun().Oyun.getKOZ()) {
            secKozIhaleci();
            return true;
        } else {
            int[] enbuyukKart = yerEnBuyuk();
            if (enbuyukKart[0] == getOyun().Oyun.getKOZ()) {
                setSecilenKart(ortakRengi, getEldekiKartlar(ortakRengi).get(0));
                return true;
            } else {

                // Holds a list index, not a card value; index 0, the lowest card, stays when
                // nothing beats the table.
                int secilecekKart = 0;
                for (int d = 0; d < getEldekiKartlar().get(ortakRengi).size(); d++) {
                    if (getEldekiKartlar().get(ortakRengi).get(d) > enbuyukKart[1]) {
                        secilecekKart = d;
                        break;
                    }
                }

                setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(secilecekKart));
                return true;

            }
        }
    }

    /**
     * Same last-to-play logic as secSonKartIhaleci, routing trump situations to secKozIhaleciAcik.
     */
    private boolean secSonKartIhaleciAcik (int ortakRengi) {
        if (getEldekiKartlar().get(ortakRengi).size() == 0) {
            secKozIhaleciAcik();
            return true;
        } else if (ortakRengi == getOyun().Oyun.getKOZ()) {
            secKozIhaleciAcik();
            return true;
        } else {
            int[] enbuyukKart = yerEnBuyuk();
            if (enbuyukKart[0] == getOyun().Oyun.getKOZ()) {
                setSecilenKart(ortakRengi, getEldekiKartlar(ortakRengi).get(0));
                return true;
            } else {

                int secilecekKart = 0;
                for (int d = 0; d < getEldekiKartlar().get(ortakRengi).size(); d++) {
                    if (getEldekiKartlar().get(ortakRengi).get(d) > enbuyukKart[1]) {
                        secilecekKart = d;
                        break;
                    }
                }

                setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(secilecekKart));
                return true;

            }
        }
    }

    /**
     * Same last-to-play logic as secSonKartIhaleci, routing trump situations to secKozAcikAlti.
     */
    private boolean secSonKartAcikAlti (int ortakRengi) {
        if (getEldekiKartlar().get(ortakRengi).size() == 0) {
            secKozAcikAlti();
            return true;
        } else if (ortakRengi == getOyun().Oyun.getKOZ()) {
            secKozAcikAlti();
            return true;
        } else {
            int[] enbuyukKart = yerEnBuyuk();
            if (enbuyukKart[0] == getOyun().Oyun.getKOZ()) {
                setSecilenKart(ortakRengi, getEldekiKartlar(ortakRengi).get(0));
                return true;
            } else {

                int secilecekKart = 0;
                for (int d = 0; d < getEldekiKartlar().get(ortakRengi).size(); d++) {
                    if (getEldekiKartlar().get(ortakRengi).get(d) > enbuyukKart[1]) {
                        secilecekKart = d;
                        break;
                    }
                }

                setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(secilecekKart));
                return true;

            }
        }

    }

    /**
     * Same last-to-play logic as secSonKartIhaleci, routing trump situations to secKozAcikUstu.
     */
    private boolean secSonKartAcikUstu (int ortakRengi) {
        if (getEldekiKartlar().get(ortakRengi).size() == 0) {
            secKozAcikUstu();
            return true;
        } else if (ortakRengi == getOyun().Oyun.getKOZ()) {
            secKozAcikUstu();
            return true;
        } else {
            int[] enbuyukKart = yerEnBuyuk();
            if (enbuyukKart[0] == getOyun().Oyun.getKOZ()) {
                setSecilenKart(ortakRengi, getEldekiKartlar(ortakRengi).get(0));
                return true;
            } else {

                int secilecekKart = 0;
                for (int d = 0; d < getEldekiKartlar().get(ortakRengi).size(); d++) {
                    if (getEldekiKartlar().get(ortakRengi).get(d) > enbuyukKart[1]) {
                        secilecekKart = d;
                        break;
                    }
                }

                setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(secilecekKart));
                return true;

            }
        }

    }

    /**
     * Used when void in the led suit or when trump is led. With no trump, it throws the lowest
     * card of the longest suit. With trump: if the winning table card is not a trump, the lowest
     * trump is enough; otherwise the lowest trump above it, falling back to the lowest trump.
     */
    private boolean secKozIhaleci () {
        int ortakRengi = getOyun().Oyun.getKOZ();
        if (getEldekiKartlar().get(ortakRengi).size() == 0) {
            //koz yoksa en çok kartı olan rengin en küçüğü
            int secilecekKart = 0;
            // Ties keep the lower suit index because only a strictly larger count replaces the
            // choice. Example: counts {3, 5, 5, 0} pick suit 1.
            int max = getEldekiKartlar().get(0).size();
            for (int d = 1; d < 4; d++) {
                if (getEldekiKartlar().get(d).size() > max) {
                    max = getEldekiKartlar().get(d).size();
                    secilecekKart = d;
                }
            }

            setSecilenKart(secilecekKart, getEldekiKartlar().get(secilecekKart).get(0));
            return true;
        } else {
            int[] enbuyukKart = yerEnBuyuk();
            if (enbuyukKart[0] != ortakRengi) {
                setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(0));
                return true;
            } else {
                // Unlike the secSonKart helpers, this variable holds a card value rather than an
                // index, so it starts as the lowest trump itself.
                int secilecekKart = getEldekiKartlar().get(ortakRengi).get(0);
                for (int d = 0; d < getEldekiKartlar().get(ortakRengi).size(); d++) {
                    if (getEldekiKartlar().get(ortakRengi).get(d) > enbuyukKart[1]) {
                        secilecekKart = getEldekiKartlar().get(ortakRengi).get(d);
                        break;
                    }
                }

                setSecilenKart(ortakRengi, secilecekKart);
                return true;
            }
        }

    }

    /**
     * Same procedure as secKozIhaleci.
     */
    private boolean secKozIhaleciAcik () {
        int ortakRengi = getOyun().Oyun.getKOZ();
        if (getEldekiKartlar().get(ortakRengi).size() == 0) {
            //koz yoksa en çok kartı olan rengin en küçüğü
            int secilecekKart = 0;
            int max = getEldekiKartlar().get(0).size();
            for (int d = 1; d < 4; d++) {
                if (getEldekiKartlar().get(d).size() > max) {
                    max = getEldekiKartlar().get(d).size();
                    secilecekKart = d;
                }
            }

            setSecilenKart(secilecekKart, getEldekiKartlar().get(secilecekKart).get(0));
            return true;
        } else {
            int[] enbuyukKart = yerEnBuyuk();
            if (enbuyukKart[0] != ortakRengi) {
                setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(0));
                return true;
            } else {
                int secilecekKart = getEldekiKartlar().get(ortakRengi).get(0);
                for (int d = 0; d < getEldekiKartlar().get(ortakRengi).size(); d++) {
                    if (getEldekiKartlar().get(ortakRengi).get(d) > enbuyukKart[1]) {
                        secilecekKart = getEldekiKartlar().get(ortakRengi).get(d);
                        break;
                    }
                }

                setSecilenKart(ortakRengi, secilecekKart);
                return true;
            }
        }

    }

    /**
     * Same procedure as secKozIhaleci.
     */
    private boolean secKozAcikAlti () {
        int ortakRengi = getOyun().Oyun.getKOZ();
        if (getEldekiKartlar().get(ortakRengi).size() == 0) {
            //koz yoksa en çok kartı olan rengin en küçüğü
            int secilecekKart = 0;
            int max = getEldekiKartlar().get(0).size();
            for (int d = 1; d < 4; d++) {
                if (getEldekiKartlar().get(d).size() > max) {
                    max = getEldekiKartlar().get(d).size();
                    secilecekKart = d;
                }
            }

            setSecilenKart(secilecekKart, getEldekiKartlar().get(secilecekKart).get(0));
            return true;
        } else {
            int[] enbuyukKart = yerEnBuyuk();
            if (enbuyukKart[0] != ortakRengi) {
                setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(0));
                return true;
            } else {
                int secilecekKart = getEldekiKartlar().get(ortakRengi).get(0);
                for (int d = 0; d < getEldekiKartlar().get(ortakRengi).size(); d++) {
                    if (getEldekiKartlar().get(ortakRengi).get(d) > enbuyukKart[1]) {
                        secilecekKart = getEldekiKartlar().get(ortakRengi).get(d);
                        break;
                    }
                }

                setSecilenKart(ortakRengi, secilecekKart);
                return true;
            }
        }

    }

    /**
     * Same procedure as secKozIhaleci.
     */
    private boolean secKozAcikUstu () {
        int ortakRengi = getOyun().Oyun.getKOZ();
        if (getEldekiKartlar().get(ortakRengi).size() == 0) {
            //koz yoksa en çok kartı olan rengin en küçüğü
            int secilecekKart = 0;
            int max = getEldekiKartlar().get(0).size();
            for (int d = 1; d < 4; d++) {
                if (getEldekiKartlar().get(d).size() > max) {
                    max = getEldekiKartlar().get(d).size();
                    secilecekKart = d;
                }
            }

            setSecilenKart(secilecekKart, getEldekiKartlar().get(secilecekKart).get(0));
            return true;
        } else {
            int[] enbuyukKart = yerEnBuyuk();
            if (enbuyukKart[0] != ortakRengi) {
                setSecilenKart(ortakRengi, getEldekiKartlar().get(ortakRengi).get(0));
                return true;
            } else {
                int secilecekKart = getEldekiKartlar().get(ortakRengi).get(0);
                for (int d = 0; d < getEldekiKartlar().get(ortakRengi).size(); d++) {
                    if (getEldekiKartlar().get(ortakRengi).get(d) > enbuyukKart[1]) {
                        secilecekKart = getEldekiKartlar().get(ortakRengi).get(d);
                        break;
                    }
                }

                setSecilenKart(ortakRengi, secilecekKart);
                return true;
            }
        }

    }

    private ArrayList<ArrayList<List<Integer>>> hesaplaIhtimallerDenizi
            (
                    float aralikCarpan, float kartCarpan
            ) {

        // Builds one list per suit index 0..3 so that index d always lines up with suit d. The
        // entry is empty for the trump suit and for suits with no cards in hand.
        ArrayList<ArrayList<List<Integer>>> ihtimalListesi = new ArrayList<>(4);
        for (int i : Arrays.asList(0, 1, 2, 3)) {
            if (getOyun().Oyun.getKOZ() != i && getEldekiKartlar(i).size() != 0)
                ihtimalListesi.add(hesaplaIhtimallerDenizi(aralikCarpan, kartCarpan, i));
            else {
                ihtimalListesi.add(new ArrayList<>());
            }
        }
        return ihtimalListesi;

    }

    // Eldeki her kart için {kart, üstünde kart kalmama ihtimali, kozlanmama ihtimali, en yüksek aralık ihtimali}
    private ArrayList<List<Integer>> hesaplaIhtimallerDenizi
            (
                    float aralikCarpan, float kartCarpan, int seri
            ) {
        int koz = getOyun().Oyun.getKOZ();
        // Read once before scanning; it decides below whether the not-trumped figure is used or
        // forced to 100.
        int kozHamlesi = kalanKozSayisi();

        Set<Integer> kozlayanOyuncular = new LinkedHashSet<>();
        Set<Integer> kozlananKartlar = new LinkedHashSet<>();
        int kartIndex = 0;
        boolean kozlandi = false;
        // Counts completed tricks led with this suit; it adds to the card total in the not-trumped
        // figure.
        int serininGelenHamlesi = 0;
        // Highest gap figure over all completed tricks. It stays 0 until at least one trick has
        // all four cards.
        int aralikIhtimali = 0;
        while (true) {
            int elSonu = kartIndex + 4;
            // A trick is scanned only once all four of its cards are in getAtilanKartlar().
            // Entries are read in blocks of four, one block per trick, with index 1 the suit and
            // index 2 the value.
            if (elSonu > getOyun().Oyun.getAtilanKartlar().size()) {
                break;
            }
            int enBuyukKart;
            boolean seriAcildi;
            // A trick counts for this suit only when its first card, the lead, is of the suit. The
            // lead's value then seeds the running maximum.
            if (getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(1) == seri) {
                serininGelenHamlesi++;
                enBuyukKart = getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(2);
                seriAcildi = true;
            } else {
                enBuyukKart = 0;
                seriAcildi = false;
            }
            // Starts at 12. If no lower card of the suit follows in the trick, or another suit was
            // led, the figure is 100 - (int)(12 × 7.6923075) = 100 - 92 = 8.
            int enKucukAralik = 12;
            // Walks the four entries only when the suit was led; otherwise kartIndex is moved on
            // at the end of the outer loop.
            for (; seriAcildi && kartIndex < elSonu; kartIndex++) {
                List<Integer> atilanKart = getOyun().Oyun.getAtilanKartlar().get(kartIndex);
                if (atilanKart.get(1) == seri && atilanKart.get(2) > enBuyukKart) {
                    enBuyukKart = atilanKart.get(2);
                } else if (atilanKart.get(1) == seri && atilanKart.get(2) < enBuyukKart) {
                    // The gap is measured from the highest card of the suit played so far in the
                    // trick. Example: 10 then 7 gives 3 and a figure of 100 - (int)23.08 = 77.
                    int aralik = enBuyukKart - atilanKart.get(2);
                    if (aralik < enKucukAralik) {
                        enKucukAralik = aralik;
                    }
                }
                // Any trump in a trick led with this suit sets kozlandi, which makes kozsuzIhtimal
                // 0 for this whole computation.
                if (atilanKart.get(1) == koz) {
                    kozlayanOyuncular.add(atilanKart.get(0));
                    kozlananKartlar.add(atilanKart.get(2));
                    kozlandi = true;
                }
                // A seat recorded as trumping is dropped again when, in a later trick of this
                // suit, it plays neither the suit nor trump.
                if (kozlayanOyuncular.contains(atilanKart.get(0))
                        && atilanKart.get(1) != koz
                        && atilanKart.get(1) != seri) {
                    kozlayanOyuncular.remove(atilanKart.get(0));
                }
            }
            int ihtimal = 100 - (int) (enKucukAralik * aralikCarpan);
            if (ihtimal > aralikIhtimali) {
                aralikIhtimali = ihtimal;
            }
            // Needed even when the suit was not led, because then the inner loop never advanced
            // kartIndex.
            kartIndex = elSonu;
        }
        List<Integer> eldekiler = getEldekiKartlar(seri);
        List<Integer> cikanlar = cikanKartlar(seri);
        // Not-trumped figure: 0 once the suit has been trumped, else 100 minus 6.25 per card
        // played, held, or lead of this suit. Example: 3 played, 4 held and 2 leads give 100 -
        // (int)(9 × 6.25) = 100 - 56 = 44.
        int kozsuzIhtimal = !kozlandi ? 100 - (int) ((cikanlar.size() + eldekiler.size() + serininGelenHamlesi) * kartCarpan) : 0;
        // Forced to 100 when kalanKozSayisi() is 0 or equals this hand's trump count; otherwise
        // the not-trumped figure is used.
        int kozIhtimali = kozHamlesi != 0 && kozHamlesi - getEldekiKartlar(koz).size() != 0 ? kozsuzIhtimal : 100;
        ArrayList<List<Integer>> ihtimaller = new ArrayList<>();
        for (int kart : eldekiler) {
            // Counts values above the card, minus those in cikanKartlar. This seat's own higher
            // cards are not subtracted, so a card right under one's own top card reads 93, not
            // 100.
            int ustundekiler = 12 - kart;
            for (int cikan : cikanlar) {
                if (cikan > kart) {
                    ustundekiler--;
                }
            }
            // Entries follow the order of getEldekiKartlar(seri); the selectors treat the last
            // entry as the top card and the one before it as the second.
            ihtimaller.add(Arrays.asList(kart, 100 - (int) (ustundekiler * aralikCarpan), kozIhtimali, aralikIhtimali));
        }
        return ihtimaller;
    }

    private boolean aciktaDahaBuyuguVarMi(int seri, int kart) {
        // True only when the highest card in the acik list for this suit, its last entry, is above
        // the given card. An empty suit gives false.
        if (acikOyuncuEldekiKartlar.get(seri).size() > 0) {
            ArrayList<Integer> aciktakiler = acikOyuncuEldekiKartlar.get(seri);
            if (aciktakiler.get(aciktakiler.size() - 1) > kart) {
                return true;
            }
        }
        return false;
    }

    // açık oyuncunun bitirdiği (koz dışı) renkler
    private List<Integer> aciginCakarlari() {
        // Rebuilt on each call, so it reflects acikOyuncuEldekiKartlar as it stands when
        // AtilacakKartSec starts.
        List<Integer> cakarlar = new ArrayList<>();
        for (int seri = 0; seri < 4; seri++) {
            if (acikOyuncuEldekiKartlar.get(seri).size() == 0 && seri != getOyun().Oyun.getKOZ()) {
                cakarlar.add(seri);
            }
        }
        return cakarlar;
    }

    @Override
    public int IhaleHesap(int enKucukIhale, int enBuyukIhale, int suankiIhale) {
        // Every path below ends with IhaleHesapBitis for this seat, so the start/finish calls stay
        // paired on each return.
        getOyun().Oyun.IhaleHesapBaslangic(getID());
        // A trump already set marks a later bidding round. A pass stays a pass, a bid equal to the
        // current one stands, a stored maxIhale above the current bid is bid, and otherwise the
        // seat passes with -1.
        if (getKOZ() != -1 && getIhale() == -1) {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }
        if (getKOZ() != -1 && getIhale() == suankiIhale) {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }
        if (getKOZ() != -1 && maxIhale > suankiIhale) {
            setIhale(maxIhale);
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }
        if (getKOZ() != -1) {
            setIhale(-1);
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }
        olmayanSeri = false;
        for (int seri = 0; seri < 4; seri++) {
            if (getEldekiKartlar(seri).size() == 0) {
                olmayanSeri = true;
                break;
            }
        }
        // The trump is the suit KozSec picks from degerler. setKOZ below also sends every later
        // call of this deal into the branches above.
        int secilenKoz = KozSec();
        // KozHesap must run before YanSay. Java evaluates the sum left to right, and YanSay's 3-
        // and 4-trick credits depend on the KozBitimi flag that KozHesap sets.
        int tahmin = KozHesap(secilenKoz) + YanSay(secilenKoz);
        setKOZ(secilenKoz);
        // The seat two away, modulo 4.
        int esimiz = (getID() + 2) % 4;
        // If that seat holds the current bid and this estimate reaches it, no new bid is set.
        if (getOyun().Oyuncu.get(esimiz).getIhale() == suankiIhale && tahmin >= suankiIhale) {
        } else {
            // Otherwise a margin of 2 is added, and the result becomes the ceiling maxIhale.
            // Example: estimate 6 against current 7 gives ceiling 8 and a bid of 8. Estimate 9
            // against 5 bids 9 and keeps 11 for later rounds.
            tahmin += 2;
            // If even the ceiling does not beat the current bid, the bid and maxIhale are left as
            // they were.
            if (tahmin > suankiIhale) {
                maxIhale = tahmin;
                if (tahmin - 2 > suankiIhale) {
                    setIhale(tahmin - 2);
                } else if (getOyun().Oyun.getArttirma() == 0 && getOyun().Oyun.getDonmeSayisi() == getID() && tahmin >= 9) {
                    setIhale(tahmin - 1);
                } else {
                    setIhale(tahmin);
                }
            }
        }
        getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
        return getIhale();
    }

    // en çok kartı (eşitlikte değeri yüksek) olan renk
    private int KozSec() {
        // degerler[s][0] is the primary key and [1] the tie-break. The strict comparisons keep the
        // lower suit index on a full tie.
        int secilen = 0;
        for (int seri = 1; seri < 4; seri++) {
            if (degerler[secilen][0] < degerler[seri][0]
                    || degerler[secilen][0] == degerler[seri][0] && degerler[secilen][1] < degerler[seri][1]) {
                secilen = seri;
            }
        }
        return secilen;
    }

    /**
     * Estimates tricks with suit seri as trump. kafa counts unbroken top cards from 12 downward.
     * If three missing cards per kafa cover every missing card, the whole suit length is returned
     * and KozBitimi set. Otherwise the lowest kafa × 3 missing cards are dropped and each lower
     * run of held cards scores its length minus a third per missing card above it.
     */
    @Override
    public int KozHesap(int seri) {
        ArrayList<Integer> seriKartlari = getEldekiKartlar().get(seri);
        ArrayList<Integer> eksikKartlar = new ArrayList<>();
        for (int kart = 0; kart < 13; kart++) {
            if (!seriKartlari.contains(kart)) {
                eksikKartlar.add(kart);
            }
        }
        int kartSayisi = seriKartlari.size();
        int eksikSayisi = eksikKartlar.size();
        //yukarıdan kesintisiz giden kartlar
        int kart = 12;
        int kafa = 0;
        // The run also stops once the value drops below the number of missing cards. Example:
        // holding 12, 11, 10 stops at 9 if it is not held, giving kafa 3.
        while (kart >= eksikSayisi && seriKartlari.contains(kart)) {
            kart--;
            kafa++;
        }
        kafaSayi = kafa;
        // Each top card absorbs three missing cards. Example: kafa 3 absorbs up to 9, so a suit
        // with 7 missing values returns its full length.
        int silinecek = (int) (kafa * 3.0F);
        if (silinecek < eksikKartlar.size()) {
            for (int j = 0; j < silinecek; j++) {
                // eksikKartlar was filled upward from 0, so removing index 0 repeatedly drops the
                // lowest missing values.
                eksikKartlar.remove(0);
            }
            float toplam = 0.0F;
            boolean grupVar = false;
            int grup = 0;
            int bosluk = 0;
            // Scans from just below the top run down to -1. -1 is never held, so it closes a run
            // that reaches card 0. Example: holding 12, 8, 7, 6 gives kafa 1 and drops missing 0
            // to 2. Gaps 11, 10, 9 then precede the run 8, 7, 6, which scores 3 - 3 × 0.33333334 ≈
            // 2, so 1 + 2 = 3 is returned.
            for (int k = 12 - kafa; k >= -1; k--) {
                if (seriKartlari.contains(k)) {
                    grup++;
                    grupVar = true;
                } else if (grupVar) {
                    // A run closes at the first non-held value; bosluk restarts at 1, counting
                    // that value as the first gap of the next run.
                    toplam += grup - bosluk * 0.33333334F;
                    grupVar = false;
                    grup = 0;
                    bosluk = 1;
                } else if (eksikKartlar.contains(k) && !grupVar) {
                    // Only missing cards still in eksikKartlar widen a gap, so the low ones
                    // dropped earlier cost nothing.
                    bosluk++;
                }
            }
            // toplam is truncated only after all runs are summed, so negative run scores can
            // cancel positive ones before the cut.
            return kafa + (int) toplam;
        }
        eksikKartlar.clear();
        // Stays true until YeniOyunHazirlik, so a YanSay call after this sees it.
        KozBitimi = true;
        return kartSayisi;
    }

    // koz dışı renklerden beklenen el sayısı
    private int YanSay(int koz) {
        // Each side suit earns one tier at most. 4 or 3 tricks need KozBitimi and a degerler[s][1]
        // at least the Ayar.KartDeger sum of values 12 down to 9, or down to 10. 2 needs at most 5
        // cards and at least the worth of 12 and 11. 1 goes to shorter suits with smaller top-card
        // sums, or to any suit worth at least value 12 alone.
        int yanEl = 0;
        for (int seri = 0; seri < 4; seri++) {
            if (seri != koz) {
                if (degerler[seri][1] >= Ayar.KartDeger[12] + Ayar.KartDeger[11] + Ayar.KartDeger[10] + Ayar.KartDeger[9]
                        && KozBitimi) {
                    yanEl += 4;
                } else if (degerler[seri][1] >= Ayar.KartDeger[12] + Ayar.KartDeger[11] + Ayar.KartDeger[10] && KozBitimi) {
                    yanEl += 3;
                } else if (degerler[seri][0] <= 5 && degerler[seri][1] >= Ayar.KartDeger[12] + Ayar.KartDeger[11]) {
                    yanEl += 2;
                } else if (degerler[seri][0] <= 5 && degerler[seri][1] >= Ayar.KartDeger[11] + Ayar.KartDeger[10]
                        || degerler[seri][0] <= 4 && degerler[seri][1] >= Ayar.KartDeger[11] + Ayar.KartDeger[9]
                        || degerler[seri][0] <= 3 && degerler[seri][1] >= Ayar.KartDeger[11] + Ayar.KartDeger[8]
                        || degerler[seri][1] >= Ayar.KartDeger[12]) {
                    yanEl++;
                }
            }
        }
        return yanEl;
    }
}
