/*
 * Runs the shared flow of a trick-taking card game on a libGDX scene2d stage, with four players
 * and 13 cards each by default: dealing, bidding, trump choice, tricks, scoring and burying of
 * cards. IhaleBaslat deals and lays out the user's hand and opens bidding, and IhaleHesapBitis
 * records each bid. The user's trump choice (setKullaniciKoz) or the burying path (kartGom,
 * kartlarGomulduMuKontrol, kartGommeBaslat, gommeSonu) leads into OyunBaslat. Each trick ends in
 * DonmeSonuKontrol, which picks the winner, and ElSonuKontrol scores the round and then either
 * ends the game or deals again. Phases are shared through the public flags IHALEYAP, OYUNOYNA and
 * OYUNSONU together with the Hareket, Dusunme, Sira and DonmeSayisi state. Cards are addressed as
 * [suit][rank] into getOyun().Kart and encoded as suit*13+rank while sorting.
 */
package com.tordelin.batakci.oyunlar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.tordelin.batakci.aksiyonlar.KartDiz;
import com.tordelin.batakci.aksiyonlar.KartGomAl;
import com.tordelin.batakci.aksiyonlar.KartGomGit;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.araclar.Ses;
import com.tordelin.batakci.araclar.YazBoz;
import com.tordelin.batakci.dinleyiciler.GommeKartDinleyici;
import com.tordelin.batakci.dinleyiciler.KartDinleyiciClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Holds the whole round state in mutable fields; the game phase is signalled by IHALEYAP, OYUNOYNA
 * and OYUNSONU, which IhaleBaslat, OyunBaslat, ElSonuKontrol and OyunSonuKontrol switch between.
 */
public abstract class OyunAbstract implements OyunInterface
{	
	// Ayarlanmasi Gerekenler Burada
    public static final int cardPositionOffset = 200;
    /**
     * Score sheet; it is created by setYazBoz (via OyunYeni) or lazily by getYazBoz, so methods
     * that use the field directly need one of those to have run first.
     */
    public YazBoz YazBoz;
	private int SagBosluk = 6;
	private int SolBosluk = 6;
   
    // 2 - Yerel Olerak Gerekenler
    public boolean OYUNOYNA = false, // Oyunda olunup olunmadigini gosterir
    			   IHALEYAP = true, // Ihale yapilip yapilmadigini gosterir
    			   OYUNSONU = false; // Oyun sonu durumunu gosterir
    /**
     * Upper bound on rounds for OyunSonuKontrol; OyunDevam raises it by Ayar.OyunDonmeSayisi and
     * OyunYeni resets it to that value.
     */
    private int MAXOYUNSAYISI = 3; // Oyun devam sonu kontrolu
    private int toplanmaX = 171; // Toplanma x pozisyonu
    private int toplanmaY = 500; // Toplanma y pozisyonu
    private int OYUNCUSAYISI = 4; // Oyundaki oyuncu sayisi
    private int MAXELSAYISI = 13; // Her oyuncuya dagitilan kart sayisi
    private int minIhale = 4;
    private int maxIhale = 13;
    /**
     * Sira grows without bound through arttirSira; getSira reduces it modulo OYUNCUSAYISI when it
     * is read.
     */
    private int OynananOyunSayisi = 0, // Oynanan toplam oyun sayisi
		        OynananElSayisi = 0, // Oynanan toplam el sayisi
		        DonmeSayisi = 0, // Oyuncularin verecegi kart sayisini gosterir
		        Sira = 0, // Sira olan oyuncu index numarasi
		        KOZ = -1, // Koz rengi istenirse buraya yazilacak
		        Ihaleci = -1, // Ihaleyi veren index numarasi tutulur
		        Ihale = -1, // Ihale miktari tutulur
		        Arttirma = 0, // Kart tekrar dagitimi sayisini gosterir
		        suankiIhale = 4; // En az ihale miktari tutulur
    private boolean kozCikti = false; // Koz cikti mi?
    /**
     * Each entry is [player index, suit, rank] in play order; YeriAlanOyuncu reads the first
     * OYUNCUSAYISI of them.
     */
    private ArrayList<List<Integer>> YerdekiKartlar = new ArrayList<List<Integer>>(); // Yere atilan kartlar
    private ArrayList<List<Integer>> AtilanKartlar = new ArrayList<List<Integer>>(); // oyun boyunca atilan tum kartlar
    /**
     * Pairs of [suit, rank]; cards listed here get an extra KartGomAl action when the hand is laid
     * out and are merged into the hand by oyuncuKartlarGom.
     */
    public ArrayList<ArrayList<Integer>> GomulenKartlar  = new ArrayList<ArrayList<Integer>>(); // kullanici icin
    /**
     * Selection slots of [suit, rank], where [-1, -1] marks an empty slot; kartGom fills and
     * clears them and kartlarGomulduMuKontrol waits until none is empty.
     */
    public ArrayList<ArrayList<Integer>> GomulecekKartlar = new ArrayList<ArrayList<Integer>>(); // oyuncu 0 icin
    public Map<Integer, ArrayList<ArrayList<Integer>>> CekilecekKartlar = new HashMap<Integer, ArrayList<ArrayList<Integer>>>(3); // oyuncu 0 icin
    /**
     * Random card numbers from the last KartDagit call, kept in draw order.
     */
    public Set<Integer> generated = new LinkedHashSet<Integer>();
    // Sistem Yonetimi Icin
    private volatile boolean Hareket = false; // Hareket istenip istenmedigi veya hareketin gerceklesip gerceklesmedigini gosterir
    private boolean Dusunme = false; // Oyuncunun dusunme durumunu gosterir
    /**
     * Set once burying starts so that kartlarGomulduMuKontrol triggers it only once per round;
     * IhaleBaslat clears it.
     */
    public boolean GOMME = false;
    private Oyun Oyun;
    
    // Constructor
    public OyunAbstract(final Oyun oyun)
    {
        this.Oyun = oyun;

        // Ayarlar
        this.MAXOYUNSAYISI = Ayar.OyunDonmeSayisi;
    }
    
	// 1 - Oyun Kontrol
    public void Oyna()
    {
		// 1-) Oyun sonu kontrolu
		if (this.OYUNSONU && !getHareket())
        {
        	// Runs only when the game has ended and Hareket is false, so the final screen waits
        	// until card movement has been cleared.
        	OyunSonuIslem();
		}
    }
    
	// 2 - Insan Oyun Islemleri
	public void OyuncuIslemBaslangic() {
		// -Kullanicinin islemleri icin baslangic
		setDusunme(true);
	}
	
