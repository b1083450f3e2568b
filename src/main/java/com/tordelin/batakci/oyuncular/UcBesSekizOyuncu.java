/*
 * Plays one seat of a four-suit trick-taking card game with bidding. It scores its hand to bid and
 * to pick a trump, sets aside four cards, chooses each card to play and chooses cards for
 * opponents. IhaleHesap runs the bidding. Its first evaluation sets the trump through KozSec,
 * removes four cards with gomulecekKartlariSec, scores the reduced hand with KozHesap and YanSay,
 * then restores the hand; later calls only reuse the stored trump and maxIhale. AtilacakKartSec
 * sends each turn to a lead, follow, last-seat or void helper, several of which rank cards by
 * hesaplaIhtimallerDenizi percentages built from completed tricks. cekilecekKartSec picks cards
 * for an opponent from per-opponent suit memory in two maps, which YeniOyunHazirlik clears
 * together with the bidding state.
 */
package com.tordelin.batakci.oyuncular;

import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.oyunlar.Oyun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Cards are handled as a suit index 0 to 3 and a value 0 to 12, with 12 the highest; each per-suit
 * hand list is read with index 0 as the lowest card and the last index as the highest.
 */
public class UcBesSekizOyuncu extends OyuncuAbstract {

    /**
     * Written by KozHesap with the length of the unbroken top trump run.
     */
    private int kafaSayi = 0;//Kozdaki kafa kart sayısı, suanda kullanilmiyor
    
    
    /**
     * Set by KozHesap when three per top trump covers every missing trump value; only
     * YeniOyunHazirlik clears it again.
     */
    private boolean KozBitimi = false;
    
    /**
     * Set in the first IhaleHesap evaluation when any suit is void.
     */
    private boolean olmayanSeri = false;
    
    
    /**
     * The score from the first bidding evaluation when it beat the bid standing then; later
     * bidding rounds raise to it, and it stays -1 otherwise.
     */
    private int maxIhale = -1;
    /**
     * Four [suit, value] pairs filled by gomulecekKartlariSec and handed to the game by kozGom.
     */
    public ArrayList<ArrayList<Integer>> GomulecekKartlar;
    /**
     * Per-suit copy of the hand taken before any card is set aside, used to put the full hand back
     * at the end of IhaleHesap.
     */
    private ArrayList<ArrayList<Integer>> EldekiKartlarYedek;
    
    /**
     * Keyed by opponent id: the suits of cards already chosen for that opponent in
     * cekilecekKartSec.
     */
    private Map<Integer, Set<Integer>> cekilenler=new HashMap<>();
    /**
     * Keyed by opponent id: suits recorded through geriDonenlereEkle, which cekilecekKartSec
     * leaves out.
     */
    private Map<Integer, Set<Integer>> aynenGeriDonenler=new HashMap<>();

    /**
     * Both lists start empty and are replaced by gomulecekKartlariSec.
     */
    public UcBesSekizOyuncu(final Oyun Oyun) {
        super(Oyun);
        EldekiKartlarYedek = new ArrayList<>();
        GomulecekKartlar = new ArrayList<>();
    }
    
    @Override
    public void YeniOyunHazirlik() {
        // The super call runs first, then this class's per-game fields are reset; the set-aside
        // list and the hand copy are not cleared here but replaced by the next
        // gomulecekKartlariSec.
        super.YeniOyunHazirlik();
        
        cekilenler.clear();
        aynenGeriDonenler.clear();
        
        kafaSayi = 0;
        KozBitimi = false;
        olmayanSeri = false;
        maxIhale = -1;
    }

