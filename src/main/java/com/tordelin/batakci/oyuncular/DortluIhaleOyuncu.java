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
    private int kafaSayi = 0;
    private boolean KozBitimi = false;

    private boolean olmayanSeri = false;

    private int maxIhale = -1;

    public DortluIhaleOyuncu(Oyun oyun) {
        super(oyun);
    }

    @Override
    public void YeniOyunHazirlik() {
        super.YeniOyunHazirlik();

        kafaSayi = 0;
        KozBitimi = false;
        olmayanSeri = false;
        maxIhale = -1;
    }

    /**
     * Always returns true. Hand lists are read as ascending: index 0 is the lowest card and the
     * last index the highest.
     */
    @Override
    public boolean AtilacakKartSec() {
        int yergelenkartsay = getOyun().Oyun.getYerdekiKartlar().size();

        if (yergelenkartsay == 0){
            secIlkKart();
            return true;
        }

        ArrayList<List<Integer>> yergelenkart = getOyun().Oyun.getYerdekiKartlar();
        int yerkartturu = yergelenkart.get(0).get(1);

        if (getEldekiKartlar(yerkartturu).size() == 1) {
            setSecilenKart(yerkartturu, getEldekiKartlar().get(yerkartturu).get(0));
            return true;
        }

        if (getEldekiKartlar(yerkartturu).size() == 0) {
            secKoz();
            return true;
        }

        if (yergelenkartsay == (getOyun().Oyun.getOYUNCUSAYISI() - 1)) {
            secSonKart(yerkartturu);
            return true;
        }

        int[] buyukkart = yerEnBuyuk();

        int enbuyukturu = buyukkart[0];
        // The trick is already trumped, so following suit cannot win.
        if (enbuyukturu != yerkartturu && enbuyukturu == getOyun().Oyun.getKOZ()) {
            setSecilenKart(yerkartturu, getEldekiKartlar().get(yerkartturu).get(0));
            return true;
        }

        if (getEldekiKartlar(yerkartturu).get(getEldekiKartlar(yerkartturu).size() - 1) < buyukkart[1]) {
            setSecilenKart(yerkartturu, getEldekiKartlar(yerkartturu).get(0));
            return true;
        }

        // At least two cards of the led suit are held here, so index eldekikartsay - 2 is valid.
        ArrayList<List<Integer>> hesapListe = hesaplaIhtimallerDenizi(7.6923075f, 6.25f, yerkartturu);

        int donmesay = seriDonmeSayi(yerkartturu);

        int eldekikartsay = getEldekiKartlar(yerkartturu).size();


        // 100 on the top card means no higher card is unseen. 93 on the second means exactly one
        // is, our own top card, since 100 - (int)7.69 = 93.
        if (((hesapListe.get(eldekikartsay - 1).get(1) == 100) && (hesapListe.get(eldekikartsay - 2).get(1) == 93)) ||
                (donmesay > 0 && donmesay < 4 && hesapListe.get(eldekikartsay - 1).get(1) == 100)) {
            if (hesapListe.get(eldekikartsay - 1).get(2) > 30 && hesapListe.get(eldekikartsay - 1).get(3) < 70) {
                setSecilenKart(yerkartturu, hesapListe.get(eldekikartsay - 1).get(0));
                return true;
            }
        }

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

        // Above 80 allows at most two unseen higher cards: 100 - (int)15.38 = 85, while three give
        // 77.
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

        // If nothing beats the table, karttur stays 0 and the lowest card goes.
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

    private boolean secIlkKart() {
        int kart;

        kart = getOyun().Oyun.getKOZ();

        // With kozKural 1 the bidder first tries the trump sequence, unless this hand holds every
        // remaining trump.
        if(Ayar.kozKural==1 && getOyun().Oyun.getIhaleci()==this.getID() && kalanKozSayisi() != getEldekiKartlar(kart).size() && kozBitir1()){
            return true;
        }

        ArrayList<List<Integer>> denizihtimal;

        denizihtimal=hesaplaIhtimallerDenizi(7.6923075f,6.25f,kart);

        if((Ayar.kozKural==0 || getOyun().Oyun.getkozCikti()) && (getOyun().Oyun.getIhaleci()==this.getID() || getEldekiKartlar(kart).size()==1)){
            if(kalanKozSayisi() != getEldekiKartlar(kart).size()){
                if(kozBitir0(kart, denizihtimal)){
                    return true;
                }
            }
        }

        // The trump count equals the tricks left to play.
        if(getEldekiKartlar(kart).size()==getOyun().Oyun.getMAXELSAYISI()-getOyun().Oyun.getOynananElSayisi()){
            if(kozCek()){
                return true;
            }
        }

        ArrayList<ArrayList<List<Integer>>> denizikimseler = hesaplaIhtimallerDenizi(7.6923075f,6.25f);

        int secilenrenk;
        Random rastgelerenk;
        rastgelerenk = new Random();
        // Koz dışındaki üç renk rastgele sırada
        Set<Integer> randomnumbers = new LinkedHashSet<Integer>();
        // Draws until three distinct side suits are held. The set keeps draw order, which settles
        // every later tie.
        while (randomnumbers.size() < 3) {
            secilenrenk = rastgelerenk.nextInt(4);
            if(secilenrenk!=getOyun().Oyun.getKOZ()){
                randomnumbers.add(secilenrenk);
            }
        }

        ArrayList<Integer> seriseceklist = new ArrayList<Integer>();
        ArrayList<Integer> serisaydolmayanlist = new ArrayList<Integer>();
        ArrayList<Integer> serisecmelistesi = new ArrayList<Integer>();

        for (int i: randomnumbers) {
            int renk = i;
            // A side suit is safe when its top card scores 100 with bigihtimal at least 30 and
            // maxx below 70. It is unsafe when bigihtimal is 0 or maxx is 70 or more. With
            // bigihtimal from 1 to 29 it is in neither list.
            if(denizikimseler.get(renk).size()!=0){
                serisecmelistesi.add(renk);
                if(denizikimseler.get(renk).get(denizikimseler.get(renk).size()-1).get(1)==100){
                    if(denizikimseler.get(renk).get(denizikimseler.get(renk).size()-1).get(2)==0){
                        serisaydolmayanlist.add(renk);
                    }else{
                        if(denizikimseler.get(renk).get(denizikimseler.get(renk).size()-1).get(2)>=30){
                            if(denizikimseler.get(renk).get(denizikimseler.get(renk).size()-1).get(3)<70){
                                seriseceklist.add(renk);
                            }else{
                                serisaydolmayanlist.add(renk);
                            }
                        }
                    }
                }
            }
        }

        if(seriseceklist.size()>0 && getEldekiKartlar(kart).size()-kalanKozSayisi()==0){
            int secim = seriseceklist.get(0);
            setSecilenKart(secim,denizikimseler.get(secim).get(denizikimseler.get(secim).size()-1).get(0));
            return true;
        }else if(seriseceklist.size()!=serisecmelistesi.size() && (seriseceklist.size()<=0 || getEldekiKartlar(kart).size()-kalanKozSayisi()!=0)){
            if(serisaydolmayanlist.size()>0){
                // ayniturdemi stays true only if every non-empty side suit is a singleton. A lone
                // trump is then led only with score 100.
                boolean ayniturdemi=true;
                for(int z2=0;z2<serisecmelistesi.size();z2++){
                    if(getEldekiKartlar(serisecmelistesi.get(z2)).size()==1){
                    }else{
                        ayniturdemi=false;
                        break;
                    }
                }
                if(ayniturdemi==true){
                    if((getEldekiKartlar(kart).size()!=1 || (getEldekiKartlar(kart).size()==1 && denizihtimal.get(0).get(1)==100)) && getOyun().Oyun.getIhaleci()==this.getID() && (Ayar.kozKural==0 || getOyun().Oyun.getkozCikti())){
                        if(kozBitir0(kart, denizihtimal)){
                            return true;
                        }
                    }
                }
                int secim=serisaydolmayanlist.get(0);
                // Leads the second-highest card, keeping the top; a singleton falls through.
                if(getEldekiKartlar(serisaydolmayanlist.get(0)).size()>1){
                    setSecilenKart(secim,getEldekiKartlar(secim).get(getEldekiKartlar(secim).size() - 2));
                    return true;
                }
            }

            ArrayList<Integer> serisecgidermedenlist = new ArrayList<Integer>();
            for (int i: randomnumbers) {
                int renk = i;
                if(serisecmelistesi.contains(renk) && !seriseceklist.contains(renk)){
                    // Above 75 and below 100 means one to three higher cards unseen: 93, 85 or 77.
                    if(denizikimseler.get(renk).get(denizikimseler.get(renk).size()-1).get(1)>75 && denizikimseler.get(renk).get(denizikimseler.get(renk).size()-1).get(1)<100){
                        serisecgidermedenlist.add(renk);
                    }
                }
            }
            if(serisecgidermedenlist.size()>0){
                int secim = serisecgidermedenlist.get(0);
                if(getEldekiKartlar(secim).size()>1){
                    setSecilenKart(secim,getEldekiKartlar(secim).get(getEldekiKartlar(secim).size() - 2));
                    return true;
                }
            }

            for (int i: randomnumbers) {
                int renk = i;
                if(serisecmelistesi.contains(renk) && !seriseceklist.contains(renk)){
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

            // Falls back to trump when all side suits are empty.
            for (int i: randomnumbers) {
                int renk = i;
                if(getEldekiKartlar().get(renk).size()!=0){
                    kart = renk;
                    break;
                }
            }

            setSecilenKart(kart,getEldekiKartlar().get(kart).get(0));
            return true;
        }else{
            // Reached only when every non-empty side suit is safe.
            boolean ayniturdemi=true;
            for(int z2=0;z2<serisecmelistesi.size();z2++){
                if(getEldekiKartlar(serisecmelistesi.get(z2)).size()==1){
                }else{
                    ayniturdemi=false;
                    break;
                }
            }
            if(ayniturdemi==true){
                if((getEldekiKartlar(kart).size()!=1 || (getEldekiKartlar(kart).size()==1 && denizihtimal.get(0).get(1)==100)) && getOyun().Oyun.getIhaleci()==this.getID()&& (Ayar.kozKural==0 || getOyun().Oyun.getkozCikti()) ){
                    if(kozBitir0(kart, denizihtimal)){
                        return true;
                    }
                }
            }

            int secim = serisecmelistesi.get(0);

            setSecilenKart(secim,denizikimseler.get(secim).get(denizikimseler.get(secim).size()-1).get(0));
            return true;
        }
    }

    /**
     * Returns false only with no trump in hand.
     */
    private boolean kozCek() {
        int kart;

        kart=getOyun().Oyun.getKOZ();

        if(getEldekiKartlar(kart).size()==0){
            return false;
        }

        if(getEldekiKartlar().get(kart).size()==1){
            setSecilenKart(kart,getEldekiKartlar(kart).get(0));
            return true;
        }else{
            if(!ustuVarMi(kart,getEldekiKartlar(kart).get(getEldekiKartlar(kart).size() - 1))){
                setSecilenKart(kart,getEldekiKartlar(kart).get(getEldekiKartlar(kart).size() - 1));
                return true;
            }else{
                setSecilenKart(kart,getEldekiKartlar(kart).get(getEldekiKartlar(kart).size() - 2));
                return true;
            }
        }
    }

    /**
     * Leads the top card of d only when it scores 100. An empty list gives false.
     */
    private boolean kozBitir0(int k, ArrayList<List<Integer>> d) {
        int arraychcksize=d.size();

        if(arraychcksize==0){
            return false;
        }

        if(d.get(arraychcksize-1).get(1)==100){
            setSecilenKart(k,d.get(arraychcksize-1).get(0));
            return true;
        }else{
            return false;
        }
    }

    /**
     * Index y*4 is the lead of trick y. This succeeds only if every trick so far was led with
     * trump 12, 11, 10 and so on in turn; kart is then the next one down and is led if held.
     * Example: after leads of 12 and 11 it leads 10. Before any trick the hand must hold 12, 11
     * and 10.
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
     * If no card beats the table, k stays 0 and the lowest is played.
     */
    private boolean secSonKart(int p) {
        int k=0;

        if (getEldekiKartlar().get(p).size() == 0 || p == getOyun().Oyun.getKOZ()) {
            secKoz();
            return true;
        }

        int[] enbuyukkart=yerEnBuyuk();
        if(enbuyukkart[0]==getOyun().Oyun.getKOZ()){
            setSecilenKart(p,getEldekiKartlar(p).get(0));
            return true;
        }else{
            for (int y = 0; y < getEldekiKartlar().get(p).size(); y++) {
                if (getEldekiKartlar().get(p).get(y) > enbuyukkart[1]) {
                    k = y;
                    break;
                }
            }
            setSecilenKart(p,getEldekiKartlar().get(p).get(k));
            return true;
        }
    }

    /**
     * With trump it plays the lowest trump that wins, else the lowest trump. Without trump it
     * discards the lowest of the longest suit, and on equal length the lower suit index wins.
     */
    private boolean secKoz() {
        int kt = getOyun().Oyun.getKOZ();
        int uz;
        uz = getEldekiKartlar().get(kt).size();

        if (uz != 0) {
            int[] enbuyukkt = yerEnBuyuk();

            if(enbuyukkt[0]!=kt){
                setSecilenKart(kt,getEldekiKartlar().get(kt).get(0));
                return true;
            }else{
                int kartdegeri=getEldekiKartlar().get(kt).get(0);

                int y=0;
                for(;y<getEldekiKartlar().get(kt).size();y++){
                    if(getEldekiKartlar().get(kt).get(y)>enbuyukkt[1]){
                        kartdegeri=getEldekiKartlar().get(kt).get(y);
                        break;
                    }
                }

                setSecilenKart(kt,kartdegeri);

                return true;
            }
        } else {
            int ks = 0;
            int ky = getEldekiKartlar().get(0).size();

            int y=0;
            for(;y<4;y++){
                if(getEldekiKartlar().get(y).size()>ky){
                    ky = getEldekiKartlar().get(y).size();
                    ks = y;
                }
            }
            setSecilenKart(ks,getEldekiKartlar().get(ks).get(0));
            return true;
        }
    }

    /**
     * Indexed by suit 0 to 3. Trump and empty suits get empty lists, which callers test before
     * reading.
     */
    private ArrayList<ArrayList<List<Integer>>> hesaplaIhtimallerDenizi(float degiscarp, float fazlafix){

        ArrayList<ArrayList<List<Integer>>> sonuclarListesi = new ArrayList<ArrayList<List<Integer>>>(4);

        for(Integer y : Arrays.asList(0,1,2,3)){
            if (getOyun().Oyun.getKOZ() == y || getEldekiKartlar(y).size() == 0) {
                sonuclarListesi.add(new ArrayList<List<Integer>>());
            } else {
                sonuclarListesi.add(hesaplaIhtimallerDenizi(degiscarp,fazlafix,y));
            }
        }
        return sonuclarListesi;
    }

    /**
     * Returns one entry per held card of the suit, lowest first: the card value, a score, then the
     * suit-wide bigihtimal and maxx. The score is 100 minus 7.6923075 per higher card still
     * unseen, and 7.6923075 × 13 ≈ 100. Example: holding 10 after the 12 has gone leaves one
     * higher card, so the score is 100 - (int)7.69 = 93.
     */
    private ArrayList<List<Integer>> hesaplaIhtimallerDenizi(float degiscarp, float fazlafix, int renk) {

        int z;

        int kozus=getOyun().Oyun.getKOZ();
        int kbksay= kalanKozSayisi();
        boolean kozcktimi=false;

        Set<Integer> xelkartsehir= new LinkedHashSet<Integer>();
        Set<Integer> yelkartsehir= new LinkedHashSet<Integer>();
        int dgsay=0;

        int gecici;
        int minbrsy=12;
        int bolgsy=0;
        int finarry=0;
        int maxx=0;

        // Atılan kartlar dörderli eller halinde taranır
        for (z = 0; z + 4 <= getOyun().Oyun.getAtilanKartlar().size();) {
            // Cards are read four at a time, one trick per step. z is set to elSonu afterwards
            // because tricks not led in this suit never enter the inner loop.
            int elSonu = z + 4;
            if (getOyun().Oyun.getAtilanKartlar().get(z).get(1) == renk) {
                dgsay++;
                bolgsy=-1;
                gecici = getOyun().Oyun.getAtilanKartlar().get(z).get(2);
            } else {
                bolgsy=0;
                gecici = 0;
            }
            minbrsy=12;
            // Only tricks led in this suit are walked. minbrsy ends as the smallest gap between
            // the running highest card and a lower card of the suit in that trick.
            while ((bolgsy == -1) && z<elSonu) {
                if ((getOyun().Oyun.getAtilanKartlar().get(z).get(1) == renk) && (getOyun().Oyun.getAtilanKartlar().get(z).get(2) > gecici)) {
                    gecici = getOyun().Oyun.getAtilanKartlar().get(z).get(2);
                } else if ((getOyun().Oyun.getAtilanKartlar().get(z).get(1) == renk) && (getOyun().Oyun.getAtilanKartlar().get(z).get(2) < gecici)) {
                    finarry = gecici - getOyun().Oyun.getAtilanKartlar().get(z).get(2);
                    if (finarry < minbrsy) {
                        minbrsy = finarry;
                    }
                }
                // Players who trumped here are remembered. A player is dropped again on later
                // discarding a third suit in a trick led in this suit.
                if (getOyun().Oyun.getAtilanKartlar().get(z).get(1) == getOyun().Oyun.getKOZ()) {
                    xelkartsehir.add(getOyun().Oyun.getAtilanKartlar().get(z).get(0));
                    yelkartsehir.add(getOyun().Oyun.getAtilanKartlar().get(z).get(2));
                    kozcktimi=true;
                }
                if (xelkartsehir.contains(getOyun().Oyun.getAtilanKartlar().get(z).get(0)) && getOyun().Oyun.getAtilanKartlar().get(z).get(1) != getOyun().Oyun.getKOZ()
                        && getOyun().Oyun.getAtilanKartlar().get(z).get(1) != renk) {
                    xelkartsehir.remove(getOyun().Oyun.getAtilanKartlar().get(z).get(0));
                }
                z++;
            }
            // A trick with no lower follower keeps minbrsy at 12, giving 100 - 92 = 8, and a gap
            // of 1 gives 93. maxx keeps the highest such value.
            finarry = 100 - (int) (minbrsy * degiscarp);
            if (finarry > maxx) {
                maxx = finarry;
            }
            z = elSonu;
        }

        List<Integer> eldekisehir=getEldekiKartlar(renk);

        List<Integer> cikankartsehir=cikanKartlar(renk);

        int bigihtimal=0;

        // bigihtimal stays 0 once any trump appeared in a trick led in this suit. Otherwise 6.25
        // is taken per card held, reported by cikanKartlar or leading a trick: 4 + 3 + 2 = 9 cards
        // give 100 - 56 = 44.
        if(kozcktimi==false){
            bigihtimal= 100-(int)((eldekisehir.size()+cikankartsehir.size()+dgsay)*fazlafix);
        }

        // Forced to 100 when kalanKozSayisi is zero or equals the trumps in this hand.
        if((kbksay !=0 && kbksay-getEldekiKartlar(kozus).size()==0) || (kbksay ==0) ) {
            bigihtimal=100;
        }

        ArrayList<List<Integer>> sonuclar = new ArrayList<List<Integer>>();


        for (int w : eldekisehir) {
            // Starts from every value above w and subtracts the higher ones reported by
            // cikanKartlar.
            int brsy = 12 - w;
            for (int j : cikankartsehir) {
                if (j > w) {
                    brsy--;
                }
            }
            sonuclar.add( Arrays.asList(w, (100 - (int) (brsy * degiscarp )),bigihtimal,maxx) );
        }
        return sonuclar;
    }

    @Override
    public int IhaleHesap(int ihalesayi, int kalpsayi, int ihaleFakulte) {
        int mx;

        getOyun().Oyun.IhaleHesapBaslangic(getID());

        // A set KOZ means this player already chose trump: a pass stays, a bid equal to
        // ihaleFakulte stands, else it rises to maxIhale if that beats ihaleFakulte, or passes.
        if (getKOZ() != -1 && getIhale() == -1) {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        } else if (getKOZ() != -1 && getIhale() == ihaleFakulte) {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        } else if (getKOZ() != -1 && maxIhale > ihaleFakulte ) {
            setIhale(maxIhale);
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        } else if (getKOZ() != -1) {
            setIhale(-1);
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }

        int kt = 0;


        olmayanSeri = false;
        for (int x = 0; x < 4; x++) {
            if(getEldekiKartlar(x).size() == 0){
                olmayanSeri = true;
                break;
            }
        }

        kt = KozSec();

        mx = KozHesap(kt) + YanSay(kt);
        setKOZ(kt);

        // Example: mx 7 over 4 bids 5, and over 5 bids 6 or 7. At or below ihaleFakulte the bid is
        // not changed here.
        if (mx > ihaleFakulte) {
            maxIhale = mx;
            if(mx-2 > ihaleFakulte){
                setIhale(mx-2);
            }else if(getOyun().Oyun.getArttirma() == 0 && getOyun().Oyun.getDonmeSayisi() == getID() && mx >= 6){
                setIhale(mx - 1);
            }else{
                setIhale(mx);
            }
        }


        getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());

        return getIhale();
    }

    /**
     * Ties on degerler[m][0] go to the larger degerler[m][1]; full ties keep the lower index.
     */
    private int KozSec() {
        int k = 0;
        for (int m = 1; m < 4; m++) {
            if ((degerler[k][0] < degerler[m][0]) || (degerler[k][0] == degerler[m][0] && degerler[k][1] < degerler[m][1])) {
                k = m;
            }
        }
        return k;
    }

    /**
     * Estimates the tricks the given trump suit would take. Card values run 0 to 12, with 12
     * highest.
     */
    @Override
    public int KozHesap(int KozTuru) {
        int z=0, d;

        ArrayList<Integer> elkartsehir=getEldekiKartlar().get(KozTuru);

        ArrayList<Integer> cikankartsehir=new ArrayList<Integer>();

        for (int a = 0; a < 13; a++) {
            if (!elkartsehir.contains(a)) {
                cikankartsehir.add(a);
            }
        }


        int varsy= elkartsehir.size();

        int inf= cikankartsehir.size();

        // z counts unbroken top trumps from 12 down and is kept in kafaSayi. The d >= inf bound
        // stops it below the number of missing trumps; with all 13 held, inf is 0 and z reaches
        // 13.
        d=12;

        z=0;

        // Yukarıdan kesintisiz sıralı kozlar
        while ((d >= inf) && (elkartsehir.contains(d))) {
            d--;
            z++;
        }

        kafaSayi=z;

        // Each top trump is counted as drawing three missing trumps. If that covers all of them,
        // every held trump counts and KozBitimi is set for YanSay. Example: 12, 11, 10 plus three
        // more leaves 7 missing, and 9 ≥ 7, so 6 is returned.
        int valf=(int)(z*3.00f);

        if(valf >= cikankartsehir.size()) {
            cikankartsehir.clear();
            KozBitimi = true;
            return varsy;
        }

        // Missing trumps are ascending, so the valf lowest are dropped.
        for (int e = 0; e < valf; e++) {
            cikankartsehir.remove(0);
        }


        float fx=0;
        boolean sr=false;
        int sf=0;
        int brs=0;


        // Runs to -1 so a run reaching value 0 is still closed. Each run of held cards adds its
        // length less a third per missing card counted above it. Example: holding 12, 10, 9 gives
        // z = 1, drops 0 to 2, and the run 10, 9 adds 2 - 0.33 for the 11, so 1 + (int)1.67 = 2.
        int v=12-z;
        while(v>=-1){
            if(elkartsehir.contains(v)){
                sf++;
                sr=true;
            }else{
                if(sr==true){
                    fx+=sf-(brs*0.33333333f);
                    sr=false;
                    sf=0;
                    brs=1;
                }else if(cikankartsehir.contains(v) && sr==false){
                    brs++;
                }
            }
            v--;
        }


        return z + (int)fx;
    }

    /**
     * Three or four tricks per suit are granted only after KozHesap set KozBitimi.
     */
    private int YanSay(int bsr) {
        int yn = 0;
        for (int b = 0; b < 4; b++) {
            if(b != bsr) {
                if(degerler[b][1] >= Ayar.KartDeger[12]+Ayar.KartDeger[11]+Ayar.KartDeger[10]+Ayar.KartDeger[9] && KozBitimi ){
                    yn+=4;
                }else if(degerler[b][1] >= Ayar.KartDeger[12]+Ayar.KartDeger[11]+Ayar.KartDeger[10] && KozBitimi){
                    yn+=3;
                } else if((degerler[b][0] <= 5) && (degerler[b][1] >= Ayar.KartDeger[12]+Ayar.KartDeger[11]) ) {
                    yn += 2;
                } else if(((degerler[b][0] <= 5) && (degerler[b][1] >= Ayar.KartDeger[11]+Ayar.KartDeger[10])) ||
                        ((degerler[b][0] <= 4) && (degerler[b][1] >= Ayar.KartDeger[11]+Ayar.KartDeger[9]))||
                        ((degerler[b][0] <= 3) && (degerler[b][1] >= Ayar.KartDeger[11]+Ayar.KartDeger[8])) ||
                        (degerler[b][1] >= Ayar.KartDeger[12]) ){
                    yn++;
                }
            }
        }
        return yn;
    }
}