	/**
	 * Ends the user's turn: flags movement, counts one more turn in this trick and passes the turn
	 * on, relying on getSira to wrap the raw counter.
	 */
	public void OyuncuIslemBitis() {
		//Kullanicinin islemlerinin bitisi
		HareketBaslangic();
		arttirDonmeSayisi();
		arttirSira();
    	setDusunme(false);
	}
	
	public void HareketBaslangic() {
		setHareket(true);
	}
	
	public void HareketBitis() {
		setHareket(false);
	}
    
	// 3 - Oyun Sonu Islemleri
	public boolean OyunSonuKontrol() {
		// 1-) Oyun sonu kontrolu
		if (this.OynananOyunSayisi >= this.MAXOYUNSAYISI)
		{
			// Reaching the limit switches to the end state; Oyna then shows the final screen once
			// Hareket is false.
			this.OYUNSONU = true;
	        this.OYUNOYNA = false;
	        this.IHALEYAP = false;
	        
		    
			return true;
		}
        return false;
	}
	
	public void OyunSonuIslem() {
		// Shows the score screen for the final state, then clears OYUNSONU so the next Oyna call
		// does not show it again.
		getOyun().getEkran().getYazBozEkrani(this.YazBoz, this.getOynananOyunSayisi(), true);
		OYUNSONU = false;
        // After the final score screen, asks the platform request handler to show an interstitial.
        this.getOyun().getEkran().getAnaOyun().myRequestHandler.showInterstitial();
	}
	
	/**
	 * Turns each player's trick count into the round score: the bidder who took fewer tricks than
	 * the bid, and any player who took none, gets minus the winning bid. Example with Ihale 5: a
	 * bidder with 3 tricks scores -5, a player with 0 tricks also scores -5, and a player with 2
	 * tricks keeps 2. The row written is OynananOyunSayisi-1, so the round counter must already
	 * have been increased.
	 */
	protected void updateSkor () {
        for(int i = 0; i< getOYUNCUSAYISI(); i++){
            if((i == this.getIhaleci() && this.YazBoz.getAnlikSkor(i) < this.getIhale()) || this.YazBoz.getAnlikSkor(i) == 0)
                this.YazBoz.setAnlikSkor(i, - this.getIhale());
        }
		this.YazBoz.setGenelSkor(getOynananOyunSayisi()-1, this.YazBoz.getAnlikSkor());
	}
	
	// 4 - El Sonu Islemleri
	public boolean ElSonuKontrol () {
		OYUNOYNA = false;
		IHALEYAP = false;
         
        this.arttirOynananOyunSayisi();
		updateSkor();
		getOyun().getEkran().removeKozEtiket();
		getOyun().getEkran().showCleanOyuncuEtiket();
		this.setDusunme(false);
		this.setHareket(false);
        
		// 3-) Oyun sonu kontrolu
    	if (OyunSonuKontrol())
    		return true;
		
    	// YazBoz ekranina pass
    	if (Ayar.elSonuYBEkrani)
    		getOyun().getEkran().getYazBozEkrani(this.YazBoz, this.getOynananOyunSayisi(),false);
		
		// 4-) Ihaleyi Basla
		this.setDusunme(false);
		this.setHareket(false);
		IhaleBaslat();
		
		return true;
	}
	