    /**
     * Kart seçer, seçtiği kartı setSecilenKart ile kaydeder.
     *
     * @return sıra oyuncuya geldiğinde kart seçilirse true döner.
     */
    @Override
    public boolean AtilacakKartSec() {

        // Checks run in a fixed order and the first match plays: lead, forced single card, void,
        // last seat, trumped trick, cannot beat, then the percentage rules. Each path returns
        // true.
        int yerdekiKartSayisi = getOyun().Oyun.getYerdekiKartlar().size();

        if (yerdekiKartSayisi == 0) {//Yerde kart yoksa, açacaksa
            secIlkKart();
            return true;
        }
        int secilen = 0;
        ArrayList<List<Integer>> yer = getOyun().Oyun.getYerdekiKartlar();
        //yerdekiKartlar: 0 = oyuncuID
        //1 = tip
        //2 = deger
        int yertip = yer.get(0).get(1);
        
        
        // The lead suit is the suit of the first card on the table; holding one card of it forces
        // that card.
        if(getEldekiKartlar(yertip).size()==1){
            secilen =getEldekiKartlar().get(yertip).get(0);
            setSecilenKart(yertip, secilen);
            return true;
        }
        // Void in the lead suit, so secKoz either trumps or discards.
        if(getEldekiKartlar(yertip).size()==0){
            secKoz() ;
            return true;
        }
        // A table holding players minus one cards means this seat plays last, so secSonKart only
        // has to beat the current top card.
        if (yerdekiKartSayisi == getOyun().Oyun.getOYUNCUSAYISI() - 1) {//Sonuncuysa
            secSonKart(yertip);
            return true;
        }
        // yerEnBuyuk gives the winning card so far: index 0 is compared with suits and index 1
        // with values.
        int[] enBuyuk = yerEnBuyuk();
        if (enBuyuk[0] != yertip && enBuyuk[0] == getOyun().Oyun.getKOZ()){//Oyundaki en büyük değer koz ise, en küçüğü atıyor
            secilen = getEldekiKartlar().get(yertip).get(0);
            setSecilenKart(yertip, secilen);
            return true;
        }
        //en küçük kart
        if(getEldekiKartlar(yertip).get(getEldekiKartlar(yertip).size()-1)< enBuyuk[1]){
            secilen = getEldekiKartlar(yertip).get(0);
            setSecilenKart(yertip, secilen);
            return true;
        }
        //Yerdeki en büyük değerden büyük atıyor.
            
        ArrayList<List<Integer>> ih = hesaplaIhtimallerDenizi(7.6923075F, 6.25F,yertip,getOyun().Oyun.getKOZ());
            
        // ih rows follow the hand order, so index size-1 is the top card and size-2 the second;
        // both exist because sizes 0 and 1 returned above. Each row is [value, take %, koz %,
        // break %].
        int serisayi=seriDonmeSayi(yertip);
            
        // Plays the top card when it is certain (take 100) and either the second card scores 93 or
        // seriDonmeSayi gives 1 to 3. A score of 93 means one higher value is still unseen: 100 -
        // (int)(1 * 7.6923075) = 93. Both cases also need koz % over 30 and break % under 70.
        if(((ih.get(getEldekiKartlar(yertip).size()-1).get(1)== 100 &&
                (ih.get(getEldekiKartlar(yertip).size()-2).get(1)== 93))
                ||(serisayi>0 && serisayi <4 && ih.get(getEldekiKartlar(yertip).size()-1).get(1) == 100))
                && ih.get(getEldekiKartlar(yertip).size()-1).get(2)>30 && ih.get(getEldekiKartlar(yertip).size()-1).get(3)<70){
            //bu büyüğü at
            secilen = ih.get(getEldekiKartlar(yertip).size()-1).get(0);
            setSecilenKart(yertip, secilen);
            return true;
        }
        // With seriDonmeSayi 0 and koz % over 65, the second card is played when it already beats
        // the table, which keeps the top card back; otherwise the top card is played.
        if(serisayi==0 && ih.get(getEldekiKartlar(yertip).size()-1).get(1)== 100 &&
                ih.get(getEldekiKartlar(yertip).size()-1).get(2)>65 && ih.get(getEldekiKartlar(yertip).size()-1).get(3)<70){
                
            if(ih.get(getEldekiKartlar(yertip).size()-2).get(0)>enBuyuk[1]){
                    
                secilen = ih.get(getEldekiKartlar(yertip).size()-2).get(0);
                setSecilenKart(yertip, secilen);
                return true;
            }else{
                    
                secilen = ih.get(getEldekiKartlar(yertip).size()-1).get(0);
                setSecilenKart(yertip, secilen);
                return true;
            }
                
        }
        // A looser rule: take % above 80 with the same koz and break limits, and the same choice
        // between the second card and the top card.
        if(ih.get(getEldekiKartlar(yertip).size()-1).get(1) > 80 &&
                ih.get(getEldekiKartlar(yertip).size()-1).get(2)>30 && ih.get(getEldekiKartlar(yertip).size()-1).get(3)<70){
                
                
            if(ih.get(getEldekiKartlar(yertip).size()-2).get(0)>enBuyuk[1]){
                    
                secilen = ih.get(getEldekiKartlar(yertip).size()-2).get(0);
                setSecilenKart(yertip, secilen);
            }else{
                    
                secilen = ih.get(getEldekiKartlar(yertip).size()-1).get(0);
                setSecilenKart(yertip, secilen);
            }
                
            return true;
        }
          
            
        // Fallback: the lowest card above the table's top value. secilen holds an index here and
        // becomes a value below; it stays 0, the lowest card, when nothing is higher.
        for(int i=0;i<getEldekiKartlar().get(yertip).size();i++){
            if(getEldekiKartlar().get(yertip).get(i)> enBuyuk[1]){
                secilen =i;
                break;
            }
        }
        secilen = getEldekiKartlar().get(yertip).get(secilen);
        setSecilenKart(yertip, secilen);
        return true;

    }

