/*
 * Picks which card this player plays in each trick and how much it bids, working from the cards in
 * hand and the game's record of played cards. AtilacakKartSec handles following a led suit. It
 * hands off to secIlkKart when leading, to secKoz when void and to secSonKart when playing last,
 * and these lean on hesaplaIhtimallerDenizi, which scores each held card from the played-card
 * history. IhaleHesap picks a trump with KozSec and sets aside four cards with
 * gomulecekKartlariSec. It estimates tricks with KozHesap plus YanSay, then restores the hand from
 * EldekiKartlarYedek, leaving the four chosen cards in GomulecekKartlar for kozGom to hand to the
 * game.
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

public class UcluIhaleOyuncu extends OyuncuAbstract {

    /**
     * Length of the unbroken run of top trumps found by the last KozHesap call.
     */
    private int kafaSayi = 0;

    /**
     * Set true by KozHesap when three ranks per top card cover all missing trump ranks; only
     * YeniOyunHazirlik clears it.
     */
    private boolean KozBitimi = false;

    /**
     * True when IhaleHesap finds a suit with no cards in hand before choosing a trump.
     */
    private boolean olmayanSeri = false;

    /**
     * Highest bid this player computed in the current deal, -1 while none; later IhaleHesap calls
     * raise to it as long as it beats the current bid.
     */
    private int maxIhale = -1;

    /**
     * Per-suit copies of the hand taken before four cards are removed; IhaleHesap puts the hand
     * back from these copies.
     */
    private ArrayList<ArrayList<Integer>> EldekiKartlarYedek = new ArrayList<>();

    /**
     * Four [suit, rank] pairs taken out of the hand during bidding; kozGom passes this list to the
     * game.
     */
    public ArrayList<ArrayList<Integer>> GomulecekKartlar = new ArrayList<>();

    public UcluIhaleOyuncu(Oyun oyun) {
        super(oyun);
    }

    /**
     * Clears the per-deal bidding state. GomulecekKartlar and EldekiKartlarYedek are not cleared
     * here because gomulecekKartlariSec replaces both each time it runs.
     */
    @Override
    public void YeniOyunHazirlik() {
        super.YeniOyunHazirlik();
        kafaSayi = 0;
        KozBitimi = false;
        olmayanSeri = false;
        maxIhale = -1;
    }

    /**
     * Decides the card to play and always returns true. Hand lists are read with index 0 as the
     * lowest rank and the last index as the highest, and yerEnBuyuk() gives the table's top card
     * as [suit, rank].
     */
    @Override
    public boolean AtilacakKartSec() {
        int renk;
        int index;
        ArrayList<List<Integer>> yerdekiler = getOyun().Oyun.getYerdekiKartlar();
        // An empty table means this player leads the trick.
        if (yerdekiler.size() == 0) {
            secIlkKart();
            return true;
        }
        yerdekiler = getOyun().Oyun.getYerdekiKartlar();
        // The led suit is the suit of the first card on the table.
        renk = yerdekiler.get(0).get(1);
        int[] enBuyuk;
        // A single card of the led suit is forced, and a void goes to secKoz for trump or discard.
        if (getEldekiKartlar(renk).size() == 1) {
            setSecilenKart(renk, getEldekiKartlar(renk).get(0));
            return true;
        } else {
            if (getEldekiKartlar(renk).size() == 0) {
                secKoz();
                return true;
            } else {
                // The table already holding one card per other player means this player plays
                // last.
                if (yerdekiler.size() == getOyun().Oyun.getOYUNCUSAYISI() - 1) {
                    secSonKart(renk);
                    return true;
                } else {
                    enBuyuk = yerEnBuyuk();
                    // When the table's top card is a trump and the led suit is not trump, no card
                    // of the led suit can win, so the lowest is played.
                    if (enBuyuk[0] != renk) {
                        if (enBuyuk[0] == getOyun().Oyun.getKOZ()) {
                            setSecilenKart(renk, getEldekiKartlar(renk).get(0));
                            return true;
                        }
                    }
                    // Even our highest card of the led suit is below the table's top rank, so the
                    // lowest is played.
                    if (getEldekiKartlar(renk).get(getEldekiKartlar(renk).size() - 1) < enBuyuk[1]) {
                        setSecilenKart(renk, getEldekiKartlar(renk).get(0));
                        return true;
                    } else {
                        // Entries follow hand order, so size-1 is our highest card and size-2 the
                        // second highest; both exist because one-card and void cases returned
                        // above. With aralikCarpan 100/13, chances step 100, 93, 85, 77 as
                        // unplayed higher ranks go 0, 1, 2, 3.
                        ArrayList<List<Integer>> ihtimaller = hesaplaIhtimallerDenizi((float) (100.0 / 13.0), (float) (100.0 / 16.0), renk, getOyun().Oyun.getKOZ());
                        int seriDonme = seriDonmeSayi(renk);
                        // En büyük kart yeterince sağlamsa onu at
                        if (((ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(1) == 100 && ihtimaller.get(getEldekiKartlar(renk).size() - 2).get(1) == 93) || (seriDonme > 0 && seriDonme < 4 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(1) == 100))
                                && (ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(2) > 30)
                                && (ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(3) < 70)) {
                            setSecilenKart(renk, ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(0));

                            return true;
                        } else if (seriDonme == 0 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(1) == 100 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(2) > 65 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(3) < 70) {
                            // İkinci büyük kart da yerdekini geçiyorsa önce onu at
                            if (ihtimaller.get(getEldekiKartlar(renk).size() - 2).get(0) > enBuyuk[1]) {
                                // The second-highest card also beats the table, so it is played
                                // and the top card is kept for later.
                                setSecilenKart(renk, ihtimaller.get(getEldekiKartlar(renk).size() - 2).get(0));
                                return true;
                            }
                            setSecilenKart(renk, ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(0));
                            return true;
                        } else if (ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(1) > 80 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(2) > 30 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(3) < 70) {
                            // A chance above 80 allows up to two unplayed higher ranks. Example:
                            // holding 12 and 11 gives 11 a chance of 93, since 12 counts once as
                            // our own.
                            if (ihtimaller.get(getEldekiKartlar(renk).size() - 2).get(0) > enBuyuk[1]) {
                                setSecilenKart(renk, ihtimaller.get(getEldekiKartlar(renk).size() - 2).get(0));
                            } else {
                                setSecilenKart(renk, ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(0));
                            }
                            return true;
                        }

                        // Yerdekini geçen en küçük kart, geçemiyorsa en küçük kart
                        index = 0;
                        // index stays 0, the lowest card, when no held card tops the table's rank.
                        for (int i = 0; i < getEldekiKartlar().get(renk).size(); i++) {
                            if (getEldekiKartlar().get(renk).get(i) > enBuyuk[1]) {
                                index = i;
                                break;
                            }
                        }
                        setSecilenKart(renk, getEldekiKartlar().get(renk).get(index));
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Chooses a lead, trying in order: a trump run for the bidder, a certain top trump, drawing
     * trumps when only trumps remain, then side suits by their certainty class, and finally the
     * lowest card of the first held side suit.
     */
    private boolean secIlkKart() {

        int koz = getOyun().Oyun.getKOZ();

        // Under Ayar.kozKural 1, the bidder continues the descending trump run via kozBitir1, but
        // only while kalanKozSayisi() differs from its own trump count.
        if (Ayar.kozKural == 1 && getOyun().Oyun.getIhaleci() == getID() && kalanKozSayisi() != getEldekiKartlar(koz).size() && kozBitir1()) return true;

        float aralikCarpan = (float) (100.0 / 13.0);
        float kartCarpan = (float) (100.0 / 16.0);
        // Scores for the trump suit itself; ihtimaller.get(0) is the lowest trump and the last
        // entry the highest.
        ArrayList<List<Integer>> ihtimaller = hesaplaIhtimallerDenizi(aralikCarpan, kartCarpan, koz, getOyun().Oyun.getKOZ());
        // Under kozKural 0, or once getkozCikti() is true, the bidder or a holder of a single
        // trump leads its top trump if that trump scores 100.
        if ((Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti()) && (getOyun().Oyun.getIhaleci() == getID() || getEldekiKartlar(koz).size() == 1) && kalanKozSayisi() != getEldekiKartlar(koz).size() && kozBitir0(koz, ihtimaller)) return true;
        // Eldeki kartların hepsi kozsa koz çek
        if (getEldekiKartlar(koz).size() == getOyun().Oyun.getMAXELSAYISI() - getOyun().Oyun.getOynananElSayisi() && kozCek()) return true;

        // Indexed by suit 0 to 3, with empty lists for the trump and for void suits.
        ArrayList<ArrayList<List<Integer>>> ihtimallerRenk = hesaplaIhtimallerDenizi(aralikCarpan, kartCarpan, getOyun().Oyun.getKOZ());

        // Koz dışındaki üç renk rastgele sırayla
        Random rn = new Random();
        Set<Integer> yanRenkler = new LinkedHashSet<>();
        do {
            int renk = rn.nextInt(4);
            if (renk != getOyun().Oyun.getKOZ()) yanRenkler.add(renk);
        } while (yanRenkler.size() < 3);

        ArrayList<Integer> guvenliRenkler = new ArrayList<>();
        ArrayList<Integer> riskliRenkler = new ArrayList<>();
        ArrayList<Integer> kartliRenkler = new ArrayList<>();// Elde bulunan renkler
        // kartliRenkler gets every held side suit. guvenliRenkler gets those with a certain top
        // card, kozIhtimali >= 30 and aralikIhtimali < 70. riskliRenkler gets those with a certain
        // top card and kozIhtimali 0 or aralikIhtimali >= 70. A kozIhtimali from 1 to 29 lands in
        // neither.
        for (Integer yanRenk : yanRenkler) {
            if (ihtimallerRenk.get(yanRenk).size() == 0) continue;
            kartliRenkler.add((yanRenk));
            if (ihtimallerRenk.get(yanRenk).get(ihtimallerRenk.get(yanRenk).size() - 1).get(1) == 100) {
                if (ihtimallerRenk.get(yanRenk).get(ihtimallerRenk.get(yanRenk).size() - 1).get(2) == 0) {
                    riskliRenkler.add(yanRenk);
                } else if (ihtimallerRenk.get(yanRenk).get(ihtimallerRenk.get(yanRenk).size() - 1).get(2) >= 30) {
                    if (ihtimallerRenk.get(yanRenk).get(ihtimallerRenk.get(yanRenk).size() - 1).get(3) < 70) {
                        guvenliRenkler.add(yanRenk);
                    } else
                        riskliRenkler.add(yanRenk);
                }
            }
        }

        // Once we hold all remaining trumps, this leads the top card of guvenliRenkler.get(0), the
        // first sure side suit in draw order.
        if (guvenliRenkler.size() > 0 && (getEldekiKartlar(koz).size() - kalanKozSayisi()) == 0) {
            int renk = guvenliRenkler.get(0);
            setSecilenKart(renk, ihtimallerRenk.get(renk).get(ihtimallerRenk.get(renk).size() - 1).get(0));
            return true;
        }

        // hepsiTekli stays true only if every held side suit is a singleton. Then the bidder runs a
        // certain top trump first, and with a single trump only when that trump is certain.
        if (guvenliRenkler.size() == kartliRenkler.size() || (guvenliRenkler.size() > 0 && (getEldekiKartlar(koz).size() - kalanKozSayisi()) == 0)) {
            boolean hepsiTekli = true;
            for (int i = 0; i < kartliRenkler.size(); i++) {
                if (getEldekiKartlar(kartliRenkler.get(i)).size() != 1) {
                    hepsiTekli = false;
                    break;
                }
            }
            if (hepsiTekli
                    && (getEldekiKartlar(koz).size() != 1
                    || (getEldekiKartlar(koz).size() == 1 && ihtimaller.get(0).get(1) == 100)
            )
                    && getOyun().Oyun.getIhaleci() == getID()
                    && (Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti())
                    && kozBitir0(koz, ihtimaller)) return true;
            // Either every held side suit is sure, or all remaining trumps are ours. The first
            // held side suit in draw order then leads its top card, and in the second case that
            // suit need not be sure.
            int renk = kartliRenkler.get(0);
            setSecilenKart(renk, ihtimallerRenk.get(renk).get(ihtimallerRenk.get(renk).size() - 1).get(0));
            return true;
        }

        // A risky suit leads its second-highest card so its top card stays in hand; a risky suit
        // with one card falls through to the later steps.
        if (riskliRenkler.size() > 0) {
            boolean hepsiTekli = true;
            for (int i = 0; i < kartliRenkler.size(); i++) {
                if (getEldekiKartlar(kartliRenkler.get(i)).size() != 1) {
                    hepsiTekli = false;
                    break;
                }
            }
            if (hepsiTekli
                    && (getEldekiKartlar(koz).size() != 1
                    || (getEldekiKartlar(koz).size() == 1 && ihtimaller.get(0).get(1) == 100)
            )
                    && getOyun().Oyun.getIhaleci() == getID()
                    && (Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti())
                    && kozBitir0(koz, ihtimaller)) return true;
            int renk = riskliRenkler.get(0);
            if (getEldekiKartlar(renk).size() > 1) {
                setSecilenKart(renk, getEldekiKartlar(renk).get(getEldekiKartlar(renk).size() - 2));
                return true;
            }
        }

        // Collects held side suits that are not sure and whose top card scores from 76 to 99,
        // meaning one to three unplayed higher ranks.
        ArrayList<Integer> cokIhtimalliRenkler = new ArrayList<>();
        for (Integer yanRenk : yanRenkler) {
            if (kartliRenkler.contains(yanRenk) && !guvenliRenkler.contains(yanRenk)) {
                if (ihtimallerRenk.get(yanRenk).get(ihtimallerRenk.get(yanRenk).size() - 1).get(1) > 75
                        && ihtimallerRenk.get(yanRenk).get(ihtimallerRenk.get(yanRenk).size() - 1).get(1) < 100
                ) cokIhtimalliRenkler.add(yanRenk);
            }
        }
        if (cokIhtimalliRenkler.size() > 0) {
            int renk = cokIhtimalliRenkler.get(0);
            if (getEldekiKartlar(renk).size() > 1) {
                setSecilenKart(renk, getEldekiKartlar(renk).get(getEldekiKartlar(renk).size() - 2));
                return true;
            }
        }
        // Otherwise the first held side suit outside guvenliRenkler leads its second-highest card,
        // or its only card.
        for (Integer yanRenk : yanRenkler) {
            if (kartliRenkler.contains(yanRenk) && !guvenliRenkler.contains(yanRenk)) {
                if (getEldekiKartlar(yanRenk).size() > 2) {
                    setSecilenKart(yanRenk, getEldekiKartlar(yanRenk).get(getEldekiKartlar(yanRenk).size() - 2));
                    return true;
                }
                if (getEldekiKartlar(yanRenk).size() == 2) {
                    setSecilenKart(yanRenk, getEldekiKartlar(yanRenk).get(getEldekiKartlar(yanRenk).size() - 2));
                    return true;
                }
                if (getEldekiKartlar(yanRenk).size() == 1) {
                    setSecilenKart(yanRenk, getEldekiKartlar(yanRenk).get(getEldekiKartlar(yanRenk).size() - 1));
                    return true;
                }
            }
        }

        // Starts from the trump so that, if every side suit is empty, the lowest trump is led.
        int renk = getOyun().Oyun.getKOZ();
        // Kartı olan ilk rengin en küçük kartı
        for (Integer yanRenk : yanRenkler) {
            if (getEldekiKartlar().get(yanRenk).size() != 0) {
                renk = yanRenk;
                break;
            }
        }
        setSecilenKart(renk, getEldekiKartlar().get(renk).get(0));
        return true;
    }

    /**
     * Leads a trump and returns false only when none are held, letting the caller try the next
     * option. A lone trump is played as is; otherwise the top trump is played when ustuVarMi
     * reports nothing above it, and the second-highest when it does.
     */
    private boolean kozCek() {
        int koz = getOyun().Oyun.getKOZ();
        if (getEldekiKartlar(koz).size() == 0) return false;
        if (getEldekiKartlar().get(koz).size() == 1) {
            setSecilenKart(koz, getEldekiKartlar(koz).get(0));
            return true;
        }
        // The highest held trump is checked against higher unseen ranks.
        boolean ustuVar = ustuVarMi(koz, getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 1));
        if (!ustuVar) {
            setSecilenKart(koz, getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 1));
            return true;
        } else {
            setSecilenKart(koz, getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 2));
            return true;
        }
    }

    /**
     * Leads the highest trump only when its chance is 100, that is, when no unplayed higher trump
     * rank exists. An empty table returns false.
     */
    private boolean kozBitir0(int koz, ArrayList<List<Integer>> ihtimaller) {
        if (ihtimaller.size() == 0) return false;
        if (ihtimaller.get(ihtimaller.size() - 1).get(1) == 100) {
            setSecilenKart(koz, ihtimaller.get(ihtimaller.size() - 1).get(0));
            return true;
        } else return false;
    }

    /**
     * Continues a descending run of trumps led from the first trick (12, then 11, and so on). Each
     * trick's lead is read at index times the player count. Example: tricks led with 12 and 11
     * leave kart = 10, which is played only if held. Before any trick, 12, 11 and 10 must all be in
     * hand.
     */
    private boolean kozBitir1() {

        int index = 0;
        int kart = 12;
        // Walks completed tricks from the first and stops at the first lead that is not trump of
        // the expected rank kart.
        while (index < getOyun().Oyun.getOynananElSayisi()) {
            if (getOyun().Oyun.getAtilanKartlar().get(index * getOyun().Oyun.getOYUNCUSAYISI()).get(1) == getKOZ() && getOyun().Oyun.getAtilanKartlar().get(index * getOyun().Oyun.getOYUNCUSAYISI()).get(2) == kart) {
                index++;
                kart--;
            } else {
                break;
            }
        }

        // A trick that broke the run means the run cannot continue.
        if (index != getOyun().Oyun.getOynananElSayisi()) {
            return false;
        }
        if (index == 0 && !getEldekiKartlar(getKOZ()).containsAll(Arrays.asList(12, 11, 10))) {
            return false;
        }

        // The next rank of the run must be in hand; otherwise another step takes over.
        if (getEldekiKartlar().get(getKOZ()).indexOf(kart) == -1) {
            return false;
        }
        setSecilenKart(getKOZ(), kart);
        return true;
    }

    /**
     * Plays last in the trick. It is sent to secKoz when void in the led suit, or when the led
     * suit is the trump.
     */
    private boolean secSonKart(int renk) {
        if (getEldekiKartlar().get(renk).size() == 0 || renk == getOyun().Oyun.getKOZ()) {
            secKoz();
            return true;
        }
        int[] enBuyuk = yerEnBuyuk();
        int index = 0;
        // Once the table's top card is a trump, following the side suit cannot win, so the lowest
        // card is given.
        if (enBuyuk[0] == getOyun().Oyun.getKOZ()) {
            setSecilenKart(renk, getEldekiKartlar(renk).get(0));
            return true;
        }
        // Yerdekini geçen en küçük kart
        for (int i = 0; i < getEldekiKartlar().get(renk).size(); i++) {
            if (getEldekiKartlar().get(renk).get(i) > enBuyuk[1]) {
                index = i;
                break;
            }
        }
        setSecilenKart(renk, getEldekiKartlar().get(renk).get(index));
        return true;
    }

    /**
     * Void in the led suit. deger is a rank, and it defaults to the lowest trump.
     */
    private boolean secKoz() {

        int koz = getOyun().Oyun.getKOZ();
        if (getEldekiKartlar().get(koz).size() != 0) {
            int[] enBuyuk = yerEnBuyuk();
            int deger;
            // A table with no trump on top is won by any trump, so the lowest trump is played.
            if (enBuyuk[0] != koz) {
                setSecilenKart(koz, getEldekiKartlar().get(koz).get(0));
                return true;
            } else {
                // Yerdeki en büyük kozu geçen en küçük koz
                deger = getEldekiKartlar().get(koz).get(0);
                for (int i = 0; i < getEldekiKartlar().get(koz).size(); i++) {
                    if (getEldekiKartlar().get(koz).get(i) > enBuyuk[1]) {
                        deger = getEldekiKartlar().get(koz).get(i);
                        break;
                    }
                }
                setSecilenKart(koz, deger);
                return true;
            }

        } else {
            // With no trumps, a card is discarded from the longest side suit, the three taken in
            // random order.
            Random rn = new Random();
            Set<Integer> yanRenkler = new LinkedHashSet<>();
            do {
                int renk = rn.nextInt(4);
                if (renk != getOyun().Oyun.getKOZ()) yanRenkler.add(renk);
            } while (yanRenkler.size() < 3);
            // Starting from suit 0's length with strict comparison, ties keep suit 0 or the
            // first-drawn longer suit. If suit 0 is the trump its count is 0, so any held side
            // suit replaces it.
            int enCokKart = getEldekiKartlar().get(0).size();
            int secilenRenk = 0;
            for (Integer renk : yanRenkler) {
                if (getEldekiKartlar().get(renk).size() > enCokKart) {
                    enCokKart = getEldekiKartlar().get(renk).size();
                    secilenRenk = renk;
                }
            }
            setSecilenKart(secilenRenk, getEldekiKartlar().get(secilenRenk).get(0));
            return true;
        }

    }

    // Koz dışındaki, elde bulunan her renk için ihtimalleri hesaplar
    private ArrayList<ArrayList<List<Integer>>> hesaplaIhtimallerDenizi(float aralikCarpan, float kartCarpan, int koz) {
        ArrayList<List<Integer>> ihtimaller;
        // List index is the suit, so callers read a suit's table with get(renk).
        ArrayList<ArrayList<List<Integer>>> ihtimalListesi = new ArrayList<>(4);
        for (int renk : Arrays.asList(0, 1, 2, 3)) {
            if (getOyun().Oyun.getKOZ() == renk || getEldekiKartlar(renk).size() == 0) {
                ihtimalListesi.add(new ArrayList<>());
                continue;
            }
// Hesapla
            ihtimaller = hesaplaIhtimallerDenizi(aralikCarpan, kartCarpan, renk, koz);
            ihtimalListesi.add(ihtimaller);
        }
        return ihtimalListesi;
    }

    /**
     * Returns one entry per held card of renk, in hand order: [rank, chance, kozIhtimali,
     * aralikIhtimali]. The chance is 100 - (int)(ustundekiler*aralikCarpan), where ustundekiler
     * counts higher ranks not yet played, our own included. With aralikCarpan = 100/13,
     * ustundekiler 0 gives 100, 1 gives 93 and 2 gives 85.
     */
    private ArrayList<List<Integer>> hesaplaIhtimallerDenizi(float aralikCarpan, float kartCarpan, int renk, int koz) {
        int kozBakiyesi = kalanKozSayisi(); // Kalan koz sayısı
        ArrayList<List<Integer>> ihtimaller = new ArrayList<>();
        int serininGelenHamlesi = 0;
        int aralikIhtimali = 0;
        // Ranks and player ids of trumps seen in blocks led in renk.
        Set<Object> kozlananKartlar = new LinkedHashSet<Object>();
        Set<Object> kozlayanOyuncular = new LinkedHashSet<Object>();

        int i = 0;
        // Played cards are read in blocks of one card per player, one block per trick, the same
        // stride kozBitir1 uses. The first entry of a block is its lead.
        int oyuncuSayisi = getOyun().Oyun.getOYUNCUSAYISI();
// kozlayanOyuncular, kozlananKartlar, serininGelenHamlesi ve aralikIhtimali hesaplanır
        int kozlandi = 0;
        // Only complete blocks are read, so cards of an unfinished trick are ignored.
        while (i + oyuncuSayisi <= getOyun().Oyun.getAtilanKartlar().size()) {

            int elSonu = i + oyuncuSayisi;
            int enBuyukKart = 0;
            int enKucukAralik = 12;
            boolean seriAcildi = getOyun().Oyun.getAtilanKartlar().get(i).get(1) == renk;
            // Only blocks led in renk are scanned. serininGelenHamlesi counts how often renk was
            // led, and trumps are recorded only from those blocks.
            if (seriAcildi) {
                serininGelenHamlesi++;
                enBuyukKart = getOyun().Oyun.getAtilanKartlar().get(i).get(2);
            }
// Rengin en büyük kartı ve altındaki kartlarla en küçük farkı
            while (seriAcildi && i < elSonu) {
                if (getOyun().Oyun.getAtilanKartlar().get(i).get(1) == renk && getOyun().Oyun.getAtilanKartlar().get(i).get(2) > enBuyukKart) {
                    enBuyukKart = getOyun().Oyun.getAtilanKartlar().get(i).get(2);
                } else if (getOyun().Oyun.getAtilanKartlar().get(i).get(1) == renk && getOyun().Oyun.getAtilanKartlar().get(i).get(2) < enBuyukKart) {
                    if (enBuyukKart - getOyun().Oyun.getAtilanKartlar().get(i).get(2) < enKucukAralik) {
                        enKucukAralik = enBuyukKart - getOyun().Oyun.getAtilanKartlar().get(i).get(2);
                    }
                }
                // Any trump in a renk-led block sets kozlandi, which later keeps kozIhtimali at 0
                // unless the trump-count override applies.
                if (getOyun().Oyun.getAtilanKartlar().get(i).get(1) == getOyun().Oyun.getKOZ()) {
                    kozlayanOyuncular.add(getOyun().Oyun.getAtilanKartlar().get(i).get(0));
                    kozlananKartlar.add(getOyun().Oyun.getAtilanKartlar().get(i).get(2));
                    kozlandi = 1;
                }
                if (kozlayanOyuncular.contains(getOyun().Oyun.getAtilanKartlar().get(i).get(0)) && getOyun().Oyun.getAtilanKartlar().get(i).get(1) != getOyun().Oyun.getKOZ() && getOyun().Oyun.getAtilanKartlar().get(i).get(1) != renk) {
                    kozlayanOyuncular.remove(getOyun().Oyun.getAtilanKartlar().get(i).get(0));

                }
                i = i + 1;
            }

            // enKucukAralik is the smallest gap below the block's highest renk card. If no lower
            // renk card fell, it stays 12 and puan = 100 - (int)(12*aralikCarpan) = 8; a gap of 1
            // gives 93. aralikIhtimali keeps the largest puan over all blocks.
            int puan = 100 - (int) (enKucukAralik * aralikCarpan);
            if (puan > aralikIhtimali) aralikIhtimali = puan;

            // Blocks not led in renk skip the inner loop, so this jump is what moves i to the next
            // block.
            i = elSonu;

        }

        List<Integer> eldekiler = getEldekiKartlar(renk);
        List<Integer> cikanlar = cikanKartlar(renk);
        int kozIhtimali = 0;
        // Only when no trump fell on a renk lead, fewer renk cards left unseen raise the value.
        // Example: 3 played, 4 held, led once gives 100 - (int)(6.25*8) = 50.
        if (kozlandi == 0) kozIhtimali = 100 - (int) (kartCarpan * (cikanlar.size() + eldekiler.size() + serininGelenHamlesi));

        // When kalanKozSayisi() is 0 or equals our trump count, kozIhtimali becomes 100 even if a
        // trump fell earlier.
        if (kozBakiyesi == 0 || kozBakiyesi - getEldekiKartlar(koz).size() == 0) kozIhtimali = 100;

        int ustundekiler = 1;
        for (int kart : eldekiler) {
            // Starts from every rank above kart and subtracts the played ones; held higher cards
            // stay counted.
            ustundekiler = 12 - kart;
            for (int cikan : cikanlar) if (cikan > kart) ustundekiler -= 1;
            ihtimaller.add(Arrays.asList(kart, 100 - (int) (ustundekiler * aralikCarpan), kozIhtimali, aralikIhtimali));
        }
        return ihtimaller;
    }


    //--------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int IhaleHesap(int enKucukIhale, int enBuyukIhale, int suankiIhale) {
        getOyun().Oyun.IhaleHesapBaslangic(getID());
        int sayi = 0;

        // A player that has already passed keeps passing.
        if (getKOZ() != -1 && getIhale() == -1) {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }

        if (getKOZ() != -1 && getIhale() == suankiIhale) {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }

        // Example: first estimate 10 against a bid of 6 opens at 8. Facing 9 later, it raises to
        // maxIhale 10, and facing 10 it passes.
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
        for (int renk = 0; renk < 4; renk++) {
            if (getEldekiKartlar(renk).size() == 0) {
                olmayanSeri = true;
                break;
            }
        }
        // The trump is stored before the estimate so later calls skip straight to the early
        // returns above.
        sayi = KozSec();
        setKOZ(sayi);
        // Removes four cards from the hand, so the estimate below counts only what remains after
        // setting them aside.
        gomulecekKartlariSec(sayi);
        sayi = KozHesap(sayi) + YanSay(sayi);
        // The estimate is an int, so a count of exactly 7 becomes 8.
        if (sayi >= 7 && sayi < 8) {
            sayi = 8;
        }
        // When the estimate does not beat the current bid, no new bid is set and getIhale() is
        // returned as it stands.
        if (sayi > suankiIhale) {
            maxIhale = sayi;
            if (sayi - 2 > suankiIhale) {
                setIhale((sayi - 2));
            } else {
                // Example: estimate 9 with current bid 7 fails the opening test, 9 - 2 = 7. Under
                // these game conditions, with 9 at least enKucukIhale + 2, it bids 8; otherwise it
                // bids 9.
                if (getOyun().Oyun.getArttirma() == 0 && getOyun().Oyun.getDonmeSayisi() == getID() && sayi >= enKucukIhale + 2) {
                    setIhale(sayi - 1);
                } else {
                    setIhale(sayi);
                }
            }
        }
        // Restores the full hand that gomulecekKartlariSec trimmed.
        setEldekiKartlar(EldekiKartlarYedek);
        getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
        return getIhale();
    }

    private int KozSec() {
        // degerler'i en yüksek renk koz olur
        int index = 0;
        for (int i = 1; i < 4; i++) {
            // Picks the suit with the highest degerler[i][0], using degerler[i][1] to break ties;
            // a full tie keeps the lower index.
            if (degerler[index][0] < degerler[i][0] || (degerler[index][0] == degerler[i][0] && degerler[index][1] < degerler[i][1])) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Estimates trump tricks as the unbroken top run plus group credit for lower ranks, where each
     * top card cancels three missing ranks. Example: holding 12,7,6,5 gives kafa 1; missing 0,1,2
     * are dropped, and the 7-6-5 group after four gaps adds (int)(3 - 4/3) = 1, returning 2.
     */
    @Override
    public int KozHesap(int renk) {
        ArrayList<Integer> seriKartlari = getEldekiKartlar().get(renk);
        ArrayList<Integer> eksikKartlar = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            if (!seriKartlari.contains(i)) eksikKartlar.add(i);
        }
        int kartSayisi = seriKartlari.size();
        int eksikSayisi = eksikKartlar.size();

// Üstten kesintisiz gelen kafa kartları say
        int kafa = 0;
        int kart = 12;
        // The run stops once kart falls below the number of missing ranks, so a short suit cannot
        // claim more top cards than its length allows.
        while (kart >= eksikSayisi) {
            if (seriKartlari.contains(kart)) {
                kafa++;
                kart--;
            } else break;
        }
        kafaSayi = kafa;
        int silinecek = (int) (kafa * 3.0F);

        // When the cancelled ranks cover all missing ones, every held trump counts as a trick and
        // the group scoring is skipped.
        boolean atis = silinecek < eksikKartlar.size();

        if (atis) {
            for (int i = 0; i < silinecek; i++) {
                eksikKartlar.remove(0);
            }
        } else {
            eksikKartlar.clear();
        }
        if (!atis) {
            KozBitimi = true;
            return kartSayisi;
        }

        float toplam = 0;
        int grupVar = 0;
        int grup = 0;
        int bosluk = 0;

        // Goes down to -1 so a group reaching rank 0 still closes. Each group adds its size minus
        // 1/3 per preceding missing rank; ranks already drawn out are not gaps. bosluk restarts
        // at 1 because the closing rank is itself a gap.
        for (int i = 12 - kafa; i >= -1; i--) {
            if (seriKartlari.contains(i)) {
                grup += 1;
                grupVar = 1;
            } else if (grupVar == 1) {
                toplam = toplam + (grup - bosluk * 0.33333334F);
                grupVar = 0;
                grup = 0;
                bosluk = 1;
            } else if (eksikKartlar.contains(i)) {
                if (grupVar == 0) bosluk += 1;
            }
        }

        return kafa + (int) toplam;

    }

    // Koz dışındaki renklerden beklenen el sayısı
    private int YanSay(int renk) {

        int sayi = 0;
        float toplam;
        // Per side suit, scores the top run plus groups below it at 1/3 per gap, where every
        // missing rank counts as a gap, clamps at zero and adds the integer part. Example: a suit
        // of 12 and 11 gives kafa 2 and no further groups, scoring 2.
        for (int seri = 0; seri < 4; seri++) {
            if (seri == renk) continue;
            if (getEldekiKartlar(seri).size() == 0) {
                continue;
            }

            // The same bound KozHesap uses: the run cannot go below the number of ranks not held.
            int eksikSayisi = 13 - getEldekiKartlar(seri).size();
            int kafa = 0;
            int kart = 12;
            while (kart >= eksikSayisi) {
                if (getEldekiKartlar(seri).contains(kart)) {
                    kafa = kafa + 1;
                    kart = kart - 1;
                } else {
                    break;
                }
            }

            toplam = 0;
            int grupVar = 0;
            int grup = 0;
            int bosluk = 0;
            for (int i = 12 - kafa; i >= -1; i--) {
                if (getEldekiKartlar(seri).contains(i)) {
                    grup += 1;
                    grupVar = 1;
                } else if (grupVar == 1) {
                    toplam = toplam + (grup - bosluk * 0.33333334F);
                    grupVar = 0;
                    grup = 0;
                    bosluk = 1;
                } else if (!getEldekiKartlar(seri).contains(i)) {
                    if (grupVar == 0) bosluk += 1;
                }
            }
            if (toplam < 0) {
                toplam = 0;
            }
            // Group credit is clamped before kafa is added, so a weak lower part never cancels top
            // cards.
            toplam += kafa;
            if (kafa == 0) {
                toplam -= (kafa * 0.33333334F) * 2;
            }
            if (toplam < 0) toplam = 0;
            sayi += (int) toplam;
        }
        return sayi;
    }

    /**
     * Backs up the hand, then removes one card at a time until four pairs are chosen. Each round
     * re-ranks on the reduced hand, so the next pick sees the earlier removals.
     */
    private void gomulecekKartlariSec(int koz) {
        ArrayList<Integer> gomulecekKart;
        ArrayList<List<Integer>> seriler;
        // Each suit list is cloned, because the removals below change the hand's own lists.
        EldekiKartlarYedek = new ArrayList<>(getEldekiKartlar().size());
        for (ArrayList<Integer> x : getEldekiKartlar()) {
            EldekiKartlarYedek.add((ArrayList<Integer>) x.clone());
        }
        GomulecekKartlar = new ArrayList<>();
        do {
            seriler = gomulecekSerileriSirala(koz);
            // İlk sıradaki rengin en küçük kartı çıkarılır
            gomulecekKart = new ArrayList<>(2);
            gomulecekKart.add(seriler.get(0).get(0));
            gomulecekKart.add(getEldekiKartlar(seriler.get(0).get(0)).get(0));
            // Takes the lowest card of the first-ranked suit. When every side suit was skipped,
            // that is the longest side suit from gomulecekKafaKoz.
            getEldekiKartlar(seriler.get(0).get(0)).remove(0);
            GomulecekKartlar.add(gomulecekKart);
        } while (GomulecekKartlar.size() < 4);
    }

    /**
     * Lists side suits as [suit, puan, top-run length], in ascending puan, so the weakest comes
     * first. The longest side suit and the trump are appended after them.
     */
    private ArrayList<List<Integer>> gomulecekSerileriSirala(int koz) {

        int ustSayisi = 0;
        boolean grupVar = false;
        int grup = 0;
        int bosluk = 0;
        int Seri = 0;
        int puan = 0;
        float alisihtimali = 0;
        int eksikSayisi = 0;
        ArrayList<List<Integer>> seriler = new ArrayList<>();
        for (int renk = 0; renk < 4; renk++) {
            if (renk == koz) continue;
            if (getEldekiKartlar(renk).size() == 0) {
                continue;
            }
            // Same top-run bound as KozHesap, counting consecutive held ranks from 12 down.
            eksikSayisi = 13 - getEldekiKartlar(renk).size();
            ustSayisi = 0;
            int kafa = 12;
            while (kafa >= eksikSayisi) {
                if (getEldekiKartlar(renk).contains(kafa)) {
                    kafa = kafa - 1;
                    ustSayisi = ustSayisi + 1;
                } else break;
            }

// Sadece kafa kartlarından oluşan renk atlanır
            if (ustSayisi == getEldekiKartlar(renk).size()) continue;

            alisihtimali = 0;
            bosluk = 0;
            grupVar = false;
            grup = 0;
            // Like YanSay's grouping but at 0.5 per gap, so gaps weigh more here.
            for (int i = (12 - ustSayisi); i >= -1; i--) {
                if (getEldekiKartlar(renk).contains(i)) {
                    grup += 1;
                    grupVar = true;
                } else if (grupVar) {
                    alisihtimali += grup - bosluk * 0.5F;
                    grupVar = false;
                    grup = 0;
                    bosluk = 1;
                } else {
                    if (!getEldekiKartlar(renk).contains(i)) {
                        if (!grupVar) bosluk += 1;
                    }
                }
            }
            if (alisihtimali < 0) alisihtimali = 0;
            Seri = (int) alisihtimali;
            // (int)alisihtimali is scaled by 10, so 1.5 scores 10.
            puan = Seri * 10;
// Puana göre küçükten büyüğe sıralı ekle
            int Siralama = 0;
            int yer = 0;
            // Moves past entries with lower puan. On equal puan it moves past only entries with
            // fewer top cards whose degerler[..][1] is not above this suit's, so otherwise the new
            // suit goes first.
            while (Siralama < seriler.size()) {
                List<Integer> seri = seriler.get(Siralama);
                if (puan > seri.get(1)
                        || (puan == seri.get(1) && ustSayisi > seri.get(2) && degerler[renk][1] >= degerler[seri.get(0)][1])) {
                    Siralama++;
                    yer++;
                }
                else break;
            }
            seriler.add(yer, Arrays.asList(renk, puan, ustSayisi));
        }

        // Appended last, so these are reached only when no side suit qualified above.
        seriler.add(gomulecekKafaKoz(koz));
        seriler.add(Arrays.asList(koz));

        return seriler;
    }

// Koz dışında en çok kartı olan renk
    private List<Integer> gomulecekKafaKoz(int koz) {

        // Longest side suit in random order, with ties keeping the first drawn. The trump is the
        // one just chosen (koz); the game's is not set yet.
        Set<Integer> yanRenkler = new LinkedHashSet<>();
        Random rn = new Random();
        do {
            int renk = rn.nextInt(4);
            if (renk != koz) yanRenkler.add(renk);
        } while (yanRenkler.size() < 3);
        List<Integer> renkler = new ArrayList<>(yanRenkler);
        int enUzunRenk = renkler.get(0);
        // Only a strictly longer suit replaces the current pick.
        for (int i = 1; i < 3; i++) {
            if (getEldekiKartlar(renkler.get(i)).size() > getEldekiKartlar(enUzunRenk).size()) enUzunRenk = renkler.get(i);
        }
        List<Integer> sonuc = new ArrayList<>(1);
        sonuc.add(enUzunRenk);
        return sonuc;
    }

    /**
     * Assigns this player's list object to the game's field by reference, so both point to the
     * same list.
     */
    @Override
    public void kozGom() {
        getOyun().Oyun.GomulecekKartlar = GomulecekKartlar;
    }
}