	// 5 - Donme Islemleri
	public boolean  DonmeSonuKontrol(){
    	// Hareket is set before the pause so Oyna sees movement in progress; the sleep blocks the
    	// calling thread for Ayar.KartAlmaBeklemeSure seconds.
    	setHareket(true);
    	try {
                Thread.sleep((long) Ayar.KartAlmaBeklemeSure * 1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
    	int i;
    	// The trick winner collects the cards, gains one trick on the labels and leads the next
    	// trick.
    	i = YeriAlanOyuncu();
		getOyun().Oyuncu.get(i).YeriAl();
    	anlikSkorEkle(i);
		getOyun().getEkran().updateOyuncuEtiketOyun();
		DonmeBaslat(i);
		// Counts completed tricks in this round; IhaleBaslat resets it to 0.
		arttirOynananElSayisi();
		return true;
    }
	
	/**
	 * Each trick won adds one to the player's running count, which updateSkor later compares with
	 * the bid.
	 */
	protected void anlikSkorEkle(int i) {
		this.YazBoz.addAnlikSkor(i, 1);
	}
	
	/**
	 * Walks the cards on the table, keeping the current winner as player i with suit j and rank k.
	 * A card of the winner's suit with a higher rank takes over, and a trump beats a non-trump
	 * winner. Example with KOZ 3: cards [1,0,5], [2,0,9], [3,3,0], [0,0,12] make player 2 the
	 * winner after the second card and player 3 after the trump, and player 3 keeps it. With KOZ
	 * -1 only the led suit can win. Needs OYUNCUSAYISI entries on the table.
	 */
	public int YeriAlanOyuncu(){
		int i= this.getYerdekiKartlar().get(0).get(0);
		int j = this.getYerdekiKartlar().get(0).get(1);
		int k = this.getYerdekiKartlar().get(0).get(2), n, p;
		for (int m=1; m<this.getOYUNCUSAYISI();m++){
			n = this.getYerdekiKartlar().get(m).get(1);
			p = this.getYerdekiKartlar().get(m).get(2);
			if (j == n){
				if ( p > k){
					i= this.getYerdekiKartlar().get(m).get(0);
					j = this.getYerdekiKartlar().get(m).get(1);
					k = this.getYerdekiKartlar().get(m).get(2);
				}
			}
			else if ((j != getKOZ()) && (n == getKOZ())){
				i= this.getYerdekiKartlar().get(m).get(0);
				j = this.getYerdekiKartlar().get(m).get(1);
				k = this.getYerdekiKartlar().get(m).get(2);
			}
		}
		
		return i;
	}
	
	/**
	 * Resets the trick: the given player is next to play and no turn has been counted yet.
	 */
	public void DonmeBaslat(int i){
		this.setSira(i);
		this.setDonmeSayisi(0);
		this.setDusunme(false);
	}
	
	// 6 - Oyun Islemleri
	public void OyunBaslat() {
		// 1-) Yazboz temizle
		this.YazBoz.clearAnlikSkor();
		// Starts play after bidding and trump choice: the labels show cleared trick counts, the
		// user's cards get click listeners and the bid winner (Ihaleci) leads the first trick.
		getOyun().getEkran().updateOyuncuEtiketOyun();

		
		// 2-) Kullanici kartlariniziOyuna sok
		this.kullaniciKartlariOyunaSok();
		
		
		// 4-) Siraları baslat
		DonmeBaslat(this.getIhaleci());
		// 5-) Ihale degiskenleri sifirla
		this.setDusunme(false);
		this.setHareket(false);
		// Empties the trick lists left from earlier play so that YeriAlanOyuncu starts from an
		// empty table.
		clearAtilanKartlar();
		clearYerdekiKartlar();
		getOyun().getEkran().showKozEtiket(this.getKOZ());
		
		// Switches from the bidding phase to the play phase.
		IHALEYAP = false;
		OYUNOYNA = true;
		
	}
	
	/**
	 * Continues with Ayar.OyunDonmeSayisi more rounds; for example a limit of 3 becomes 6, and the
	 * score sheet is asked to grow by the same count before a new deal.
	 */
	public void OyunDevam() {
		// 1-) Ihale degisikliklerini esitle
		this.MAXOYUNSAYISI = this.MAXOYUNSAYISI + Ayar.OyunDonmeSayisi;
		
		// 2-) Yazboz temizle
		this.YazBoz.clearAnlikSkor();
		this.YazBoz.increaseGenelSkor(Ayar.OyunDonmeSayisi);
		
		this.setDusunme(false);
		this.setHareket(false);
		clearAtilanKartlar();
		clearYerdekiKartlar();
		
		IhaleBaslat();
	}
	
	public void OyunYeni() {
		// 1-) Ayarlanan oyun sayisiyla yeni yazboz
		this.MAXOYUNSAYISI = Ayar.OyunDonmeSayisi;
		setYazBoz();
		
		this.setDusunme(false);
		this.setHareket(false);
		clearAtilanKartlar();
		clearYerdekiKartlar();
		// Zeroing the round counter also makes player 0 the first bidder in IhaleBaslat, since 0 %
		// OYUNCUSAYISI is 0.
		this.setOynananOyunSayisi(0);
		
		IhaleBaslat();
	}
	
	// 7 - Kullanici Islemleri
	public void kullaniciKartlariOyunaSok() {
		// 1-) Kullaniciya Kart tiklama ataniyor
		for (int i = 0, size = getOyun().Oyuncu.get(0).getEldekiKartlar().size(); i < size; i++)
		{
			for (int j = 0, size2 = getOyun().Oyuncu.get(0).getEldekiKartlar(i).size(); j < size2; j++ )
			{
				// Kart is indexed [suit][rank], and the hand stores ranks per suit, so each rank
				// addresses its card actor directly.
				Kart kart = getOyun().Kart.get(i).get(getOyun().Oyuncu.get(0).getEldekiKartlar(i).get(j));
				Iterator<EventListener> iterator = kart.getListeners().iterator();
				while (iterator.hasNext())
					kart.removeListener(iterator.next());
				kart.addListener(new KartDinleyiciClick(getOyun().Oyuncu.get(0)));
			}
		}
	}
	
	// 09 - Ihale Hesaplama Islemleri
	public void IhaleHesapBaslangic(int totalIhaleKapasitesi) {
	}	
    /**
     * Records a finished bid. A bid strictly above suankiIhale becomes the new highest and its
     * player becomes the bidder, so an equal bid does not take over: with suankiIhale 4, bids of 5
     * and then 5 keep the first bidder. The turn then passes to the next player.
     */
    public void IhaleHesapBitis(int oyuncuIndeks,int toplamIhaleKapasitesi) {
    	// 1- Ihaleyi Yaz
        IhaleYaz(oyuncuIndeks);
        
        // 2-) En yuksek ihaleyi kaydet
        if (getOyun().Oyuncu.get(oyuncuIndeks).getIhale() > this.getsuankiIhale() ){
        	this.setsuankiIhale(getOyun().Oyuncu.get(oyuncuIndeks).getIhale());
        	this.setIhaleci(oyuncuIndeks);	
        	// Arttirma counts raises during bidding; IhaleBaslat and IhaleDonmeDevam reset it.
        	this.arttirArttirma();
        }

        // 3-) Donme Degiskenlerini hazirla
        this.arttirDonmeSayisi();
        this.arttirSira();
        this.setDusunme(false);
    } 
    
    protected void IhaleYaz(int oyuncuIndeks) {
        // Ihaleyi Yaz
    	getOyun().getEkran().updateOyuncuEtiketIhale(oyuncuIndeks, getOyun().Oyuncu.get(oyuncuIndeks).getIhale());
	}

    // 10 - Koz Cikarma Islemleri
	public void setKullaniciKoz(int k){
		getOyun().Oyuncu.get(0).setKOZ(k);
		setKOZ(k);
		OyunBaslat();
	}

    // 12 - Kart Dagitim Islemleri
	public boolean KartDagit() {
    	// Arttirma counts deal attempts here, so the deal sound plays only on the first attempt
    	// and not on redeals.
    	if (getArttirma() ==0)
            Ses.oynat(Ses.Sesler.KartDagit);
		this.arttirArttirma();
		Random rand = new Random();
        generated = new LinkedHashSet<Integer>();
		// Loops until every number has been drawn at least once; duplicates are dropped by the
		// set.
		while (this.generated.size() < Ayar.KARTSAYISI)
		{
		     	Integer next = rand.nextInt(Ayar.KARTSAYISI);
		     	this.generated.add(next);
		}
		Object[] sayilar = this.generated.toArray();
		int[] s = new int[getMAXELSAYISI()];
		int m, deger, tekrar = 0;
		int x;
	    // Needs KARTSAYISI to be at least the player count times MAXELSAYISI, or the index into
	    // sayilar runs past the deck.
	    for (int oyuncuNo = 0; oyuncuNo < getOyun().Oyun.getOYUNCUSAYISI(); oyuncuNo++){
	    	getOyun().Oyuncu.get(oyuncuNo).clearEldekiKartlar();
	    	s = new int[getMAXELSAYISI()];
	    	
	    	for(int j = 0; j < getMAXELSAYISI();j++)
	    		s[j] = (Integer)sayilar[oyuncuNo*getMAXELSAYISI()+j];
            // Sorting groups the numbers by suit, since suit = value/13 and rank = value%13; for
            // example 31 is suit 2, rank 5. Ranks inside each suit list come out ascending.
            Arrays.sort(s);
            // Buyuk karti (9-12) olmayan renkler sayilir
            x = 0;
            for (int i = 0; i < 4; i++){
                    ArrayList<Integer> temp = new ArrayList<Integer>();
                    for (int j = 0; j < getMAXELSAYISI(); j++){
                            m = s[j] / 13;
                                    if (m == i){
                                            deger = s[j]%13;
                                            temp.add(deger);
                                    }
                    }
                    // A suit with none of ranks 9 to 12 counts toward x; x reaching 4 means the
                    // hand holds no card of those ranks at all.
                    if (!(temp.contains(12) || temp.contains(11) || temp.contains(10) || temp.contains(9)))
                            x++;
                    getOyun().Oyuncu.get(oyuncuNo).addEldekiKartlar(i, temp);
            }
            // Hic buyuk karti olmayan oyuncu varsa kartlar yeniden dagitilir
        	if (x == 4)
            	tekrar = 1;
        	// Every player is still dealt and evaluated after a redeal is flagged; the flag only
        	// decides the return value.
        	getOyun().Oyuncu.get(oyuncuNo).KartHesapla();
	    }
	    if (tekrar == 1){
	    	return false;
	    }
	    return true;
    }



	/**
	 * Lays out the user's hand in two rows: the first OrtalamaKartSayisi cards (13/2 = 6) on an
	 * upper row near y 110, and the remaining 7 on a lower row near y 10. Each row spans 302 units
	 * from x 20: KDS = 302/5 = 60.4 and KDB = 302/6 ≈ 50.3, so both rows end at x 322. MDAci = 2.5
	 * is the tilt of the first upper card.
	 */
	public void KartlariDiz() {
		int OrtalamaKartSayisi = this.getMAXELSAYISI()/2;
		float  KB = OrtalamaKartSayisi - 1,
			   KDS = 302.0f / KB,
			   KDB = 302.0f / (this.getMAXELSAYISI() - OrtalamaKartSayisi - 1),
			   MD = 1.0f,
			   KD2 = KB * MD,
			   MDAci = KD2/2,
			   XOffSet = 20,
			   KAX = 0,
			   D1 = 0.0f,
			   D2 = 110;
		// Ayar.kartDizme 0 orders each suit from low to high rank, any other value from high to
		// low; suits always go from 0 to 3.
		if (Ayar.kartDizme == 0)
			KartlariDizKB(0, OrtalamaKartSayisi, 0, 0, MD ,KDS, KDB, KD2, MDAci,  KAX,  D1, D2, XOffSet) ;
		else
			KartlariDizBK(0, OrtalamaKartSayisi, 0, 0, MD ,KDS, KDB, KD2, MDAci,  KAX,  D1, D2, XOffSet);
	}
	
	/**
	 * Walks the hand with j as the suit and k as the position inside that suit. When a suit is
	 * used up, k = -1 and i-- cancel the loop's increments, so moving to the next suit places no
	 * card. Expects the hand to hold exactly MAXELSAYISI cards, because suits keep being read
	 * until i reaches it.
	 */
	public void KartlariDizKB(int i, int OrtalamaKartSayisi, int j, int k, float MD ,
							float KDS, float KDB, float KD2,
							float krtarasiAci1, float KAX, float D1, float D2, float XOffSet) {

		// Ilk yari: kartlar kucukten buyuge dizilir
		 for (; i< OrtalamaKartSayisi; ){
			 if ((k>= getOyun().Oyuncu.get(0).getEldekiKartlar().get(j).size())){
				  k = -1;
				  i--;
				  j++;
			 }
			 else{
				 	Kart Kart1;
					Kart1 = ( getOyun().Kart.get(j).get(getOyun().Oyuncu.get(0).getEldekiKartlar().get(j).get(k)));

					// Tilt falls by MD per card and y follows its sign, giving an arc: starting at
					// 110 with MDAci 2.5, tilts 2.5, 1.5, 0.5, -0.5, -1.5, -2.5 give y 111, 112,
					// 113, 112, 111, 110.
					float aci = krtarasiAci1 - (i * MD), dx = i * KDS + XOffSet;
					if (aci > 0 )
						D2 += MD;
					else if (aci < 0 )
						D2 -= MD;
					// The card is first snapped to the row start with the largest tilt, then
					// KartDiz animates it to (dx, y, tilt), so the cards fan out from the left.
					Kart1.setX(XOffSet);
					Kart1.setY(D2);
					Kart1.setRotation(krtarasiAci1);
					KartDiz KartDiz = new KartDiz(dx, D2 , aci);
					Kart1.addAction(KartDiz.getAction());
					// A card listed in GomulenKartlar also gets a KartGomAl action aimed at its
					// target position.
					for (int m=0; m<this.GomulenKartlar.size(); m++){
						if (this.GomulenKartlar.get(m).get(0) == Kart1.Tip && this.GomulenKartlar.get(m).get(1) == Kart1.Sira){
							KartGomAl gomulesonra = new KartGomAl(dx, D2);
							Kart1.addAction(gomulesonra.getAction());
						}
					}
					// toFront in layout order draws each later card above the earlier ones.
					Kart1.toFront();
					this.getStage().addActor(Kart1);
				}
            i++;
            k++;
		}
		
		// Ikinci yari: kaldigi kartlardan devam edilir
        float KD1 = (this.MAXELSAYISI-OrtalamaKartSayisi-1) *MD/2;
		float KartY = 10;
        // i carries on from the upper row so the lower row fills positions OrtalamaKartSayisi to
        // MAXELSAYISI-1, while n restarts at 0 for spacing and tilt; when a suit ends, n-- is
        // cancelled together with i--.
        for (int n = 0; i< this.getMAXELSAYISI();){
                if ((k>= getOyun().Oyuncu.get(0).getEldekiKartlar().get(j).size())){
                    k = -1;
                    i--;
                    n--;
                    j++;
                }
                else{
    					Kart Kart1;
		    			Kart1 = ( getOyun().Kart.get(j).get(getOyun().Oyuncu.get(0).getEldekiKartlar().get(j).get(k)));
	                    
	                    float aci = KD1  - (n * MD), dx = n * KDB + XOffSet;
	                    if (aci > 0 )
	                    		KartY += MD;
						else if (aci < 0 )
		                    	KartY -= MD;
	                    Kart1.setX(XOffSet);
	                    Kart1.setY(KartY);
						Kart1.setRotation(KD1);
	                    KartDiz KartDiz = new KartDiz(dx, KartY, aci);
						Kart1.addAction(KartDiz.getAction());
						for (int m=0; m<this.GomulenKartlar.size(); m++){
							if (this.GomulenKartlar.get(m).get(0) == Kart1.Tip && this.GomulenKartlar.get(m).get(1) == Kart1.Sira){
								KartGomAl gomulesonra = new KartGomAl(dx, KartY);
								Kart1.addAction(gomulesonra.getAction());
							}
						}
						Kart1.toFront();
						this.getStage().addActor(Kart1);
				}
                i++;
                n++;
                k++;
        }
	}
	
	/**
	 * Uses the same two-row layout and arc as KartlariDizKB, but k starts at the last card of each
	 * suit and counts down.
	 */
	public void KartlariDizBK(int i, int OrtalamaKartSayisi, int j, int k, float MD , // Kartarasi mesafe KartlariDiz degiskeni
			float KDS, // Kart degisken uzaklik sol
			float KDB, // kart degisken uzaklik sag
			float KD2,
			float krtarasiAci1, // kat arasindaki aci KartlariDiz degiskeni
			float KAX,
			float D1,
			float D2, // Kartlarin ilk yarida y ekseni konumu
			float XOffSet) {// Kartlarin x ekseni offseti

		// Ilk yari: kartlar buyukten kucuge dizilir
		for (k = (this.getOyun().Oyuncu.get(0).getEldekiKartlar().get(j).size()-1); i< OrtalamaKartSayisi;){
			// When a suit is used up, k is set to the next suit's size rather than size-1, because
			// k-- at the loop end brings it to the last index; i-- keeps the slot. An empty suit
			// leaves k at -1 and is skipped the same way.
			if (k<0){
				j++;
				k = this.getOyun().Oyuncu.get(0).getEldekiKartlar().get(j).size();
				i--;
			}
			else{
				 Kart Kart1;
				 Kart1 = ( getOyun().Kart.get(j).get(getOyun().Oyuncu.get(0).getEldekiKartlar().get(j).get(k)));
				
				float aci = krtarasiAci1 - (i * MD), dx = i * KDS + XOffSet;
				if ((aci > 0) )
					D2 += MD;
				else if ((aci < 0) )
					D2 -= MD;
				Kart1.setX(XOffSet);
				Kart1.setY(D2);
				Kart1.setRotation(krtarasiAci1);
				KartDiz KartDiz = new KartDiz(dx, D2, aci);
				Kart1.addAction(KartDiz.getAction());
				for (int m=0; m<this.GomulenKartlar.size(); m++){
					if (this.GomulenKartlar.get(m).get(0) == Kart1.Tip && this.GomulenKartlar.get(m).get(1) == Kart1.Sira){
						KartGomAl gomulesonra = new KartGomAl(dx, D2);
						Kart1.addAction(gomulesonra.getAction());
					}
				}
				Kart1.toFront();
				this.getStage().addActor(Kart1);
	         }	
			i++;
			k--;
		}
		// Ikinci yari: kaldigi kartlardan devam edilir
		float KD1 = (this.getMAXELSAYISI()-OrtalamaKartSayisi-1) *MD/2;
		float KartY = 10;
		for (int n = 0; i< this.getMAXELSAYISI();){
				 if (k<0){
					j++;
					k = (this.getOyun().Oyuncu.get(0).getEldekiKartlar().get(j).size());
					i--;
					n--;
				}
				else{
					Kart Kart1;
	    			Kart1 = ( getOyun().Kart.get(j).get(getOyun().Oyuncu.get(0).getEldekiKartlar().get(j).get(k)));
	                    
	                    float aci = KD1  - (n * MD), dx = n * KDB + XOffSet;
	                    
	                    if (aci > 0 )
	                    		KartY +=MD;
						else if (aci < 0 )
							KartY -= MD;
	                    
	                    Kart1.setX(XOffSet);
	                    Kart1.setY(KartY);
	                    Kart1.setRotation(KD1);
	                    KartDiz KartDiz = new KartDiz(dx, KartY, aci);
						Kart1.addAction(KartDiz.getAction());
						for (int m=0; m<this.GomulenKartlar.size(); m++){
								if (this.GomulenKartlar.get(m).get(0) == Kart1.Tip && this.GomulenKartlar.get(m).get(1) == Kart1.Sira){
									KartGomAl gomulesonra = new KartGomAl(dx, KartY);
									Kart1.addAction(gomulesonra.getAction());
								}
						}
						Kart1.toFront();
						this.getStage().addActor(Kart1);
	            }
	            i++;
	            n++;
	            k--;
	    }
	}
    
	// 14 - Ihale Donme Islemleri
	/**
	 * Normal ihaleci ihaleye doner, tum ihale degiskenleri sifirlanir siralari oluturuluur
	 */
	public void  IhaleDonmeDevam() {
        // Restarts bidding without a new deal or layout. The first bidder rotates with the round
        // count: 5 rounds played with 4 players gives player 1.
        this.setArttirma(0);
        this.setDonmeSayisi(0);
        this.arttirOynananElSayisi(); // Oynanan el sayisini arttir
        this.setSira(this.getOynananOyunSayisi() % this.getOYUNCUSAYISI() );
        
        this.setDusunme(false);
        this.setHareket(false);
        
        IHALEYAP = true;
		OYUNOYNA = false;

	}
	
	/**
	 * Yeni ihale baslatilir, tum ihale degiskenleri sifirlanir siralari olusturulur
	 */
	public void IhaleBaslat() {
		// Ayar.kozKural 0 marks trump as already out from the start; any other value starts with
		// it false.
		if (Ayar.kozKural==0)
			this.setkozCikti(true);
		else
			this.setkozCikti(false);
		// 1-) Temizleme Islemleri
    	this.setKOZ(-1);
    	this.setIhale(-1);
    	this.setIhaleci(-1);
	    this.setsuankiIhale(this.getminIhale());
	    this.setArttirma(0);
        this.setDonmeSayisi(0);
        // The first bidder rotates with the round count: 0 gives player 0, 1 gives player 1,
        // wrapping after OYUNCUSAYISI.
        this.setSira(this.getOynananOyunSayisi() % this.getOYUNCUSAYISI() );
        this.setOynananElSayisi(0);
		
 		// 3-) Oyunculari Yeni oyuna hazirla
		for (int i=0; i < this.getOYUNCUSAYISI(); i++)
			this.getOyun().Oyuncu.get(i).YeniOyunHazirlik(); 
		
		// 4-) Butun Aktorlerden yeni nesneler yarat
		getOyun().Aktorlestir();
		
		// 5-) 13 Kart dagit, Hesaplama yap
		while(!KartDagit())
		{
		}

        // KartDagit raised Arttirma once per attempt; it is reset so the bidding phase counts
        // raises from 0.
        this.setArttirma(0);
		
		// 6-) Kartlari Diz
		KartlariDiz();
	
		this.setDusunme(false);
		this.setHareket(false);
		
		
		// 8-) Ihaleyi Baslat
		IHALEYAP = true;
		// Leaves the game in the bidding phase, with no end state and no burying in progress.
		OYUNOYNA = false;
        OYUNSONU = false;
		this.GOMME = false; 
	}

	/**
	 * Kart lists are indexed [suit][rank], so each rank in the player's hand reaches its card
	 * actor directly; four suits are walked.
	 */
	public void KartlarDurumDegistir(int oyuncuIndeks, Touchable durum) {
		int no;
		for (int i=0; i<4; i++){
			for (int j=0; j<getOyun().Oyuncu.get(oyuncuIndeks).getEldekiKartlar().get(i).size(); j++){
				no = getOyun().Oyuncu.get(oyuncuIndeks).getEldekiKartlar().get(i).get(j);
				getOyun().Kart.get(i).get(no).setTouchable(durum);
			}
		}
	}
	
	/**
	 * Moves the user's cards to negative coordinates, one card width and height below the origin,
	 * before a new layout.
	 */
	public void kullaniciKartlarIptal() {
		for (int i=0; i<4; i++){
			for (int j=0; j<getOyun().Oyuncu.get(0).getEldekiKartlar().get(i).size(); j++){
				int no = getOyun().Oyuncu.get(0).getEldekiKartlar().get(i).get(j);
				Kart Kart1;
    			Kart1 = ( getOyun().Kart.get(i).get(no));
				Kart1.setX(-Ayar.KARTGENISLIK);
	            Kart1.setY(-Ayar.KARTYUKSEKLIK);
			}
		}
	}

	/**
	 * Removes every listener from the user's cards, so they ignore input until new listeners are
	 * added.
	 */
	public void kullaniciKartlariDinIptal() {
		for (int i=0, size = getOyun().Oyuncu.get(0).getEldekiKartlar().size(); i<size; i++){
			for (int j=0, size2=getOyun().Oyuncu.get(0).getEldekiKartlar(i).size(); j<size2; j++){
				int no = getOyun().Oyuncu.get(0).getEldekiKartlar(i).get(j);
				getOyun().Kart.get(i).get(no).clearListeners();
			}
		}
	}
	
	/**
	 * Brings the user's cards to the front in suit and rank order, restoring the hand's overlap
	 * order.
	 */
	public void kartZIndexDuzenle(){
		for (int i=0; i<4; i++){
			for (int j=0; j<getOyun().Oyuncu.get(0).getEldekiKartlar().get(i).size(); j++){
				int no = getOyun().Oyuncu.get(0).getEldekiKartlar().get(i).get(j);
				
				Kart Kart1;
    			Kart1 = ( getOyun().Kart.get(i).get(no));
    			if (!cekilecekKartMi(Kart1))
    				Kart1.toFront();
			}
		}
	}

	private boolean cekilecekKartMi(Kart kart) {
		for (ArrayList<ArrayList<Integer>> atilacaklar : this.CekilecekKartlar.values()){
		}
		return false;
	}
	
	// 15 - Kart Gomme Islemleri
	public void kullaniciKartlariGomDin () {
		for (int i=0, size = getOyun().Oyuncu.get(0).getEldekiKartlar().size(); i<size; i++){
			
			for (int j=0, size2=getOyun().Oyuncu.get(0).getEldekiKartlar(i).size(); j<size2; j++){
				int no = getOyun().Oyuncu.get(0).getEldekiKartlar(i).get(j);
				Kart Kart = getOyun().Kart.get(i).get(no);
				Kart.clearListeners();
				Kart.addListener(new GommeKartDinleyici(this));
			}
		}
	}
	
	/**
	 * Toggles a card in the burying selection. Returns 1 when the card was removed, 3 when no slot
	 * is empty, 2 when this pick fills the fourth slot, and 0 for any other pick. secilen counts
	 * filled slots and x1 keeps the last empty slot seen. Example: slots [0,5], [-1,-1], [2,3],
	 * [1,7] and a click on (3,10) give secilen 3 and x1 1; slot 1 gets [3,10], and 3+1 = 4 returns
	 * 2 with the button enabled.
	 */
	public int kartGom(int type, int serial) {
		//verilen kart secilen gomuleceklere aktariliyor
		int x, i, gomuleen =-1, secilen = 0, x1 = -1;
		// The scan covers as many slots as GomulenKartlar has entries; with four entries all four
		// slots are checked.
		x = GomulenKartlar.size();
		for (i=0; i< x; i++){
			// A card already chosen is removed by writing [-1, -1] back into its slot, and the
			// button is disabled because fewer than four cards remain chosen.
			if (this.GomulecekKartlar.get(i).get(0) == type && this.GomulecekKartlar.get(i).get(1) == serial ){// Eger varsa devreden cikartiyoruz
				ArrayList<Integer> tempList = new ArrayList<Integer>(2);
				tempList.add(gomuleen);
				tempList.add(gomuleen);
				this.GomulecekKartlar.set(i, tempList);
				setGomButon(false);
				return 1;// yani basarili cikma islemi
			} 
			if (this.GomulecekKartlar.get(i).get(0) != gomuleen && this.GomulecekKartlar.get(i).get(1) != gomuleen )
				secilen++;
			if (this.GomulecekKartlar.get(i).get(0) == gomuleen && this.GomulecekKartlar.get(i).get(1) == gomuleen )
				x1= i;
		}
		if (x1 == -1)// yani secilen secilmis dolmus
			return 3;
		else {
			ArrayList<Integer> tempList = new ArrayList<Integer>(2);
			tempList.add(type);
			tempList.add(serial);
			this.GomulecekKartlar.set(x1, tempList);
			if (secilen + 1 == 4) {
				setGomButon(true);
				return 2;// toplam 4 kart secilmis
			} else{
				setGomButon(false);
				return 0;// kart secilmis
			}
		}
	}

    /**
     * Looks up the actors named gomTablo and gomButon on the stage. Enabled means fully opaque and
     * touchable; disabled means 70% alpha and ignoring touches. The colour from getColor is
     * changed in place and then set back.
     */
    private void setGomButon(boolean durum){
        Table t = this.getStage().getRoot().findActor("gomTablo");
        TextButton Gomme = t.findActor("gomButon");
        Color c;
        if (durum ) {
            c = Gomme.getColor();
            c.a = 1f;
            Gomme.setColor(c);
            Gomme.setTouchable(Touchable.enabled);
        }
        else {
            c = Gomme.getColor();
            c.a = 0.7f;
            Gomme.setColor(c);
            Gomme.setTouchable(Touchable.disabled);
        }
    }
	
	/**
	 * Starts burying only when every slot holds a card and burying has not begun; GOMME is set
	 * after the call so that repeated checks do not start it twice.
	 */
	public void kartlarGomulduMuKontrol (int oyuncuIndeks) {
		boolean gomuldu = true;
		for (ArrayList<Integer> s: this.GomulecekKartlar){
			if (s.get(0) == -1 || s.get(1) == -1){
				gomuldu = false;
				break;
			}
		}
		if (!this.GOMME && gomuldu){// eger 4 kart de secilmisse ve gomme baslamamissa
			kartGommeBaslat (oyuncuIndeks);
			this.GOMME = true;
		}
	}
	
	/**
	 * Animates burying: the user's cards are made untouchable and back cards 0-3 fly to the given
	 * player. Then either the user's four chosen cards, or back cards 4-7 placed at the player's
	 * position with each 20 units further left, fly to (171, 1000).
	 */
	public void kartGommeGorselBaslat(int OyuncuIndeks){
        this.KartlarDurumDegistir(0, Touchable.disabled);

		//4 tane arka kart oyuncuya gonderilir
		for (int i=0; i < 4; i++){
			Kart KartArka =getOyun().KartArka.get(i);
			KartGomGit efekt = new KartGomGit(getOyun().Oyuncu.get(OyuncuIndeks).getX(), getOyun().Oyuncu.get(OyuncuIndeks).getY(), OyuncuIndeks);
			KartArka.addAction(efekt.getAction());
		}
		if (OyuncuIndeks == 0 ){// kullanici ise
			for (int i=0; i < 4; i++){
				Kart kart =getOyun().Kart.get(this.GomulecekKartlar.get(i).get(0)).get(this.GomulecekKartlar.get(i).get(1));
				KartGomGit efekt = new KartGomGit(171, 1000, OyuncuIndeks);
				kart.addAction(efekt.getAction());
			}
		}
		else
			for (int i=4; i < 8; i++){
				Kart KartArka =getOyun().KartArka.get(i);
				KartArka.setX(getOyun().Oyuncu.get(OyuncuIndeks).getX()+ (-20)*(i-4));
				KartArka.setY(getOyun().Oyuncu.get(OyuncuIndeks).getY());
				KartGomGit efekt = new KartGomGit(171, 1000, OyuncuIndeks);
				KartArka.addAction(efekt.getAction());
				this.getStage().addActor(KartArka);
			}
	}
	
	/**
	 * Rebuilds the player's hand; for the user it also parks the old card positions and lays the
	 * hand out again, then gommeSonu starts play.
	 */
	public void kartGommeBaslat(int OyuncuIndeks){

		oyuncuKartlarGom (OyuncuIndeks);
		if (OyuncuIndeks == 0 ){// kullanici ise
		    kullaniciKartlarIptal();
		    KartlariDiz();       
		}
		gommeSonu();
	}

	/**
	 * Rebuilds the hand from the kept cards (those not in GomulecekKartlar) plus GomulenKartlar,
	 * encoded as suit*13+rank, e.g. suit 2 rank 5 is 31. All MAXELSAYISI array slots are sorted and
	 * read back, so the total must be exactly MAXELSAYISI. Otherwise the unfilled zeros come back as suit 0,
	 * rank 0 cards.
	 */
	public void oyuncuKartlarGom(int OyuncuIndeks) {

		int deger;
		ArrayList<ArrayList<Integer>> elKartlar = getOyun().Oyuncu.get(OyuncuIndeks).getEldekiKartlar();
		int s = 0;
		int[] sayilar = new int[getMAXELSAYISI()];
		for (int i=0; i<4; i++){
			for (int j=0; j<elKartlar.get(i).size();j++){
				int x = 0;
				// x becomes 1 when this card sits in one of the burying slots, so it is left out
				// of the new hand.
				for (int k=0; k< this.GomulecekKartlar.size(); k++){
					if (this.GomulecekKartlar.get(k).get(0) == i && this.GomulecekKartlar.get(k).get(1) == elKartlar.get(i).get(j) ){// Eger varsa
						x=1;
						break;
					}
				}
				if (x == 0){
					deger = elKartlar.get(i).get(j);
					sayilar[s] = (deger + i * 13);
					s++;
				}
			}
		}
		// Cards from GomulenKartlar join the kept cards, encoded the same way.
		for (int k=0; k<this.GomulenKartlar.size(); k++){
			sayilar[s] = this.GomulenKartlar.get(k).get(0) * 13 + this.GomulenKartlar.get(k).get(1);
			s++;
		}
        getOyun().Oyuncu.get(OyuncuIndeks).clearEldekiKartlar();
        // Sorting restores suit order and ascending rank inside each suit before decoding.
        Arrays.sort(sayilar);
        ArrayList<Integer> temp;
		for (int i=0;i<4;i++){
			temp = new ArrayList<Integer>();
            for (int j = 0; j <getMAXELSAYISI(); j++){
            	deger = sayilar[j];
            	int type = deger/13;
                if (type == i)
                    temp.add(deger %13);
            }
           getOyun().Oyuncu.get(OyuncuIndeks).addEldekiKartlar(i, temp);
        }
	}

	
	/**
	 * Click listeners are attached first; OyunBaslat then resets the trick state and switches to
	 * play.
	 */
	public void gommeSonu() {
		// 4-) Kullanici kartlari Oyuna sok
		kullaniciKartlariOyunaSok();
		
		// 5-) Siralari baslat ve oyuna basla
		OyunBaslat();
	}
	
	// 17 - Set  Fonksiyonlari
	public int getSira() {
		// Sira only grows through arttirSira, so the modulo wraps the turn: Sira 6 with 4 players
		// is player 2.
		return Sira % OYUNCUSAYISI;
	}
	public void setSira(int sira) {
		this.Sira = sira;
	}
	public void arttirSira() {
		++this.Sira;
	}
	/**
	 * @return the donmeSayisi
	 */
	public int getDonmeSayisi() {
		return DonmeSayisi;
	}
	/**
	 * @param donmeSayisi the donmeSayisi to set
	 */
	public void setDonmeSayisi(int donmeSayisi) {
		this.DonmeSayisi = donmeSayisi;
	}
	/**
	 * Counts turns taken in the current trick or bidding pass; DonmeBaslat, IhaleBaslat and
	 * IhaleDonmeDevam reset it.
	 */
	public void arttirDonmeSayisi() {
		++this.DonmeSayisi;
	}
    
    public boolean getkozCikti() {
		return kozCikti;
	}
	public void setkozCikti(boolean kozCikti) {
		this.kozCikti = kozCikti;
	}
	/**
	 * @return the oynananOyunSayisi
	 */
	public int getOynananOyunSayisi() {
		return OynananOyunSayisi;
	}
	/**
	 * @param oynananOyunSayisi the oynananOyunSayisi to set
	 */
	public void setOynananOyunSayisi(int oynananOyunSayisi) {
		this.OynananOyunSayisi = oynananOyunSayisi;
	}
	public void arttirOynananOyunSayisi() {
		++this.OynananOyunSayisi;
	}
	/**
	 * @return the oynananElSayisi
	 */
	public int getOynananElSayisi() {
		return OynananElSayisi;
	}
	/**
	 * @param oynananElSayisi the oynananElSayisi to set
	 */
	public void setOynananElSayisi(int oynananElSayisi) {
		this.OynananElSayisi = oynananElSayisi;
	}
	public void arttirOynananElSayisi() {
		++this.OynananElSayisi;
	}
	/**
	 * @return the arttirma
	 */
	public int getArttirma() {
		return Arttirma;
	}
	/**
	 * @param arttirma the arttirma to set
	 */
	public void setArttirma(int arttirma) {
		this.Arttirma = arttirma;
	}
	public void arttirArttirma() {
		++this.Arttirma;
	}
	/**
	 * @return the kOZ
	 */
	public int getKOZ() {
		return KOZ;
	}
	/**
	 * @param kOZ the kOZ to set
	 */
	public void setKOZ(int kOZ) {
		this.KOZ = kOZ;
	}
	/**
	 * @return the ihale
	 */
	public int getIhale() {
		return Ihale;
	}
	/**
	 * @param ihale the ihale to set
	 */
	public void setIhale(int ihale) {
		this.Ihale = ihale;
	}
	/**
	 * @return the ihaleci
	 */
	public int getIhaleci() {
		return Ihaleci;
	}
	/**
	 * @param ihaleci the ihaleci to set
	 */
	public void setIhaleci(int ihaleci) {
		this.Ihaleci = ihaleci;
	}
	/**
	 * @return the suankiIhale
	 */
	public int getsuankiIhale() {
		return suankiIhale;
	}
	/**
	 * @param suankiIhale the suankiIhale to set
	 */
	public void setsuankiIhale(int suankiIhale) {
		this.suankiIhale = suankiIhale;
	}
	/**
	 * @return the minIhale
	 */
	public int getminIhale() {
		return minIhale;
	}
	/**
	 * @param minIhale the minIhale to set
	 */
	public void setminIhale(int minIhale) {
		this.minIhale = minIhale;
	}
	/**
	 * @return the maxIhale
	 */
	public int getmaxIhale() {
		return maxIhale;
	}
	/**
	 * @param maxIhale the maxIhale to set
	 */
	public void setmaxIhale(int maxIhale) {
		this.maxIhale = maxIhale;
	}
	/**
	 * @return the OYUNCUSAYISI
	 */
	public int getOYUNCUSAYISI() {
		return OYUNCUSAYISI;
	}
	/**
	 * @param OYUNCUSAYISI the OYUNCUSAYISI to set
	 */
	public void setOYUNCUSAYISI(int OYUNCUSAYISI) {
		this.OYUNCUSAYISI = OYUNCUSAYISI;
	}
	/**
	 * @return the MAXELSAYISI
	 */
	public int getMAXELSAYISI() {
		return MAXELSAYISI;
	}
	/**
	 * @param MAXELSAYISI the MAXELSAYISI to set
	 */
	public void setMAXELSAYISI(int MAXELSAYISI) {
		this.MAXELSAYISI = MAXELSAYISI;
	}
	/**
	 * @return the yerdekiKartlar
	 */
	public ArrayList<List<Integer>> getYerdekiKartlar() {
		return YerdekiKartlar;
	}
	/**
	 * @param yerdekiKartlar yere atilan kart, atilan kartlara da eklenir
	 */
	public void addYerdekiKartlar(List<Integer> yerdekiKartlar) {
		// The same list object goes into both the table and the whole-game history, so
		// clearYerdekiKartlar empties only the table.
		this.YerdekiKartlar.add(yerdekiKartlar);
		this.addAtilanKartlar(yerdekiKartlar);
	}
	public void clearYerdekiKartlar() {
		this.YerdekiKartlar.clear();
	}
	/**
	 * @return the atilanKartlar
	 */
	public ArrayList<List<Integer>> getAtilanKartlar() {
		return AtilanKartlar;
	}
	/**
	 * @param atilanKartlar eklenecek atilan kart
	 */
	public void addAtilanKartlar(List<Integer> atilanKartlar) {
		this.AtilanKartlar.add(atilanKartlar);
	}
	public void clearAtilanKartlar() {
		this.AtilanKartlar.clear();
	}
	/**
	 * @return the hareket
	 */
	public boolean getHareket() {
		return Hareket;
	}
	/**
	 * @param hareket the hareket to set
	 */
	public void setHareket(boolean hareket) {
		this.Hareket = hareket;
	}
	/**
	 * @return the dusunme
	 */
	public boolean getDusunme() {
		return Dusunme;
	}
	/**
	 * @param dusunme the dusunme to set
	 */
	public void setDusunme(boolean dusunme) {
		this.Dusunme = dusunme;
	}
	/**
	 * @return the mAXOYUNSAYISI
	 */
	public int getMAXOYUNSAYISI() {
		return MAXOYUNSAYISI;
	}
	/**
	 * @param mAXOYUNSAYISI the mAXOYUNSAYISI to set
	 */
	public void setMAXOYUNSAYISI(int mAXOYUNSAYISI) {
		this.MAXOYUNSAYISI = mAXOYUNSAYISI;
	}
	/**
	 * @return the toplanmaX
	 */
	public int gettoplanmaX() {
		return toplanmaX;
	}
	/**
	 * @param toplanmaX the toplanmaX to set
	 */
	public void settoplanmaX(int toplanmaX) {
		this.toplanmaX = toplanmaX;
	}
	/**
	 * @return the toplanmaY
	 */
	public int gettoplanmaY() {
		return toplanmaY;
	}
	/**
	 * @param toplanmaY the toplanmaY to set
	 */
	public void settoplanmaY(int toplanmaY) {
		this.toplanmaY = toplanmaY;
	}
    
    public Oyun getOyun() {
		return this.Oyun;
	}
	
	// 19- YazBoz Islemleri
	public void setYazBoz() {
		// The sheet is sized from the current round limit and player count, so MAXOYUNSAYISI must
		// be set first.
		this.YazBoz = new YazBoz(this.getMAXOYUNSAYISI(), this.getOYUNCUSAYISI());
	}

	public YazBoz getYazBoz() {
		// Creates the sheet on first access if neither setYazBoz nor an earlier call has done so.
		if (YazBoz == null)
			setYazBoz();
		return this.YazBoz;
	}
	
	// 20 - Helper Fonksiyonlari
    public Stage getStage() {
		// Delegates to the shared Oyun, so the cards and the burying button are all found on one
		// stage.
		return this.getOyun().getStage();
	}
}