    /**
     * Kart seçer, seçtiği kartı setSecilenKart ile kaydeder.
     *
     * @return iletildiğinde kart seçilirse true döner.
     */
    private boolean secIlkKart() {

        //Koz kurallarının çalışması için
        //<editor-fold defaultstate="collapsed" desc="Koz Bitir kuralları">
        
        int yertip = getOyun().Oyun.getKOZ();

        // With kozKural 1, the bidder whose trump count differs from kalanKozSayisi() tries
        // kozBitir1 before anything else.
        if((Ayar.kozKural == 1 && getOyun().Oyun.getIhaleci() == getID() && kalanKozSayisi()!= getEldekiKartlar(yertip).size())){
                if(kozBitir1()){
                    return true;
                }
        }
        // Rows for the trump suit, reused by every kozBitir0 call below.
        ArrayList<List<Integer>> ih = hesaplaIhtimallerDenizi(7.6923075F, 6.25F,yertip,getOyun().Oyun.getKOZ());
        
        // Under kozKural 0, or once getkozCikti() is true, the bidder or a player with a single
        // trump leads the top trump. kozBitir0 does this only when it scores take 100 and
        // kalanKozSayisi() differs from the trumps held.
        if(Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti()){
            
            if(getOyun().Oyun.getIhaleci() == getID() || getEldekiKartlar(yertip).size()==1){
                if(kalanKozSayisi()!= getEldekiKartlar(yertip).size()){
                    if(kozBitir0(yertip,ih)){
                        return true;
                    }
                    
                }
            }
            
            
        }
        //</editor-fold>
        
        if(getEldekiKartlar(yertip).size() == getOyun().Oyun.getMAXELSAYISI()-getOyun().Oyun.getOynananElSayisi()){
            // Reached when the trump count equals MAXELSAYISI minus the tricks played. kozCek then
            // leads a trump and returns false only when no trump is held.
            if(kozCek()){
                return true;
            }
            
        }
        
        // Per-suit rows for side suits, indexed by suit; the koz slot and void suits hold empty
        // lists.
        ArrayList<ArrayList<List<Integer>>> ihSeri = hesaplaIhtimallerDenizi(7.6923075F, 6.25F,getOyun().Oyun.getKOZ());
        
        
        
        // With koz in 0..3 the loop ends holding the three side suits in random order. That order
        // decides every tie and every first pick below.
        Random rnd = new Random();

        Set<Integer> randomSet = new LinkedHashSet<Integer>();
        while (randomSet.size() < 3) {
            Integer i = rnd.nextInt(4);
            if (i != getOyun().Oyun.getKOZ()) {
                randomSet.add(i);
            }
        }
        
        // Each side suit with cards goes into kartliRenkler and may also go into one of these two
        // lists, judged only by its top card's row.
        ArrayList<Integer> guvenliRenkler=new ArrayList<>();
        ArrayList<Integer> riskliRenkler=new ArrayList<>();

        List<Integer> kartliRenkler = new ArrayList<>();

        for (int i : randomSet) {
            
            if(ihSeri.get(i).size()!=0){
                kartliRenkler.add(i);
                
                // A top card at 100 with koz % 0 goes to riskliRenkler. Koz % of at least 30 with
                // break % under 70 goes to guvenliRenkler. A koz % between 1 and 29 puts the suit
                // in neither.
                if(ihSeri.get(i).get(ihSeri.get(i).size()-1).get(1)==100){//Büyük çık alan kart

                    if(ihSeri.get(i).get(ihSeri.get(i).size()-1).get(2)==0){
                        riskliRenkler.add(i);
                    }else{
                        if(ihSeri.get(i).get(ihSeri.get(i).size()-1).get(2)>=30){
                            if(ihSeri.get(i).get(ihSeri.get(i).size()-1).get(3)<70){
                                guvenliRenkler.add(i);
                            }else{
                                riskliRenkler.add(i);
                            }

                        }

                    }

                }
            }
        }
        
        // When the trumps held equal kalanKozSayisi(), the top card of the first safe suit is led.
        if(guvenliRenkler.size()>0 && getEldekiKartlar(yertip).size()-kalanKozSayisi()==0){
            
            // guvenliRenkler.get(0) is the first sure side suit in random order.
            int secilenRenk =guvenliRenkler.get(0);
            setSecilenKart(secilenRenk,ihSeri.get(secilenRenk).get(ihSeri.get(secilenRenk).size()-1).get(0));
            return true;
        }else if(guvenliRenkler.size()==kartliRenkler.size() || ((guvenliRenkler.size()>0)&&getEldekiKartlar(yertip).size()-kalanKozSayisi()==0)){
            // hepsiTekli stays true only when every side suit with cards has exactly one card.
            boolean hepsiTekli=true;
            for(int i=0;i<kartliRenkler.size();i++){
                if(getEldekiKartlar(kartliRenkler.get(i)).size()== 1){
                    continue;
                }
                hepsiTekli=false;
                break;
            } 
            
            // Before breaking such singletons, the bidder tries to lead the top trump. This needs
            // open koz rules and either several trumps or a single trump at take 100.
            if(hepsiTekli && (getEldekiKartlar(yertip).size()!=1 ||  (getEldekiKartlar(yertip).size()==1 && ih.get(0).get(1)==100)) && getOyun().Oyun.getIhaleci()==getID() && (Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti())){
                if(kozBitir0(yertip,ih)){
                        return true;
                    }
            }
            
            
            // Otherwise the top card of the first side suit with cards, in random order, is led.
            int secilenRenk=kartliRenkler.get(0);
            setSecilenKart(secilenRenk,ihSeri.get(secilenRenk).get(ihSeri.get(secilenRenk).size()-1).get(0));
            return true;
        }else{
            
            
            // Risky suits come before the plain unsafe ones; the singleton check and trump lead
            // repeat those of the safe branch.
            if(riskliRenkler.size()>0){
                boolean hepsiTekli=true;
                for(int i=0;i<kartliRenkler.size();i++){
                    if(getEldekiKartlar(kartliRenkler.get(i)).size()== 1){
                        continue;
                    }
                    hepsiTekli=false;
                    break;
                } 
            
                if(hepsiTekli && ((getEldekiKartlar(yertip).size()!=1 ||  (getEldekiKartlar(yertip).size()==1 && ih.get(0).get(1)==100)) && getOyun().Oyun.getIhaleci()==getID()) && (Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti())){
                        if(kozBitir0(yertip,ih)){
                            return true;
                        }
                }
                            
                // The first risky suit gives its second-highest card, keeping the top card back; a
                // risky singleton falls through to the steps below.
                int secilenRenk=riskliRenkler.get(0);
                
                if(getEldekiKartlar(secilenRenk).size()>1){
                    setSecilenKart(secilenRenk,getEldekiKartlar(secilenRenk).get(getEldekiKartlar(secilenRenk).size()-2));
                    return true;
                }
                
            }
            
            
            // Collects side suits that hold cards, are not safe, and whose top card's take % is
            // strictly between 75 and 100.
            ArrayList<Integer> cokIhtimalliRenkler=new ArrayList<Integer>();
            for(int yanRenk:randomSet) {
                
                
                if(!kartliRenkler.contains(yanRenk) || guvenliRenkler.contains(yanRenk)){
                    continue;
                }
                
                if(ihSeri.get(yanRenk).get(ihSeri.get(yanRenk).size()-1).get(1)>75 && ihSeri.get(yanRenk).get(ihSeri.get(yanRenk).size()-1).get(1)<100){
                    cokIhtimalliRenkler.add(yanRenk);
                }
                
            }
            
            //İyi olmayan serilerde bir tane büyüğü çıkar at.
            if(cokIhtimalliRenkler.size()>0){
                int secilenRenk=cokIhtimalliRenkler.get(0);
                if(getEldekiKartlar(secilenRenk).size()>1){
                    setSecilenKart(secilenRenk,getEldekiKartlar(secilenRenk).get(getEldekiKartlar(secilenRenk).size()-2));
                    return true;
                }
            }
            

            //İyi olmayan serilerin kalan kartlarını at
            for(int yanRenk:randomSet) {


                // Each remaining unsafe side suit with cards gives its second-highest card when it
                // has two or more cards, or its only card.
                if(!kartliRenkler.contains(yanRenk) || guvenliRenkler.contains(yanRenk)){
                    continue;
                }


                    if(getEldekiKartlar(yanRenk).size()>2 ){
                        setSecilenKart(yanRenk,getEldekiKartlar(yanRenk).get(getEldekiKartlar(yanRenk).size()-2));
                        return true;
                    }else if(getEldekiKartlar(yanRenk).size()==2){
                        setSecilenKart(yanRenk,getEldekiKartlar(yanRenk).get(getEldekiKartlar(yanRenk).size()-2));
                        return true;
                    }else if (getEldekiKartlar(yanRenk).size()==1) {
                        setSecilenKart(yanRenk,getEldekiKartlar(yanRenk).get(getEldekiKartlar(yanRenk).size()-1));
                        return true;
                    }


            }
            
            // Last resort: the lowest card of the first side suit with cards, or of the trump suit
            // when every side suit is void.
            int secilenRenk=yertip;
            for(int yanRenk:randomSet){
               
                
                if(getEldekiKartlar().get(yanRenk).size()!= 0){
                    secilenRenk=yanRenk;
                    break;
                }
                    
            } 
            
            
            
            setSecilenKart(secilenRenk,getEldekiKartlar().get(secilenRenk).get(0));
            return true;

        }
    }

