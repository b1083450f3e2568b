/*
 * Computer player for a trick-taking card game with bidding: it places a bid, picks a trump suit
 * and chooses each card to play. IhaleHesap scores the hand per suit with KozSec, KozHesap and
 * YanSay, stores the chosen trump with setKOZ and keeps its estimate in maxIhale for later calls
 * in the same deal. AtilacakKartSec picks a card for the current trick, passing a lead to
 * secIlkKart, a void in the led suit to secKoz and the last seat to secSonKart. Both card routes
 * use hesaplaIhtimallerDenizi, which scores each held card of a suit from the played cards, read
 * four per trick. YeniOyunHazirlik resets the per-deal fields, and KozHesap must run before YanSay
 * because it sets KozBitimi.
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

public class DortluIhaleOyuncu extends OyuncuAbstract {
    /**
     * Set by KozHesap to the count of unbroken top trumps it found.
     */
    private int kafaSayi = 0;
    /**
     * Set true by KozHesap when its top trumps cover every missing trump. YanSay reads it to
     * credit strong side suits with 3 or 4 tricks, and only YeniOyunHazirlik clears it.
     */
    private boolean KozBitimi = false;

    /**
     * True when IhaleHesap finds a suit with no held cards.
     */
    private boolean olmayanSeri = false;

    /**
     * Bid estimate from the first IhaleHesap call of a deal, or -1 before it. Later calls raise
     * the bid to it when it beats the current bid.
     */
    private int maxIhale = -1;

    public DortluIhaleOyuncu(Oyun oyun) {
        super(oyun);
    }

    /**
     * Calls super first, then returns this class's per-deal fields to their starting values, so
     * state from the last deal does not reach the next auction.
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
     * Every return gives true after setSecilenKart. The cases run from forced plays to choices
     * scored by hesaplaIhtimallerDenizi.
     */
    @Override
    public boolean AtilacakKartSec() {
        // Number of cards already on the table; 0 means this player leads the trick.
        int yergelenkartsay = getOyun().Oyun.getYerdekiKartlar().size();

        if (yergelenkartsay == 0){
            secIlkKart();
            return true;
        }

        ArrayList<List<Integer>> yergelenkart = getOyun().Oyun.getYerdekiKartlar();
        // The first table card fixes the led suit, and index 1 of a table entry is its suit.
        int yerkartturu = yergelenkart.get(0).get(1);

        // With a single card of the led suit there is no choice, so it is played at once.
        if (getEldekiKartlar(yerkartturu).size() == 1) {
            setSecilenKart(yerkartturu, getEldekiKartlar().get(yerkartturu).get(0));
            return true;
        }

        if (getEldekiKartlar(yerkartturu).size() == 0) {
            secKoz();
            return true;
        }

        // Last to play: every card of the trick is visible, so secSonKart only has to beat the
        // table or throw low.
        if (yergelenkartsay == (getOyun().Oyun.getOYUNCUSAYISI() - 1)) {
            secSonKart(yerkartturu);
            return true;
        }

        // yerEnBuyuk gives the strongest table card as suit, then value; the steps below compare
        // against it.
        int[] buyukkart = yerEnBuyuk();

        int enbuyukturu = buyukkart[0];
        // A trump is on top of a non-trump lead, so no card of the led suit can win and the lowest
        // is given.
        if (enbuyukturu != yerkartturu && enbuyukturu == getOyun().Oyun.getKOZ()) {
            setSecilenKart(yerkartturu, getEldekiKartlar().get(yerkartturu).get(0));
            return true;
        }

        // Held cards of a suit are in ascending order, so the last is the highest. If even it is
        // below the table's best, the lowest goes.
        if (getEldekiKartlar(yerkartturu).get(getEldekiKartlar(yerkartturu).size() - 1) < buyukkart[1]) {
            setSecilenKart(yerkartturu, getEldekiKartlar(yerkartturu).get(0));
            return true;
        }

        // From here at least two cards of the led suit are held, so index eldekikartsay - 2
        // exists. Entry fields are 0 value, 1 score, 2 kozIhtimali, 3 aralikIhtimali.
        ArrayList<List<Integer>> hesapListe = hesaplaIhtimallerDenizi(7.6923075f, 6.25f, yerkartturu);

        int donmesay = seriDonmeSayi(yerkartturu);

        int eldekikartsay = getEldekiKartlar(yerkartturu).size();


        // Score 100 means no higher card is left unseen. A 93 on the card below it means one
        // higher card not reported by cikanKartlar. With donmesay from 1 to 3, a top score of 100
        // alone is enough.
        if (((hesapListe.get(eldekikartsay - 1).get(1) == 100) && (hesapListe.get(eldekikartsay - 2).get(1) == 93)) ||
                (donmesay > 0 && donmesay < 4 && hesapListe.get(eldekikartsay - 1).get(1) == 100)) {
            // The top card is played only while a trump looks unlikely enough: kozIhtimali above
            // 30 and aralikIhtimali below 70.
            if (hesapListe.get(eldekikartsay - 1).get(2) > 30 && hesapListe.get(eldekikartsay - 1).get(3) < 70) {
                setSecilenKart(yerkartturu, hesapListe.get(eldekikartsay - 1).get(0));
                return true;
            }
        }

        // With donmesay 0, kozIhtimali must be above 65. The second-highest card is played if it
        // already beats the table, which keeps the top card for later.
        if (donmesay == 0 && hesapListe.get(eldekikartsay - 1).get(1) == 100 &&
                hesapListe.get(eldekikartsay - 1).get(2) > 65 && hesapListe.get(eldekikartsay - 1).get(3) < 70) {
            if (hesapListe.get(eldekikartsay - 2).get(0) > buyukkart[1]) {
                setSecilenKart(yerkartturu, hesapListe.get(eldekikartsay - 2).get(0));
                return true;
            } else {
                setSecilenKart(yerkartturu, hesapListe.get(eldekikartsay - 1).get(0));
                return true;
            }
        }

        // A score above 80 allows at most two higher unseen cards: one gives 93, two give 100 - 15
        // = 85 and three give 100 - 23 = 77.
        if ((hesapListe.get(eldekikartsay - 1).get(1) > 80 && hesapListe.get(eldekikartsay - 1).get(2) > 30 &&
                hesapListe.get(eldekikartsay - 1).get(3) < 70)) {

            if (hesapListe.get(eldekikartsay - 2).get(0) > buyukkart[1]) {
                setSecilenKart(yerkartturu, hesapListe.get(eldekikartsay - 2).get(0));
            } else {
                setSecilenKart(yerkartturu, hesapListe.get(eldekikartsay - 1).get(0));
            }
            return true;
        }

        int karttur;

        // Index 0, the lowest card, is used if the loop below finds no card above the table's
        // best.
        karttur = 0;

        // Yerdeki en büyük kartı geçen ilk (en küçük) kart
        for(int y = 0; y < getEldekiKartlar().get(yerkartturu).size(); y++ ){
            if (getEldekiKartlar().get(yerkartturu).get(y)>buyukkart[1]){
                karttur = y;
                break;
            }
        }

        setSecilenKart(yerkartturu, getEldekiKartlar().get(yerkartturu).get(karttur));

        return true;
    }

    /**
     * Chooses a lead. It first tries trump plays through kozBitir1, kozBitir0 and kozCek. It then
     * sorts the side suits into safe and risky groups by their top card's entry and leads from
     * those groups. Every return gives true; the helpers' results only decide whether to fall
     * through.
     */
    private boolean secIlkKart() {
        int koz;

        koz = getOyun().Oyun.getKOZ();

        // With kozKural 1, a bidder whose kalanKozSayisi differs from the trumps it holds tries to
        // continue a run of top-trump leads.
        if(Ayar.kozKural==1 && getOyun().Oyun.getIhaleci()==this.getID() && kalanKozSayisi() != getEldekiKartlar(koz).size() && kozBitir1()){
            return true;
        }

        ArrayList<List<Integer>> ihtimaller;

        // Scores of the held trumps, lowest first, so ihtimaller.get(0) is the lowest trump.
        ihtimaller=hesaplaIhtimallerDenizi(7.6923075f,6.25f,koz);

        // With kozKural 0, or once trump has come out, the bidder or a player holding a lone trump
        // leads a top trump scoring 100, unless kalanKozSayisi equals the trumps held.
        if((Ayar.kozKural==0 || getOyun().Oyun.getkozCikti()) && (getOyun().Oyun.getIhaleci()==this.getID() || getEldekiKartlar(koz).size()==1)){
            if(kalanKozSayisi() != getEldekiKartlar(koz).size()){
                if(kozBitir0(koz, ihtimaller)){
                    return true;
                }
            }
        }

        // When the held trumps equal the tricks left, counted as MAXELSAYISI minus
        // OynananElSayisi, kozCek leads a trump.
        if(getEldekiKartlar(koz).size()==getOyun().Oyun.getMAXELSAYISI()-getOyun().Oyun.getOynananElSayisi()){
            if(kozCek()){
                return true;
            }
        }

        // Per-suit scores indexed by suit number; the trump suit and empty suits have empty lists.
        ArrayList<ArrayList<List<Integer>>> ihtimallerRenk = hesaplaIhtimallerDenizi(7.6923075f,6.25f);

        int rastgeleRenk;
        Random rastgele;
        rastgele = new Random();
        // Koz dışındaki üç renk rastgele sırada
        Set<Integer> yanRenkler = new LinkedHashSet<Integer>();
        // nextInt(4) is drawn until three distinct non-trump suits are in the set, and
        // LinkedHashSet keeps the draw order. A tie between side suits therefore goes to whichever
        // came first in this draw.
        while (yanRenkler.size() < 3) {
            rastgeleRenk = rastgele.nextInt(4);
            if(rastgeleRenk!=getOyun().Oyun.getKOZ()){
                yanRenkler.add(rastgeleRenk);
            }
        }

        ArrayList<Integer> guvenliRenkler = new ArrayList<Integer>();
        ArrayList<Integer> riskliRenkler = new ArrayList<Integer>();
        ArrayList<Integer> kartliRenkler = new ArrayList<Integer>();

        for (int i: yanRenkler) {
            int renk = i;
            // A side suit is safe when its top card scores 100 with kozIhtimali at least 30 and
            // aralikIhtimali below 70. It is unsafe when kozIhtimali is 0 or aralikIhtimali is 70
            // or more. With kozIhtimali from 1 to 29 it is in neither list.
            if(ihtimallerRenk.get(renk).size()!=0){
                kartliRenkler.add(renk);
                if(ihtimallerRenk.get(renk).get(ihtimallerRenk.get(renk).size()-1).get(1)==100){
                    if(ihtimallerRenk.get(renk).get(ihtimallerRenk.get(renk).size()-1).get(2)==0){
                        riskliRenkler.add(renk);
                    }else{
                        if(ihtimallerRenk.get(renk).get(ihtimallerRenk.get(renk).size()-1).get(2)>=30){
                            if(ihtimallerRenk.get(renk).get(ihtimallerRenk.get(renk).size()-1).get(3)<70){
                                guvenliRenkler.add(renk);
                            }else{
                                riskliRenkler.add(renk);
                            }
                        }
                    }
                }
            }
        }

        // Held trumps minus kalanKozSayisi equal to 0 is taken as no trumps left outside this
        // hand; the top card of the first safe suit is then led.
        if(guvenliRenkler.size()>0 && getEldekiKartlar(koz).size()-kalanKozSayisi()==0){
            int secim = guvenliRenkler.get(0);
            setSecilenKart(secim,ihtimallerRenk.get(secim).get(ihtimallerRenk.get(secim).size()-1).get(0));
            return true;
        }else if(guvenliRenkler.size()!=kartliRenkler.size() && (guvenliRenkler.size()<=0 || getEldekiKartlar(koz).size()-kalanKozSayisi()!=0)){
            if(riskliRenkler.size()>0){
                // hepsiTekli stays true only if every non-empty side suit is a singleton. A lone
                // trump is then led only with score 100.
                boolean hepsiTekli=true;
                for(int z2=0;z2<kartliRenkler.size();z2++){
                    if(getEldekiKartlar(kartliRenkler.get(z2)).size()==1){
                    }else{
                        hepsiTekli=false;
                        break;
                    }
                }
                if(hepsiTekli==true){
                    if((getEldekiKartlar(koz).size()!=1 || (getEldekiKartlar(koz).size()==1 && ihtimaller.get(0).get(1)==100)) && getOyun().Oyun.getIhaleci()==this.getID() && (Ayar.kozKural==0 || getOyun().Oyun.getkozCikti())){
                        if(kozBitir0(koz, ihtimaller)){
                            return true;
                        }
                    }
                }
                // Leads the second-highest card of the first risky suit and keeps its top card. A
                // singleton risky suit falls through.
                int secim=riskliRenkler.get(0);
                if(getEldekiKartlar(riskliRenkler.get(0)).size()>1){
                    setSecilenKart(secim,getEldekiKartlar(secim).get(getEldekiKartlar(secim).size() - 2));
                    return true;
                }
            }

            // Collects non-safe suits whose top card scores 93, 85 or 77, meaning one to three
            // higher unseen cards.
            ArrayList<Integer> cokIhtimalliRenkler = new ArrayList<Integer>();
            for (int i: yanRenkler) {
                int renk = i;
                if(kartliRenkler.contains(renk) && !guvenliRenkler.contains(renk)){
                    if(ihtimallerRenk.get(renk).get(ihtimallerRenk.get(renk).size()-1).get(1)>75 && ihtimallerRenk.get(renk).get(ihtimallerRenk.get(renk).size()-1).get(1)<100){
                        cokIhtimalliRenkler.add(renk);
                    }
                }
            }
            if(cokIhtimalliRenkler.size()>0){
                int secim = cokIhtimalliRenkler.get(0);
                if(getEldekiKartlar(secim).size()>1){
                    setSecilenKart(secim,getEldekiKartlar(secim).get(getEldekiKartlar(secim).size() - 2));
                    return true;
                }
            }

            // First non-safe side suit with cards: its second-highest card from two or more, else
            // its single card.
            for (int i: yanRenkler) {
                int renk = i;
                if(kartliRenkler.contains(renk) && !guvenliRenkler.contains(renk)){
                    if(getEldekiKartlar(renk).size()>2){
                        setSecilenKart(renk,getEldekiKartlar(renk).get(getEldekiKartlar(renk).size() - 2));
                        return true;
                    }else if(getEldekiKartlar(renk).size()==2){
                        setSecilenKart(renk,getEldekiKartlar(renk).get(getEldekiKartlar(renk).size() - 2));
                        return true;
                    }else if(getEldekiKartlar(renk).size()==1){
                        setSecilenKart(renk,getEldekiKartlar(renk).get(getEldekiKartlar(renk).size() - 1));
                        return true;
                    }
                }
            }

            // koz is reused to hold the chosen side suit. If no side suit has cards, it keeps the
            // trump suit and the lowest trump is led.
            for (int i: yanRenkler) {
                int renk = i;
                if(getEldekiKartlar().get(renk).size()!=0){
                    koz = renk;
                    break;
                }
            }

            setSecilenKart(koz,getEldekiKartlar().get(koz).get(0));
            return true;
        }else{
            // Every side suit holding cards is safe here, so a top card is led, unless the bidder
            // first runs a trump scoring 100.
            boolean hepsiTekli=true;
            for(int z2=0;z2<kartliRenkler.size();z2++){
                if(getEldekiKartlar(kartliRenkler.get(z2)).size()==1){
                }else{
                    hepsiTekli=false;
                    break;
                }
            }
            if(hepsiTekli==true){
                if((getEldekiKartlar(koz).size()!=1 || (getEldekiKartlar(koz).size()==1 && ihtimaller.get(0).get(1)==100)) && getOyun().Oyun.getIhaleci()==this.getID()&& (Ayar.kozKural==0 || getOyun().Oyun.getkozCikti()) ){
                    if(kozBitir0(koz, ihtimaller)){
                        return true;
                    }
                }
            }

            // Top card of the first side suit with cards, taken in the random order.
            int secim = kartliRenkler.get(0);

            setSecilenKart(secim,ihtimallerRenk.get(secim).get(ihtimallerRenk.get(secim).size()-1).get(0));
            return true;
        }
    }

    /**
     * Leads a trump: the lone one, the top one when ustuVarMi reports nothing above it, or else
     * the second-highest. Returns false only when no trump is held.
     */
    private boolean kozCek() {
        int koz;

        koz=getOyun().Oyun.getKOZ();

        if(getEldekiKartlar(koz).size()==0){
            return false;
        }

        if(getEldekiKartlar().get(koz).size()==1){
            setSecilenKart(koz,getEldekiKartlar(koz).get(0));
            return true;
        }else{
            if(!ustuVarMi(koz,getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 1))){
                setSecilenKart(koz,getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 1));
                return true;
            }else{
                setSecilenKart(koz,getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 2));
                return true;
            }
        }
    }

    /**
     * Leads the last card of ihtimaller only when its score is 100. An empty list or a lower score
     * returns false so the caller moves on.
     */
    private boolean kozBitir0(int koz, ArrayList<List<Integer>> ihtimaller) {
        int boyut=ihtimaller.size();

        if(boyut==0){
            return false;
        }

        if(ihtimaller.get(boyut-1).get(1)==100){
            setSecilenKart(koz,ihtimaller.get(boyut-1).get(0));
            return true;
        }else{
            return false;
        }
    }

    /**
     * Continues a run of top-trump leads. Played cards at indexes 0, 4, 8 and so on must be of the
     * getKOZ() suit with values 12, 11, 10 in turn, and any break returns false. Example: after
     * tricks led with 12 and 11, kart is 10, and the 10 is led if held.
     */
    private boolean kozBitir1() {
        int y = 0;
        int kart = 12;

        // Oynanan her elin ilk kartı sırayla en büyük kozlar mı
        for(;y<getOyun().Oyun.getOynananElSayisi();y++){
            if (!(getOyun().Oyun.getAtilanKartlar().get(y * 4).get(1) == getKOZ() && getOyun().Oyun.getAtilanKartlar().get(y * 4).get(2) == kart)) {
                break;
            }

            kart--;
        }
        if(y != getOyun().Oyun.getOynananElSayisi()){
            return false;
        }

        // Before any trick, the run starts only with 12, 11 and 10 all in hand.
        if(y == 0 && !getEldekiKartlar(getKOZ()).containsAll(Arrays.asList(12,11,10))){
            return false;
        }

        if(getEldekiKartlar().get(getKOZ()).indexOf(kart)==-1){
            return false;
        }

        setSecilenKart(getKOZ(),kart);
        return true;
    }

    /**
     * If no card beats the table, kartIndeksi stays 0 and the lowest is played.
     */
    private boolean secSonKart(int renk) {
        int kartIndeksi=0;

        // No card of renk, or renk being trump, hands the choice to secKoz.
        if (getEldekiKartlar().get(renk).size() == 0 || renk == getOyun().Oyun.getKOZ()) {
            secKoz();
            return true;
        }

        int[] enBuyuk=yerEnBuyuk();
        // A trump on top of a side-suit lead cannot be beaten with renk, so the lowest goes.
        if(enBuyuk[0]==getOyun().Oyun.getKOZ()){
            setSecilenKart(renk,getEldekiKartlar(renk).get(0));
            return true;
        }else{
            for (int y = 0; y < getEldekiKartlar().get(renk).size(); y++) {
                if (getEldekiKartlar().get(renk).get(y) > enBuyuk[1]) {
                    kartIndeksi = y;
                    break;
                }
            }
            setSecilenKart(renk,getEldekiKartlar().get(renk).get(kartIndeksi));
            return true;
        }
    }

    /**
     * With trumps held, it plays the lowest trump if the table's best is not trump, else the
     * smallest trump above it, falling back to the lowest. With no trumps, the lowest card of the
     * longest suit is thrown. A tie keeps the lower suit number, because only a strictly longer
     * suit replaces the choice.
     */
    private boolean secKoz() {
        int koz = getOyun().Oyun.getKOZ();
        int kozSayisi;
        kozSayisi = getEldekiKartlar().get(koz).size();

        if (kozSayisi != 0) {
            int[] enBuyuk = yerEnBuyuk();

            if(enBuyuk[0]!=koz){
                setSecilenKart(koz,getEldekiKartlar().get(koz).get(0));
                return true;
            }else{
                // deger starts as the lowest trump and is kept if no held trump beats the table.
                int deger=getEldekiKartlar().get(koz).get(0);

                int y=0;
                for(;y<getEldekiKartlar().get(koz).size();y++){
                    if(getEldekiKartlar().get(koz).get(y)>enBuyuk[1]){
                        deger=getEldekiKartlar().get(koz).get(y);
                        break;
                    }
                }

                setSecilenKart(koz,deger);

                return true;
            }
        } else {
            int secilenRenk = 0;
            int enCokKart = getEldekiKartlar().get(0).size();

            int y=0;
            for(;y<4;y++){
                if(getEldekiKartlar().get(y).size()>enCokKart){
                    enCokKart = getEldekiKartlar().get(y).size();
                    secilenRenk = y;
                }
            }
            setSecilenKart(secilenRenk,getEldekiKartlar().get(secilenRenk).get(0));
            return true;
        }
    }

    /**
     * Adds one list for each suit 0 to 3, so the list index equals the suit number. The trump suit
     * and empty suits get empty lists, which secIlkKart checks by size.
     */
    private ArrayList<ArrayList<List<Integer>>> hesaplaIhtimallerDenizi(float aralikCarpan, float kartCarpan){

        ArrayList<ArrayList<List<Integer>>> ihtimalListesi = new ArrayList<ArrayList<List<Integer>>>(4);

        for(Integer renk : Arrays.asList(0,1,2,3)){
            if (getOyun().Oyun.getKOZ() == renk || getEldekiKartlar(renk).size() == 0) {
                ihtimalListesi.add(new ArrayList<List<Integer>>());
            } else {
                ihtimalListesi.add(hesaplaIhtimallerDenizi(aralikCarpan,kartCarpan,renk));
            }
        }
        return ihtimalListesi;
    }

    /**
     * Returns one entry per held card of the suit, lowest first: the card value, a score, then the
     * suit-wide kozIhtimali and aralikIhtimali. The score is 100 minus 7.6923075 per higher card
     * still unseen, and 7.6923075 × 13 ≈ 100. Example: holding 10 after the 12 has gone leaves one
     * higher card, so the score is 100 - (int)7.69 = 93.
     */
    private ArrayList<List<Integer>> hesaplaIhtimallerDenizi(float aralikCarpan, float kartCarpan, int renk) {

        int kartIndex;

        int koz=getOyun().Oyun.getKOZ();
        int kozBakiyesi= kalanKozSayisi();
        boolean kozlandi=false;

        // Players seen trumping in tricks led in this suit. A player is removed when it later
        // throws a card that is neither this suit nor trump; index 0 of a played-card entry is the
        // player.
        Set<Integer> kozlayanOyuncular= new LinkedHashSet<Integer>();
        Set<Integer> kozlananKartlar= new LinkedHashSet<Integer>();
        // Counts complete tricks whose first card is of renk; only complete groups of four are
        // scanned, and a shorter trailing group is skipped.
        int serininGelenHamlesi=0;

        int enBuyukKart;
        int enKucukAralik=12;
        int seriAcildi=0;
        int deger=0;
        int aralikIhtimali=0;

        // Atılan kartlar dörderli eller halinde taranır
        for (kartIndex = 0; kartIndex + 4 <= getOyun().Oyun.getAtilanKartlar().size();) {
            // Cards are read four at a time, one trick per step. kartIndex is set to elSonu
            // afterwards because tricks not led in this suit never enter the inner loop.
            int elSonu = kartIndex + 4;
            // A trick counts for this suit only when its first card is of renk, and that lead's
            // value seeds enBuyukKart.
            if (getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(1) == renk) {
                serininGelenHamlesi++;
                seriAcildi=-1;
                enBuyukKart = getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(2);
            } else {
                seriAcildi=0;
                enBuyukKart = 0;
            }
            enKucukAralik=12;
            // Only tricks led in this suit are walked. enKucukAralik ends as the smallest gap
            // between the running highest card and a lower card of the suit in that trick.
            while ((seriAcildi == -1) && kartIndex<elSonu) {
                if ((getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(1) == renk) && (getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(2) > enBuyukKart)) {
                    enBuyukKart = getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(2);
                } else if ((getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(1) == renk) && (getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(2) < enBuyukKart)) {
                    deger = enBuyukKart - getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(2);
                    if (deger < enKucukAralik) {
                        enKucukAralik = deger;
                    }
                }
                // Any trump inside a trick led in this suit sets kozlandi, which keeps kozIhtimali
                // at 0 below.
                if (getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(1) == getOyun().Oyun.getKOZ()) {
                    kozlayanOyuncular.add(getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(0));
                    kozlananKartlar.add(getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(2));
                    kozlandi=true;
                }
                if (kozlayanOyuncular.contains(getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(0)) && getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(1) != getOyun().Oyun.getKOZ()
                        && getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(1) != renk) {
                    kozlayanOyuncular.remove(getOyun().Oyun.getAtilanKartlar().get(kartIndex).get(0));
                }
                kartIndex++;
            }
            // A trick with no lower follower keeps enKucukAralik at 12, giving 100 - 92 = 8, and a
            // gap of 1 gives 93. aralikIhtimali keeps the highest such value.
            deger = 100 - (int) (enKucukAralik * aralikCarpan);
            // Every complete trick adds a value, including tricks not led in this suit, so after
            // one trick aralikIhtimali is at least 8. With no trick played it stays 0.
            if (deger > aralikIhtimali) {
                aralikIhtimali = deger;
            }
            kartIndex = elSonu;
        }

        List<Integer> eldekiler=getEldekiKartlar(renk);

        List<Integer> cikanlar=cikanKartlar(renk);

        int kozIhtimali=0;

        // kozIhtimali stays 0 once any trump appeared in a trick led in this suit. Otherwise 6.25
        // is taken per card held, reported by cikanKartlar or leading a trick: 4 + 3 + 2 = 9 cards
        // give 100 - 56 = 44.
        if(kozlandi==false){
            kozIhtimali= 100-(int)((eldekiler.size()+cikanlar.size()+serininGelenHamlesi)*kartCarpan);
        }

        // When this hand holds all trumps left, or kalanKozSayisi reports none left, kozIhtimali
        // becomes 100.
        if((kozBakiyesi !=0 && kozBakiyesi-getEldekiKartlar(koz).size()==0) || (kozBakiyesi ==0) ) {
            kozIhtimali=100;
        }

        ArrayList<List<Integer>> ihtimaller = new ArrayList<List<Integer>>();


        for (int kart : eldekiler) {
            // Starts from every value above kart and subtracts the higher ones reported by
            // cikanKartlar.
            int ustundekiler = 12 - kart;
            for (int cikan : cikanlar) {
                if (cikan > kart) {
                    ustundekiler--;
                }
            }
            // kozIhtimali and aralikIhtimali are the same for every card of the suit; only the
            // score differs.
            ihtimaller.add( Arrays.asList(kart, (100 - (int) (ustundekiler * aralikCarpan )),kozIhtimali,aralikIhtimali) );
        }
        return ihtimaller;
    }

    /**
     * Every path runs between IhaleHesapBaslangic and IhaleHesapBitis, and each return passes to
     * IhaleHesapBitis the bid it returns.
     */
    @Override
    public int IhaleHesap(int enKucukIhale, int enBuyukIhale, int suankiIhale) {
        int tahmin;

        getOyun().Oyun.IhaleHesapBaslangic(getID());

        // A set KOZ means this player already chose trump: a pass stays, a bid equal to
        // suankiIhale stands, else it rises to maxIhale if that beats suankiIhale, or passes.
        if (getKOZ() != -1 && getIhale() == -1) {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        } else if (getKOZ() != -1 && getIhale() == suankiIhale) {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        } else if (getKOZ() != -1 && maxIhale > suankiIhale ) {
            setIhale(maxIhale);
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        } else if (getKOZ() != -1) {
            setIhale(-1);
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }

        int secilenKoz = 0;


        olmayanSeri = false;
        // Any suit with no held cards sets olmayanSeri.
        for (int x = 0; x < 4; x++) {
            if(getEldekiKartlar(x).size() == 0){
                olmayanSeri = true;
                break;
            }
        }

        secilenKoz = KozSec();

        // KozHesap must run first: it sets KozBitimi, which YanSay reads.
        tahmin = KozHesap(secilenKoz) + YanSay(secilenKoz);
        setKOZ(secilenKoz);

        // Example: tahmin 7 over 4 bids 5, and over 5 bids 6 or 7. At or below suankiIhale the bid
        // is not changed here.
        if (tahmin > suankiIhale) {
            maxIhale = tahmin;
            if(tahmin-2 > suankiIhale){
                setIhale(tahmin-2);
            }else if(getOyun().Oyun.getArttirma() == 0 && getOyun().Oyun.getDonmeSayisi() == getID() && tahmin >= 6){
                setIhale(tahmin - 1);
            }else{
                setIhale(tahmin);
            }
        }


        getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());

        return getIhale();
    }

    /**
     * Picks the suit with the largest degerler[s][0] and breaks ties by the larger degerler[s][1].
     * Any remaining tie keeps the lower suit number.
     */
    private int KozSec() {
        int secilen = 0;
        for (int m = 1; m < 4; m++) {
            if ((degerler[secilen][0] < degerler[m][0]) || (degerler[secilen][0] == degerler[m][0] && degerler[secilen][1] < degerler[m][1])) {
                secilen = m;
            }
        }
        return secilen;
    }

    /**
     * Estimates tricks with suit KozTuru as trump: unbroken top cards plus a weighted count of
     * lower runs. It also sets kafaSayi and may set KozBitimi.
     */
    @Override
    public int KozHesap(int KozTuru) {
        int kafa=0, kart;

        ArrayList<Integer> seriKartlari=getEldekiKartlar().get(KozTuru);

        ArrayList<Integer> eksikKartlar=new ArrayList<Integer>();

        // eksikKartlar is filled from 0 to 12, so it is in ascending order.
        for (int a = 0; a < 13; a++) {
            if (!seriKartlari.contains(a)) {
                eksikKartlar.add(a);
            }
        }


        int kartSayisi= seriKartlari.size();

        int eksikSayisi= eksikKartlar.size();

        // kafa counts unbroken top trumps from 12 down and is kept in kafaSayi. The kart >=
        // eksikSayisi bound stops it below the number of missing trumps; with all 13 held,
        // eksikSayisi is 0 and kafa reaches 13.
        kart=12;

        kafa=0;

        // Yukarıdan kesintisiz sıralı kozlar
        while ((kart >= eksikSayisi) && (seriKartlari.contains(kart))) {
            kart--;
            kafa++;
        }

        kafaSayi=kafa;

        // Each top trump is taken to draw three missing trumps. Example: holding 12, 11, 10 and 9
        // leaves nine missing, kafa is 4 and 12 is at least 9, so KozBitimi is set and 4, the
        // trump count, is returned.
        int silinecek=(int)(kafa*3.00f);

        if(silinecek >= eksikKartlar.size()) {
            eksikKartlar.clear();
            KozBitimi = true;
            return kartSayisi;
        }

        // Missing trumps are ascending, so the silinecek lowest are dropped.
        for (int e = 0; e < silinecek; e++) {
            eksikKartlar.remove(0);
        }


        float toplam=0;
        boolean grupVar=false;
        int grup=0;
        int bosluk=0;


        // Runs to -1 so a run reaching value 0 is still closed. Each run of held cards adds its
        // length less a third per missing card counted above it. Example: holding 12, 10, 9 gives
        // kafa = 1, drops 0 to 2, and the run 10, 9 adds 2 - 0.33 for the 11, so 1 + (int)1.67 = 2.
        int v=12-kafa;
        while(v>=-1){
            if(seriKartlari.contains(v)){
                grup++;
                grupVar=true;
            }else{
                if(grupVar==true){
                    toplam+=grup-(bosluk*0.33333333f);
                    grupVar=false;
                    grup=0;
                    // The card that closes a run counts as one gap for the next run, even if it
                    // was among the dropped cards.
                    bosluk=1;
                }else if(eksikKartlar.contains(v) && grupVar==false){
                    bosluk++;
                }
            }
            v--;
        }


        return kafa + (int)toplam;
    }

    /**
     * Counts expected side-suit tricks from degerler and Ayar.KartDeger, skipping the trump suit.
     * With KozBitimi, a degerler[seri][1] reaching the sum for 12 to 9 gives 4, and the sum for 12
     * to 10 gives 3; the first matching case decides each suit.
     */
    private int YanSay(int koz) {
        int yanEl = 0;
        for (int seri = 0; seri < 4; seri++) {
            if(seri != koz) {
                if(degerler[seri][1] >= Ayar.KartDeger[12]+Ayar.KartDeger[11]+Ayar.KartDeger[10]+Ayar.KartDeger[9] && KozBitimi ){
                    yanEl+=4;
                }else if(degerler[seri][1] >= Ayar.KartDeger[12]+Ayar.KartDeger[11]+Ayar.KartDeger[10] && KozBitimi){
                    yanEl+=3;
                } else if((degerler[seri][0] <= 5) && (degerler[seri][1] >= Ayar.KartDeger[12]+Ayar.KartDeger[11]) ) {
                    yanEl += 2;
                } else if(((degerler[seri][0] <= 5) && (degerler[seri][1] >= Ayar.KartDeger[11]+Ayar.KartDeger[10])) ||
                        ((degerler[seri][0] <= 4) && (degerler[seri][1] >= Ayar.KartDeger[11]+Ayar.KartDeger[9]))||
                        ((degerler[seri][0] <= 3) && (degerler[seri][1] >= Ayar.KartDeger[11]+Ayar.KartDeger[8])) ||
                        (degerler[seri][1] >= Ayar.KartDeger[12]) ){
                    yanEl++;
                }
            }
        }
        return yanEl;
    }
}