    /**
     * Leads a trump: the only one held, the top one when ustuVarMi reports nothing above it, or
     * else the second-highest. Returns false only when no trump is held.
     */
    private boolean kozCek(){
    
        int tip = getOyun().Oyun.getKOZ();
        
        if(getEldekiKartlar(tip).size() == 0){
            return false;
        }
        if(getEldekiKartlar().get(tip).size() == 1){
            setSecilenKart(tip,getEldekiKartlar(tip).get(0));
            return true;
        }
        if( ! ustuVarMi(tip, getEldekiKartlar(tip).get(getEldekiKartlar(tip).size()-1))){
            setSecilenKart(tip,getEldekiKartlar(tip).get(getEldekiKartlar(tip).size()-1));
            return true;
        }
        setSecilenKart(tip,getEldekiKartlar(tip).get(getEldekiKartlar(tip).size()-2));
        return true;
    
    }
    
    /**
     * Leads the top card of tip only when its row has take % 100; with no rows, or a lower take %,
     * it plays nothing and returns false.
     */
    private boolean kozBitir0(int tip,ArrayList<List<Integer>> ih){
        
        
        if((ih.size()==0)){
            return false;
        }else{
            if(ih.get(ih.size()-1).get(1)==100){
                setSecilenKart(tip,ih.get(ih.size()-1).get(0));
                return true;
            }else
            return false;
        }
    
    }
    
    /**
     * Works only while every completed trick so far was led with trump in a run from 12 downward;
     * it then leads the next value of that run if held. Rows of getAtilanKartlar are read as
     * [player, suit, value].
     */
    private boolean kozBitir1(){
        int k =0;
        int kart=12;
        while(k < getOyun().Oyun.getOynananElSayisi()){
            // Reads the first card of each played trick at index k times the player count. It
            // continues while those leads were koz 12, 11, 10... in order. After two such leads
            // kart is 10.
            if(getOyun().Oyun.getAtilanKartlar().get(k*getOyun().Oyun.getOYUNCUSAYISI()).get(1) == getKOZ()){
                
                if(getOyun().Oyun.getAtilanKartlar().get(k*getOyun().Oyun.getOYUNCUSAYISI()).get(2) == kart){
                    k++;
                    kart--;
                }else{
                    break;
                }
                
            }else{
                break;
            }
        
        }
        
        // A trick led any other way leaves k below the tricks played, so nothing is chosen.
        if(k!=getOyun().Oyun.getOynananElSayisi()){
            return false;
        
        }else{
            // At the first trick, 12, 11 and 10 of trump must all be held before 12 is led.
            if(k == 0){
                if(!
                        getEldekiKartlar(getKOZ())
                        .containsAll(
                                Arrays.asList(12
                                        ,11
                                        ,10
                                ))){return false;}
            }
            
            // kart is 12 minus the tricks played; it is led only if it is in the hand.
            int index =getEldekiKartlar().get(getKOZ()).indexOf(kart);
            
            if(index == -1){
                return false;
            }
            
            setSecilenKart(getKOZ(),kart);
            return true;
        }

    }

    /**
     * Last to play in suit tip. A void or a trump lead goes to secKoz, and a trick already trumped
     * gets the lowest card. Otherwise it plays the lowest card above the top value, or the lowest
     * card if none beats it.
     */
    private boolean secSonKart(int tip) {
        if ((getEldekiKartlar().get(tip).size() == 0) || (tip == getOyun().Oyun.getKOZ())) {//Koz atıyorsa yada bu tipte kart yoksa
            secKoz() ;
            return true;
        }
        int[] enBuyuk = yerEnBuyuk();
        if (enBuyuk[0] == getOyun().Oyun.getKOZ()) {//En büyük koz ise

            setSecilenKart(tip,getEldekiKartlar(tip).get(0));
            return true;
        }
        
        int secilen=0;
        
        for(int i=0;i<getEldekiKartlar().get(tip).size();i++){
            if(getEldekiKartlar().get(tip).get(i)> enBuyuk[1]){
                secilen =i;
                break;
            }
        }
        secilen = getEldekiKartlar().get(tip).get(secilen);
        setSecilenKart(tip,secilen);
        return true;
    }

    /**
     * Used when void in the lead suit or when trump was led. With no trumps it discards the lowest
     * card of the longest side suit; suit 0's length is the first mark, and only a strictly longer
     * suit in random order replaces it. With trumps it plays the lowest trump above a winning
     * trump. It plays the lowest trump when none beats it or the winner is not a trump.
     */
    private boolean secKoz() {
        int tip = getOyun().Oyun.getKOZ();
        
        if(getEldekiKartlar().get(tip).size()==0) {
            
            Random rnd = new Random();

            Set<Integer> randomSet = new LinkedHashSet<Integer>();
            while (randomSet.size() < 3) {
                Integer i = rnd.nextInt(4);
                if (i != getOyun().Oyun.getKOZ()) {
                    randomSet.add(i);
                }
            }
            
            int maxseri =getEldekiKartlar().get(0).size();
            int longestIdx = 0;
            
            for(int i:randomSet){
                if(getEldekiKartlar().get(i).size()> maxseri){
                    maxseri = getEldekiKartlar().get(i).size();
                    longestIdx=i;
                }
            }
            
            setSecilenKart(longestIdx,getEldekiKartlar().get(longestIdx).get(0));
            return true;        
        
        }else{
        
            int[] enBuyuk;
            enBuyuk = yerEnBuyuk();
            
            if (enBuyuk[0] == tip) { //Eğer en büyük koz ise
                int kart = getEldekiKartlar().get(tip).get(0);
                for(int i=0;i<getEldekiKartlar().get(tip).size();i++){
                    if(getEldekiKartlar().get(tip).get(i)> enBuyuk[1]){
                        kart =getEldekiKartlar().get(tip).get(i);
                        break;
                    }
                   
                }
                
                
                setSecilenKart(tip,kart);
                return true;
                
            } //Eğer en büyük koz değil ise
            else {
                setSecilenKart(tip,getEldekiKartlar().get(tip).get(0));
                return true;
            }
        }
    }

    /**
     * Koz dışındaki her tip için hesaplaIhtimallerDenizi sonucunu döner, koz ve boş tipler için boş liste.
     */
    private ArrayList<ArrayList<List<Integer>>> hesaplaIhtimallerDenizi(float rakamOrani, float kalanOrani, int koz) {
        ArrayList<ArrayList<List<Integer>>> ihtimaller = new ArrayList<>(4);
        for (int tip = 0; tip < 4; tip++) {
            if (getOyun().Oyun.getKOZ() != tip && getEldekiKartlar(tip).size() != 0) {
                ihtimaller.add(hesaplaIhtimallerDenizi(rakamOrani, kalanOrani, tip, koz));
                continue;
            }
            ihtimaller.add(new ArrayList<List<Integer>>());
        }
        return ihtimaller;
    }

    /**
     * Eldeki her kart için [değer, alma yüzdesi, koz yüzdesi, en yüksek kırılma yüzdesi] listesi döner.
     */
    private ArrayList<List<Integer>> hesaplaIhtimallerDenizi(float rakamOrani, float kalanOrani, int tip, int koz) {
        // kalanKozSayisi() is compared below with the trumps in hand to decide whether koz %
        // applies.
        int kalanKoz = kalanKozSayisi();
        // One card per player in each trick.
        int elKartSayisi = getOyun().Oyun.getOYUNCUSAYISI();
        // Rows are read as [player, suit, value] in play order, with each trick's first card at a
        // multiple of the player count.
        ArrayList<List<Integer>> atilan = getOyun().Oyun.getAtilanKartlar();
        Set<Integer> kozAtanlar = new LinkedHashSet<>();
        Set<Integer> atilanKozlar = new LinkedHashSet<>();
        int sira = 0;
        boolean kozAtildi = false;
        int tipleAcilanEl = 0;
        // The highest break score over all complete tricks; it stays 0 when no trick is complete.
        int enYuksekKirilma = 0;
        // Walks atilan in windows of elKartSayisi cards, one per trick. A window is scanned only
        // when the trick is complete, so the cards of a trick still being played are left out.
        while (true) {
            int elSonu = sira + elKartSayisi;
            if (elSonu > atilan.size()) {
                break;
            }
            int enBuyuk;
            boolean tipleAcildi;
            // Only tricks led with tip are scanned card by card. For any other trick enAzFark
            // stays 12, which still scores 100 - (int)(12 * 7.6923075) = 8.
            if (atilan.get(sira).get(1) == tip) {
                tipleAcilanEl++;
                enBuyuk = atilan.get(sira).get(2);
                tipleAcildi = true;
            } else {
                enBuyuk = 0;
                tipleAcildi = false;
            }
            int enAzFark = 12;
            for (; tipleAcildi && sira < elSonu; sira++) {
                List<Integer> kart = atilan.get(sira);
                // enBuyuk follows the running top card of tip, and a later lower card of tip
                // records its gap below that top; the smallest gap is kept. Example: a lead of 5,
                // then 9, then 7 gives gap 2 and break 100 - 15 = 85.
                if (kart.get(1) == tip && kart.get(2) > enBuyuk) {
                    enBuyuk = kart.get(2);
                } else if (kart.get(1) == tip && kart.get(2) < enBuyuk) {
                    int fark = enBuyuk - kart.get(2);
                    if (fark < enAzFark) {
                        enAzFark = fark;
                    }
                }
                // Any trump played in a tip-led trick sets kozAtildi, which makes koz % 0 below.
                if (kart.get(1) == getOyun().Oyun.getKOZ()) {
                    kozAtanlar.add(kart.get(0));
                    atilanKozlar.add(kart.get(2));
                    kozAtildi = true;
                }
                if (kozAtanlar.contains(kart.get(0))
                        && kart.get(1) != getOyun().Oyun.getKOZ()
                        && kart.get(1) != tip) {
                    kozAtanlar.remove(kart.get(0));
                }
            }
            int kirilma = 100 - (int) (enAzFark * rakamOrani);
            if (kirilma > enYuksekKirilma) {
                enYuksekKirilma = kirilma;
            }
            // Jumps to the next window, since the inner loop may have stopped early or not run at
            // all.
            sira = elSonu;
        }
        List<Integer> eldekiKartlar = getEldekiKartlar(tip);
        List<Integer> cikanlar = cikanKartlar(tip);
        // When no trump was seen in tip-led tricks, koz % drops 6.25 per counted item. Example: 3
        // played, 4 held and 1 tip-led trick give 100 - (int)(8 * 6.25) = 50.
        int kozYuzdesi = !kozAtildi ? 100 - (int) ((cikanlar.size() + eldekiKartlar.size() + tipleAcilanEl) * kalanOrani) : 0;
        // koz % is forced to 100 when kalanKozSayisi() is 0 or equals the trumps in hand.
        int kozDurumu = kalanKoz != 0 && kalanKoz - getEldekiKartlar(koz).size() != 0 ? kozYuzdesi : 100;
        ArrayList<List<Integer>> sonuc = new ArrayList<>();
        for (Integer deger : eldekiKartlar) {
            int kartDeger = deger;
            // ustundeki counts the higher values of tip that are not in cikanlar, including higher
            // cards held by this player. Example: holding 10 after the 12 was played leaves 1, so
            // take % is 100 - 7 = 93; a held 12 scores 100.
            int ustundeki = 12 - kartDeger;
            for (Integer cikan : cikanlar) {
                if (cikan.intValue() > kartDeger) {
                    ustundeki--;
                }
            }
            sonuc.add(Arrays.asList(kartDeger, 100 - (int) (ustundeki * rakamOrani), kozDurumu, enYuksekKirilma));
        }
        return sonuc;
    }

    /**
     * İhale hesaplar. 
     *
     * @return ihale değerini döner, eğer pas geçmek mantıklı ise negatif döner.
     */
    @Override
    public int IhaleHesap(int enKucukIhale, int enBuyukIhale, int suankiIhale) {
        // Every return below is preceded by IhaleHesapBitis, which pairs with this start call.
        getOyun().Oyun.IhaleHesapBaslangic(getID());

        // getKOZ() is set on the first evaluation. Later calls only keep a pass, keep a bid equal
        // to suankiIhale, raise to maxIhale, or pass.
        if (getKOZ() != -1 && getIhale() == -1) //Pas 
        {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }
        if (getKOZ() != -1 && getIhale() == suankiIhale) //Re
        {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }
        
        // A later round bids the full first-evaluation score again while it still beats the
        // standing bid.
        if (getKOZ() != -1 && maxIhale > suankiIhale)
        {
            setIhale(maxIhale);
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }
        if (getKOZ() != -1)
        {
            setIhale(-1);
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }
        // First evaluation only: from here the koz, the set-aside cards and the opening bid are
        // decided.
        olmayanSeri=false;
        for(int i=0;i<4;i++){
            if(getEldekiKartlar(i).size()==0){
                olmayanSeri=true;
                break;
            }
            
        }
        
        // Order matters: koz is set before gomulecekKartlariSec removes four cards, so KozHesap
        // and YanSay score the hand without them.
        int koztip = KozSec();//Koz atanır
        setKOZ(koztip);
        gomulecekKartlariSec(koztip);
        int ihalehesap = KozHesap(koztip) + YanSay(koztip);
        // The score is an int, so this lifts exactly 7 to 8.
        if ((ihalehesap >= 7) && (ihalehesap < 8)) {
            ihalehesap = 8;
        }
        
        if (ihalehesap > suankiIhale)
        {
            maxIhale=ihalehesap;
            // Example with suankiIhale 7: a score of 10 bids 8 and keeps 10 in maxIhale. A score of
            // 9 bids 8 only when arttirma is 0, this player is at getDonmeSayisi and 9 >=
            // enKucukIhale+2; otherwise it bids 9. A score not above suankiIhale leaves the bid
            // unchanged.
            if(ihalehesap-2>suankiIhale){
                setIhale(ihalehesap-2);
            }else
            if(getOyun().Oyun.getArttirma()==0 && getOyun().Oyun.getDonmeSayisi()==getID() && ihalehesap >= enKucukIhale+2){
                setIhale(ihalehesap-1);
            }else{
                setIhale(ihalehesap);
            }
        }
        // Puts back the full hand from the copy made in gomulecekKartlariSec, whether or not a bid
        // was placed.
        setEldekiKartlar(EldekiKartlarYedek);

        getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
        return getIhale();
    }

    /**
     * Picks the suit with the highest degerler[suit][0], with ties broken by the higher
     * degerler[suit][1]; a full tie keeps the lower index.
     */
    private int KozSec() {
        int secilen_koz = 0;

        for (int i = 1; i < 4; i++) {
            if ((degerler[secilen_koz][0] < degerler[i][0])
                    || ((degerler[secilen_koz][0] == degerler[i][0]) && (degerler[secilen_koz][1] < degerler[i][1]))) {
                secilen_koz = i;
            }
        }
        return secilen_koz;
    }

    /**
     * Koz tipinden alınacak el sayısını hesaplar
     *
     * @param koz koz tipi
     * @return Hesaplanan değer
     */
    @Override
    public int KozHesap(int koz) {
        ArrayList<Integer> koz_kartlari = getEldekiKartlar().get(koz);

        ArrayList<Integer> koz_yok_kartlari =new ArrayList<>();

        // The values 0 to 12 not held, in ascending order, so removing index 0 drops the lowest
        // missing values first.
        for (int i = 0; i < 13; i++) {
            if (!koz_kartlari.contains(i)) {
                koz_yok_kartlari.add(i);
            }
        }

        int ihale = koz_kartlari.size();
        
        //Üstten kesintisiz gelen kafa kartları say
        int kafaKart = 12;
        int kafa = 0;
        // Counts unbroken top trumps down from 12, but only while the value is at least the number
        // of missing values.
        while (kafaKart >= koz_yok_kartlari.size() && koz_kartlari.contains(kafaKart)) {
            kafaKart--;
            kafa++;
        }
        kafaSayi=kafa;
        
        // Each top trump hides three missing values. When that covers all of them, the trump count
        // itself is returned and KozBitimi is set. Example: 12, 11, 10, 5, 3 give three top cards
        // and nine hidden against eight missing, so 5 is returned.
        int gizlenecek = (int) (kafa * 3.0F);
        if (gizlenecek < koz_yok_kartlari.size()) {//Her kafa kart için eksik üç kart düşülür
            for (int i = 0; i < gizlenecek; i++) {
                koz_yok_kartlari.remove(0);
            }
            
            float toplam=0.0F;
            boolean grupVar=false;
            int seri=0;
            int bosluk=0;

            // Held cards below the top run add one each, and each run loses a third per gap
            // counted before it; only missing values still in koz_yok_kartlari count as gaps.
            // Running down to -1 closes a run that reaches 0. Example: 12, 9, 8, 7 give kafa 1 and
            // drop missing 0, 1, 2. The run 9-8-7 follows gaps 11 and 10, scoring 3 - 2/3, so 1 +
            // 2 = 3 is returned.
            for (int i = 12-kafa; i >= -1; i--){
                if (koz_kartlari.contains(i)) {//Kartlarda varsa, her kart bir puan
                    seri++;
                    grupVar=true;
                } else if (grupVar == true) {//Seri bitti, aradaki boşluklar kadar ceza
                    toplam += seri - bosluk * 0.33333334F;
                    grupVar = false;
                    seri=0;
                    bosluk=1;
                }else if ((koz_yok_kartlari.contains(i)) && (grupVar==false)) {
                    bosluk++;
                }
            }
            
            return kafa+(int)toplam;
        } else {
            koz_yok_kartlari.clear();
            KozBitimi = true;
            return ihale;
        }
    }

    /**
     *
     * @param yankoz koz tipi, hesaba katılmaz.
     * @return Yan sayı
     */
    private int YanSay(int yankoz) {
        // Each side suit with cards adds its unbroken top run plus run scores below it, with a
        // third off per gap, cast to int suit by suit. Example: 12, 10, 9 give top run 1, then run
        // 10-9 after one gap: 2 - 0.33 = 1.67, total 2.67, adding 2.
        int yansay = 0;

        for (int i = 0; i < 4; i++) {
            if (i == yankoz) {
                continue;
            }

            int kartSayisi = getEldekiKartlar(i).size();
            if (kartSayisi == 0) {
                continue;
            }
            int gercek = 12;
            int ustsay = 0;

            // The 13 - kartSayisi bound stops the top run before it could grow longer than the
            // suit.
            while (gercek >= 13 - kartSayisi && getEldekiKartlar(i).contains(gercek)) {
                gercek--;
                ustsay++;
            }

            float sonuc = 0.0F;
            float alisihtimali = 0.0F;
            boolean grupVar = false;
            int altsay = 0;
            int bosluk = 0;

            for (int j = 12 - ustsay; j >= -1; j--) {
                if (getEldekiKartlar(i).contains(j)) {
                    altsay++;
                    grupVar = true;
                } else if (grupVar == true) {
                    //Seri bitti, aradaki boşluklar kadar ceza
                    alisihtimali += altsay - bosluk * 0.33333334F;
                    grupVar = false;
                    altsay = 0;
                    bosluk = 1;
                } else if (!getEldekiKartlar(i).contains(j) && grupVar == false) {
                    bosluk++;
                }
            }
            // A negative run total is floored at 0 before the top run is added.
            if (alisihtimali < 0) {
                alisihtimali = 0;
            }
            float ustDeger = ustsay;
            float toplam = alisihtimali + ustDeger;
            if (ustsay == 0) {
                toplam -= ustDeger * 0.33333334F * 2.0F;
            }
            if (!(toplam < 0.0F)) {
                sonuc = toplam;
            }
            yansay += (int) sonuc;
        }
        return yansay;
    }

    /**
     * Copies every suit list before removing anything. Then, four times, it ranks the suits again
     * and sets aside the lowest card of the suit ranked first as a [suit, value] pair. Ranking
     * again after each removal lets one suit give more than one card.
     */
    private void gomulecekKartlariSec(int koz) {
        EldekiKartlarYedek = new ArrayList<>(getEldekiKartlar().size());
        
        for(ArrayList<Integer> y2:getEldekiKartlar()){
            EldekiKartlarYedek.add((ArrayList<Integer>) y2.clone());
        }
        
        GomulecekKartlar = new ArrayList<>();

        do {
            ArrayList<List<Integer>> siregomulum = gomulecekSerileriSirala(koz);
            ArrayList<Integer> Kagit = new ArrayList<>(2);

            Kagit.add(siregomulum.get(0).get(0));

            Kagit.add(getEldekiKartlar(siregomulum.get(0).get(0)).get(0));
            getEldekiKartlar(siregomulum.get(0).get(0)).remove(0);
            GomulecekKartlar.add(Kagit);
        } while (GomulecekKartlar.size() < 4);
    }

    /**
     * Ranks side suits for setting cards aside. Each rated suit yields [suit, puan, ustsay], where
     * puan is ten times its run score below the top run with half a point off per gap.
     */
    private ArrayList<List<Integer>> gomulecekSerileriSirala(int tip) {

        ArrayList<List<Integer>> sirali = new ArrayList<>();

        for (int dongu = 0; dongu < 4; dongu++) {
            if (dongu == tip) {
                continue;
            }

            int kartSayisi = getEldekiKartlar(dongu).size();
            if (kartSayisi == 0) {
                continue;
            }
            int altsay = 0;
            float alisihtimali = 0;

            int gercek = 12;
            int ustsay = 0;
            boolean grupVar = false;
            int bosluk = 0;

            while (gercek >= 13 - kartSayisi && getEldekiKartlar(dongu).contains(gercek)) {
                gercek--;
                ustsay++;
            }
            // A suit made only of its top run is not rated, so its cards are never chosen through
            // a rated entry.
            if (ustsay == getEldekiKartlar(dongu).size()) {
                continue;
            }

            for (int j = 12 - ustsay; j >= -1; j--) {

                if (getEldekiKartlar(dongu).contains(j)) {
                    altsay++;
                    grupVar = true;
                } else if (grupVar == true) {
                    // Example: holding 10 and 9 with no top run, the run follows gaps 12 and 11,
                    // scoring 2 - 1 = 1, so puan is 10.
                    alisihtimali += altsay - bosluk * 0.5F;
                    grupVar = false;
                    altsay = 0;
                    bosluk = 1;
                } else if (!getEldekiKartlar(dongu).contains(j) && grupVar == false) {
                    bosluk++;
                }

            }

            if (alisihtimali < 0) {
                alisihtimali = 0;
            }

            // Scaled before the cast: 2.5 becomes 25.
            int puan = (int) (alisihtimali * 10);
            int x = 0;
            int z = 0;
            //Ustsay ve puana göre sıralı yere ekle
            while (true) {
                if (x < sirali.size()) {
                    int siraTip = sirali.get(x).get(0);
                    int siraPuan = sirali.get(x).get(1);
                    int siraUst = sirali.get(x).get(2);
                    // The new suit moves past an entry when its puan is higher. It also moves past
                    // when puan is equal, its ustsay is higher and its degerler[suit][1] is not
                    // lower. It is inserted at the first entry it does not pass, so lower puan
                    // ranks ahead.
                    if ((ustsay >= siraUst || puan >= siraPuan)
                            && (ustsay >= siraUst || puan != siraPuan)
                            && (ustsay < siraUst && puan > siraPuan
                                || (ustsay != siraUst || puan >= siraPuan)
                                && (ustsay != siraUst || puan != siraPuan)
                                && (ustsay == siraUst && puan > siraPuan
                                    || puan >= siraPuan
                                    && (puan != siraPuan || degerler[dongu][1] >= degerler[siraTip][1])))) {
                        x++;
                        z++;

                        continue;
                    }
                } else {
                    // x always equals z here, so a suit that passes every entry is appended at the
                    // end.
                    x = z;
                }
                sirali.add(x, Arrays.asList(dongu, puan, ustsay));

                break;
            }
        }

        // These two entries follow the rated suits. When no suit was rated, index 0 is the random
        // longest side suit from gomulecekKafaKoz.
        sirali.add(gomulecekKafaKoz(tip));
        sirali.add(Arrays.asList(tip));
        return sirali;
    }

    /**
     * Returns a one-element list holding the side suit with the most cards; ties keep the suit
     * drawn earlier in random order.
     */
    private List<Integer> gomulecekKafaKoz(int koz) {
        List<Integer> gomulecekKoz = new ArrayList<>(1);

        Random rnd = new Random();

        Set<Integer> randomSet = new LinkedHashSet<Integer>();
        while (randomSet.size() < 3) {
            Integer i = rnd.nextInt(4);
            if (i != koz) {
                randomSet.add(i);
            }
        }

        List<Integer> degerli = new ArrayList<Integer>(randomSet);
        int maxseri = degerli.get(0);

        for (int i = 1; i < 3; i++) {
            if (getEldekiKartlar(degerli.get(i)).size() > getEldekiKartlar(maxseri).size()) {
                maxseri = degerli.get(i);
            }
        }
        gomulecekKoz.add(maxseri);

        return gomulecekKoz;

    }
    
    /**
     * Adds a suit to rakip's set, creating the set on first use; a repeated suit leaves the set
     * unchanged.
     */
    public void geriDonenlereEkle(int rakip, int aynigeridonen){
        
        Set<Integer> gd=aynenGeriDonenler.get(rakip);
        if(gd==null){
            gd=new HashSet<>();
            aynenGeriDonenler.put(rakip, gd);
        }
        gd.add(aynigeridonen);
    }
    
    private void cekilenlereEkle(int rakip,int cekilen){
         
        Set<Integer> ced=cekilenler.get(rakip);
        if(ced==null){
            ced=new HashSet<>();
            cekilenler.put(rakip, ced);
        }
        ced.add(cekilen);
    }
    
    /**
     * False when nothing is recorded for rakip.
     */
    private boolean cekilmisMi(int rakip , int cekilenmisTip){
    
        Set<Integer> ced=cekilenler.get(rakip);
        if(ced!=null
            && ced.contains(cekilenmisTip)){
            return true;
        }
        return false;
    }
    
    
    
    /**
     * Picks a card from this hand for opponent rakip and records its suit. Void suits and suits
     * rakip sent back as-is are left out, then suits already picked for rakip, then suits passed
     * over in this call. Among the remaining suits the shortest gives its lowest card, but only
     * when that value is below bir.
     */
    public Kart cekilecekKartSec(int rakip){

        Set<Integer> yansayiatmamis = new HashSet<>();
        for(int i=0;i<4;i++){
            if(getEldekiKartlar(i).size()==0){
                yansayiatmamis.add(i);
            }
        }
        
        // A missing entry gives a fresh empty set that is not stored in the map.
        Set<Integer> aynen= aynenGeriDonenler.get(rakip);
        if(aynen==null){
            aynen=new HashSet<>();
        }
        
        // When rakip has an entry, cekilmis is the stored set itself, so clearing it below also
        // clears the record for rakip.
        Set<Integer> cekilmis= cekilenler.get(rakip);
        if(cekilmis==null){
            cekilmis=new HashSet<>();
        }
        
        Set<Integer> ozelSet=new HashSet<>();
        Set<Integer> birartafazlaYapanlarSet=new HashSet<>();
        Kart kart=null;
        // bir is the value limit. It starts at 1, so only a 0 qualifies, and it grows by one each
        // time every suit has been passed over.
        int bir=1;
        do{
            ozelSet.clear();
            ozelSet.addAll(yansayiatmamis);
            ozelSet.addAll(aynen);
            
            // Every non-void suit returned as-is: the smallest non-void suit is used and its
            // lowest card goes.
            if(ozelSet.size()==4){
                int tip=enAzTip(yansayiatmamis);
                kart= getOyun().Kart.get(tip).get(getEldekiKartlar(tip).get(0));
                break;
            }
            // Once all four suits have been picked for rakip, that record starts over.
            if(cekilmis.size()==4){
                cekilmis.clear();
            }
            ozelSet.addAll(cekilmis);
            // When earlier picks are what leaves no suit free, they are forgotten and the pass
            // repeats.
            if(ozelSet.size()==4){
                cekilmis.clear();
            }else{
                ozelSet.addAll(birartafazlaYapanlarSet);
                if(ozelSet.size()==4){
                    bir++;
                    birartafazlaYapanlarSet.clear();
                }else{
                    int tip=enAzTip(ozelSet);
                    Integer deger= getEldekiKartlar(tip).get(0);
                    // Example: with no exclusions, suits 0 and 2 have three cards each with lowest
                    // values 4 and 0, and suits 1 and 3 are longer. Suit 0 is tried first and
                    // passed over, then suit 2 gives its 0.
                    if(deger<bir ){
                        kart=getOyun().Kart.get(tip).get(deger);
                    }else{
                        if(birartafazlaYapanlarSet.size()==4){
                            bir++;
                            birartafazlaYapanlarSet.clear();
                        }
                        birartafazlaYapanlarSet.add(tip);
                    
                    }
                }
            }
        
            
        }while(kart==null);
        // The chosen suit is recorded for rakip, creating the entry if it was missing.
        cekilenlereEkle(rakip,kart.Tip);
        return kart;
    }
    
    
    /**
     * Draws random suits until one is outside olmayanTip; with all four excluded the loop does not
     * end, so at least one suit must be left free.
     */
    private int randomTip(Set<Integer> olmayanTip){
    
        Random rnd = new Random();

        int rastgele=-1;
        do{  
            Integer i = rnd.nextInt(4);
            if (!olmayanTip.contains(i)) {
                rastgele=i;
            }
        }while(rastgele==-1);
        return rastgele;
    }
    
    /**
     * Returns the non-empty suit with the fewest cards that is not in olmayanTip (null excludes
     * nothing); ties go to the lower index. Only sizes below 13 count, and -1 means no suit
     * qualifies.
     */
    private int enAzTip(Set<Integer> olmayanTip){
        int tip = -1;
        int aza =13;
        for(int i=0;i<4;i++){
            List<Integer> dizi = getEldekiKartlar(i);
            if(dizi !=null && dizi.size()>0
                && dizi.size()<aza
            ){
                if(olmayanTip==null || !olmayanTip.contains(i)){
                    aza=dizi.size();
                    tip = i;
                }
                
            }
        
        }
        return tip;
    }

    /**
     * Hands the game the same list object built in gomulecekKartlariSec, so the game sees whatever
     * that last call set aside.
     */
    @Override
    public void kozGom() {
        getOyun().Oyun.GomulecekKartlar=GomulecekKartlar;
    }
}
