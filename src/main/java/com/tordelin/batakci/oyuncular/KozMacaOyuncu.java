/*
 * Plays one seat of a four-suit trick game. IhaleHesap turns the hand into a bid with maça as
 * trump, and AtilacakKartSec picks the card for each turn. Card choice rests on
 * hesaplaIhtimallerDenizi, which rates each held card of a suit with three numbers: a take score
 * from how many higher values are still unseen, a trump-danger score, and a series score drawn
 * from earlier tricks of that suit. The lead, follow, last-seat and trumping helpers compare these
 * numbers with fixed thresholds. Bidding must run KozHesap before YanSay, because YanSay reads the
 * ezilen and ezilenSayi fields that KozHesap leaves behind.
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
 * Computer player that bids with trump fixed to maça and chooses cards from per-card win scores.
 */
public class KozMacaOyuncu extends OyuncuAbstract{

	/**
	 * Number of cards held in an unbroken run down from value 12, recomputed by each KozHesap
	 * call.
	 */
	private int kafaSayi = 0;
	private boolean KozBitimi = false;
	/**
	 * Set by IhaleHesap when any suit is void, before it calls KozHesap, which reads it for its
	 * bonus point.
	 */
	private boolean olmayanSeri = false;
	/**
	 * Counts groups that KozHesap marked down, summed over every call since YeniOyunHazirlik;
	 * YanSay compares it with 1 and 2 to decide whether singleton side suits count.
	 */
	private int ezilenSayi = 0;
	/**
	 * True when the latest KozHesap call lowered at least one group's score; it is cleared at the
	 * start of each call.
	 */
	boolean ezilen = false;
	
	public KozMacaOyuncu(Oyun oyun) {
		super(oyun);
	}

	/**
	 * Clears per-deal bidding state after the base reset; trump 0 and bid 1 are only starting
	 * values until IhaleHesap sets the real ones.
	 */
	@Override
	public void YeniOyunHazirlik() {
		super.YeniOyunHazirlik();
		setKOZ(0);
		setIhale(1);
		kafaSayi = 0;
		KozBitimi = false;
		olmayanSeri = false;
		ezilenSayi = 0;
	}
	
	/**
	 * Tries a fixed order of cases: lead, lone card of the led suit, void, last seat, trick
	 * already trumped, no card able to win, three score-based tries, then the lowest card beating
	 * the table. Hand lists are treated as ascending, index 0 lowest. Returns true once a case
	 * decides, and false only from the last fallback.
	 */
	@Override
	public boolean AtilacakKartSec() {
		
		// Yerde kart yoksa ilk kartı biz atıyoruz
		int YerdekiKartSayisi = getOyun().Oyun.getYerdekiKartlar().size();
		int oynanacakRenk;
		if(YerdekiKartSayisi == 0)
		{
			secIlkKart();
			return true;
		}
		oynanacakRenk = getOyun().Oyun.getYerdekiKartlar().get(0).get(1); // Yerdeki ilk kartın rengi
		// O renkten tek kartımız varsa onu atıyoruz
		if (getEldekiKartlar(oynanacakRenk).size() == 1)
		{
			setSecilenKart(oynanacakRenk, getEldekiKartlar().get(oynanacakRenk).get(0));
			return true;
		}
		// O renkten kartımız yoksa koz atıyoruz
		if (getEldekiKartlar(oynanacakRenk).size() == 0)
		{
			secKoz();
			return true;
		}
		// Past the two returns above, at least two cards of the led suit are held, so every size-2
		// index used below is valid.
		int[] enBuyuk;
		// When every other player has already played, this seat closes the trick and secSonKart
		// decides.
		if (YerdekiKartSayisi == ( getOyun().Oyun.getOYUNCUSAYISI()-1  ))
		{ // Son kartı biz atıyoruz
			secSonKart(oynanacakRenk);
			return true;
		}
		enBuyuk = yerEnBuyuk(); // [0] --> renk  [1] --> sayi
		if( (enBuyuk[0] != oynanacakRenk) && (enBuyuk[0] == getOyun().Oyun.getKOZ()) )
		{   // Yerdeki el kozla alınmış
			// Running score divided by ten (integer division) at or above the bid plays the
			// highest card of the led suit; otherwise the lowest is played.
			if((getOyun().Oyun.YazBoz.getAnlikSkor(getID())/10 >= getIhale()))
			{
				setSecilenKart(oynanacakRenk, getEldekiKartlar(oynanacakRenk).get(getEldekiKartlar(oynanacakRenk).size()-1) );
			}else{
				setSecilenKart(oynanacakRenk, getEldekiKartlar().get(oynanacakRenk).get(0));
			}
			return true;
		}
		// Our highest card is the last list entry; if even it is below the table's top value, the
		// same high-or-low choice as the trumped case applies.
		if(getEldekiKartlar(oynanacakRenk).get(getEldekiKartlar(oynanacakRenk).size()-1) < enBuyuk[1])
		{  // En büyük kartımız da yerdekini geçemiyor
			
			if((getOyun().Oyun.YazBoz.getAnlikSkor(getID())/10 >= getIhale()))
			{
				setSecilenKart(oynanacakRenk, getEldekiKartlar(oynanacakRenk).get(getEldekiKartlar(oynanacakRenk).size()-1) );
			}else{
				setSecilenKart(oynanacakRenk, getEldekiKartlar().get(oynanacakRenk).get(0));
			}
			return true;
		}     
		
		// Each entry is [value, take score, trump-danger score, series score] for one held card,
		// in hand order. The take score loses 7.69 per unseen higher value, and the danger score
		// loses 6.25 per counted card.
		ArrayList<List<Integer>> AlinacakKartSIKISIK = hesaplaIhtimallerDenizi(7.6923075f, 6.25f, oynanacakRenk);
		int tamZilSayisi = seriDonmeSayi(oynanacakRenk);
		// First case: the top card scores 100 and the next one 93, so exactly one unseen value
		// lies above the second card; or seriDonmeSayi returns 1 to 3 while the top card scores
		// 100.
		if(((AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-1).get(1) == 100) && (AlinacakKartSIKISIK.get((getEldekiKartlar(oynanacakRenk).size()-2)).get(1) == 93))  ||  (tamZilSayisi > 0  && (tamZilSayisi < 4) && (AlinacakKartSIKISIK.get((getEldekiKartlar(oynanacakRenk).size()-1)).get(1) == 100)))
		{
			// Acts only when the danger score is above 30 and the series score is below 70.
			if((AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-1).get(2) > 30) && (AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-1).get(3) < 70) ) 
			{
				if((getOyun().Oyun.YazBoz.getAnlikSkor(getID())/10 >= getIhale()))
				{	// Kesin almayan en büyük kartı seç
					// Walks down from the top card expecting scores 100, 92, 84 and so on, each
					// step subtracting 7.69 and truncating; the first card off that ladder is
					// played. Example: with scores 100 then 93, the 100 matches, the expected
					// value becomes 92, and so the 93 card is chosen.
					int ilk = 100;
					for(int i = getEldekiKartlar(oynanacakRenk).size()-1 ; i >= 0 ; i--)
						if(AlinacakKartSIKISIK.get(i).get(1) != ilk)
						{
							setSecilenKart(oynanacakRenk, AlinacakKartSIKISIK.get(i).get(0) ); 
							break;
						}
						else ilk = (int)(ilk - 7.6923075f);
					// If the chosen card cannot beat the table's top value, the top card is played
					// instead.
					if (getSecilenKart()[1] < enBuyuk[1]) {
						setSecilenKart(oynanacakRenk, AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-1).get(0) );
						return true;
					}
					return true;
				}else{  // En büyük kartı at
					setSecilenKart(oynanacakRenk, AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-1).get(0) );
					return true;
				}
			
			}
			
		}
		// Second case: seriDonmeSayi gives 0, the top card scores 100, danger is above 40 and the
		// series score is below 70.
		if((tamZilSayisi == 0) && (AlinacakKartSIKISIK.get((getEldekiKartlar(oynanacakRenk).size()-1)).get(1) == 100) && (AlinacakKartSIKISIK.get((getEldekiKartlar(oynanacakRenk).size()-1)).get(2) > 40) && (AlinacakKartSIKISIK.get((getEldekiKartlar(oynanacakRenk).size()-1)).get(3) < 70))
		{
			if(AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-2).get(0) > enBuyuk[1])
			{	// Sondan bir önceki kart da yerdekini geçiyor
				setSecilenKart(oynanacakRenk, AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-2).get(0) );
				return true;	
			}else{ 
				setSecilenKart(oynanacakRenk, AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-1).get(0) );
				return true;
			}
		}

		// Third case: the top card scores above 80, which with the 7.69 step means 85, 93 or 100
		// (at most two unseen higher values); danger is above 30 and the series score is below 70.
		if ((AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-1).get(1) > 80) && (AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-1).get(2) > 30) && (AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-1).get(3) < 70)) 
		{
			if (AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-2).get(0) > enBuyuk[1]) 
			{	// Sondan bir önceki kart da yerdekini geçiyor
				setSecilenKart(oynanacakRenk, AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-2).get(0) );
			}else {
				setSecilenKart(oynanacakRenk, AlinacakKartSIKISIK.get(getEldekiKartlar(oynanacakRenk).size()-1).get(0) );
			}
			return true;	
		}
		// Yerdekini geçen en küçük kart, yoksa en küçük kart
		int sonKartinIndexi = 0;
		// The index stays 0, the lowest card, when nothing beats the table's top value.
		for(int i = 0 ; i < getEldekiKartlar().get(oynanacakRenk).size() ; i++)
		{
			if(getEldekiKartlar().get(oynanacakRenk).get(i) > enBuyuk[1])
			{
				sonKartinIndexi = i;
				break;
			}
		}
		setSecilenKart(oynanacakRenk, getEldekiKartlar().get(oynanacakRenk).get(sonKartinIndexi));
		// false reports that none of the score-based cases applied.
		return false;
	}

	/**
	 * Steps 0 to 3 try trump leads, and each returns as soon as its helper sets a card. After
	 * that, the three side suits are rated and sorted into the GuvenliOtur, Riskli and SansaGore
	 * lists, and which lists are filled decides the lead.
	 */
	private boolean secIlkKart(){
		int koz = getOyun().Oyun.getKOZ();
		ArrayList<List<Integer>> AlinacakKart = hesaplaIhtimallerDenizi(7.6923075f, 6.25f, koz);
		// This is the same score-versus-bid test used in AtilacakKartSec, and it picks between
		// most branches below.
		boolean ihaleyiBiz = (getOyun().Oyun.YazBoz.getAnlikSkor(getID())/10 >= getIhale());
		// 0. Koz sat
		if( ihaleyiBiz && ( (Ayar.kozKural == 0) || (getOyun().Oyun.getkozCikti()) ) && kozSat(AlinacakKart, 7.6923075f) )
		{
			return true;
		}

		// 1. Koz çekilmiş mi ?
		if( !ihaleyiBiz  && Ayar.kozKural == 1 && kozBitir1() )
		{
			return true;
		}

		// 2. Kesin alan koz varsa at
		if((!ihaleyiBiz) && ((Ayar.kozKural == 0) || (getOyun().Oyun.getIhaleci() == getID() && getOyun().Oyun.getkozCikti() )) && (kalanKozSayisi() != getEldekiKartlar(koz).size() ) && kozBitir0(koz, AlinacakKart) )
		{
			return true;
		}

		// 3. Kalan el sayısı kadar kozumuz varsa koz çek
		if( getEldekiKartlar(koz).size() == (getOyun().Oyun.getMAXELSAYISI() - getOyun().Oyun.getOynananElSayisi()) ){
			if( kozCek() )
			{
				return true;
			}
		}

		ArrayList<ArrayList<List<Integer>>> AlinacakKartIhtimaliDenizi = hesaplaIhtimallerDenizi(7.6923075f, 6.25f);

		// Koz dışındaki üç renk rastgele sırayla
		Random r = new Random();

		// Draws random suits, dropping the trump and any duplicates, until all three side suits
		// are in. LinkedHashSet keeps the draw order, which becomes the preference order for every
		// loop below.
		Set<Integer> yanlar = new LinkedHashSet<Integer>();

		while(yanlar.size() < 3)
		{
			int randomInt = r.nextInt(4);
			if(randomInt != koz)
			{
				yanlar.add(randomInt);
			}
		}

		ArrayList<Integer> GuvenliOtur = new ArrayList<>();
		ArrayList<Integer> Riskli = new ArrayList<>();
		ArrayList<Integer> SansaGore = new ArrayList<>();

		// SansaGore takes every side suit we hold. A suit whose top card scores 100 goes to Riskli
		// if its danger score is 0. With danger of at least 30, it goes to GuvenliOtur if the
		// series score is below 70, and to Riskli otherwise. Danger from 1 to 29 puts the suit in
		// neither list.
		for(int i: yanlar)
		{
			if(AlinacakKartIhtimaliDenizi.get(i).size() != 0)
			{
				SansaGore.add(i);
				if(AlinacakKartIhtimaliDenizi.get(i).get(AlinacakKartIhtimaliDenizi.get(i).size() - 1).get(1) == 100)
				{
					if(AlinacakKartIhtimaliDenizi.get(i).get(AlinacakKartIhtimaliDenizi.get(i).size() - 1).get(2) == 0)
					{
						Riskli.add(i);
					}else if(AlinacakKartIhtimaliDenizi.get(i).get(AlinacakKartIhtimaliDenizi.get(i).size() - 1).get(2) >= 30){
						if(AlinacakKartIhtimaliDenizi.get(i).get(AlinacakKartIhtimaliDenizi.get(i).size() - 1).get(3) < 70)
						{
							GuvenliOtur.add(i);
						}else Riskli.add(i);
					}
				}
			}

		}

		// A safe side suit plus our trump count equalling kalanKozSayisi: with the bid reached, a
		// ladder walk is tried; otherwise the top card of the first SansaGore suit is led.
		if(GuvenliOtur.size() > 0 && getEldekiKartlar(koz).size() - kalanKozSayisi() == 0)
		{
			if(ihaleyiBiz){
				boolean bulundu = false;
				renkArama:
					for(int i:SansaGore)
					{
						int KoymasiGerken = getEldekiKartlar(i).size() - 1;
						// Expected scores run 100, 93, 86, 79 (subtract 6.25, then truncate),
						// while actual take scores run 100, 93, 85, 77. Example: with scores 100,
						// 93, 85, the third card is the first mismatch and is led. The labelled
						// break leaves both loops.
						int ilk = 100;
						for(int j = KoymasiGerken ; j >=0 ; j--){
							if(AlinacakKartIhtimaliDenizi.get(i).get(j).get(1) != ilk)
							{
								setSecilenKart(i, AlinacakKartIhtimaliDenizi.get(i).get(j).get(0) );
								bulundu = true;
								break renkArama;
							}
							ilk = (int)(ilk - 6.25);
						}
					}
				if(bulundu)
				{
					return true;
				}
				setSecilenKart(SansaGore.get(0), AlinacakKartIhtimaliDenizi.get(SansaGore.get(0)).get(AlinacakKartIhtimaliDenizi.get(SansaGore.get(0)).size()-1).get(0));
				return true;

			}else{
				setSecilenKart(SansaGore.get(0), AlinacakKartIhtimaliDenizi.get(SansaGore.get(0)).get(AlinacakKartIhtimaliDenizi.get(SansaGore.get(0)).size()-1).get(0));
				return true;
			}					

		}


		// Runs when some held side suit is missing from GuvenliOtur.
		if( ! ( (GuvenliOtur.size() == SansaGore.size()) || (GuvenliOtur.size() > 0 && getEldekiKartlar(koz).size() - kalanKozSayisi() == 0 ) ) )
		{
			if(Riskli.size() > 0)
			{

				// The first risky suit in draw order gives its second-highest card when it holds
				// two or more.
				if(getEldekiKartlar(Riskli.get(0)).size() > 1 )
				{
					setSecilenKart(Riskli.get(0), getEldekiKartlar(Riskli.get(0)).get(getEldekiKartlar(Riskli.get(0)).size()-2));
					return true;
				}

			}

			// CokIhtimal collects unsafe held suits whose top card scores strictly between 75 and
			// 100, which with the 7.69 step means 77, 85 or 93.
			ArrayList<Integer> CokIhtimal = new ArrayList<>();

			for(int i: yanlar)
			{
				if( SansaGore.contains(i) && !GuvenliOtur.contains(i) )
				{
					if(((AlinacakKartIhtimaliDenizi.get(i).get(AlinacakKartIhtimaliDenizi.get(i).size() - 1).get(1)) > 75) && ( (AlinacakKartIhtimaliDenizi.get(i).get(AlinacakKartIhtimaliDenizi.get(i).size() - 1).get(1)) < 100))
					{
						CokIhtimal.add(i);
					}
				}
			}

			if(CokIhtimal.size() > 0)
			{
				int secimimiz = CokIhtimal.get(0);
				// With the bid reached, the top card goes; otherwise the second highest goes, and
				// a singleton falls through to the next loop.
				if( ihaleyiBiz && getEldekiKartlar(secimimiz ).size() > 0)
				{
					setSecilenKart(secimimiz, getEldekiKartlar(secimimiz).get(getEldekiKartlar(secimimiz).size()-1) );
					return true;
				}else
				{
					if( getEldekiKartlar(secimimiz).size() > 1 )
					{
						setSecilenKart(secimimiz, getEldekiKartlar(secimimiz).get(getEldekiKartlar(secimimiz).size()-2) );
						return true;
					}
				}
			}

			// Takes the first unsafe held suit in draw order: its second-highest card when two or
			// more are held, or the only card of a singleton.
			for(int i: yanlar)
			{
				if(SansaGore.contains(i) )
					if( !GuvenliOtur.contains(i) )
					{

						if(getEldekiKartlar(i).size() > 2)
						{
							setSecilenKart(i, getEldekiKartlar(i).get(getEldekiKartlar(i).size()-2) );
							return true;				
						}else if(getEldekiKartlar(i).size() == 2)
						{
							setSecilenKart(i, getEldekiKartlar(i).get(getEldekiKartlar(i).size()-2) );
							return true;				
						}
						else if(getEldekiKartlar(i).size() == 1)
						{
							setSecilenKart(i, getEldekiKartlar(i).get(getEldekiKartlar(i).size()-1) ); 
							return true;				
						}
					}
			}

			// Uygun kart bulunamadı: kartı olan ilk yan renkten, yoksa kozdan en küçük kart
			for(int k:yanlar){
				if(getEldekiKartlar().get(k).size() != 0)
				{
					koz = k;
					break;
				}
			}
			setSecilenKart(koz, getEldekiKartlar().get(koz).get(0));
			System.out.println(getID() + " atıcak kart bulamadık");
			return false;
		}

		// Every held side suit is safe here: the ladder walk is used when the bid is reached,
		// otherwise the top card of the first held suit is led.
		if(ihaleyiBiz)
		{
			boolean bulundu = false;
			renkArama:					
				for(int i:SansaGore)
				{
					int KoymasiGerken = getEldekiKartlar(i).size() - 1;
					int ilk = 100;
					for(int j = KoymasiGerken ; j >=0 ; j--){
						if(AlinacakKartIhtimaliDenizi.get(i).get(j).get(1) != ilk)
						{
							setSecilenKart(i, AlinacakKartIhtimaliDenizi.get(i).get(j).get(0) );
							bulundu = true;
							break renkArama;
						}
						ilk = (int)(ilk - 6.25);
					}
				}
			if(bulundu)
			{
				return true;
			}
			setSecilenKart(SansaGore.get(0), AlinacakKartIhtimaliDenizi.get(SansaGore.get(0)).get(AlinacakKartIhtimaliDenizi.get(SansaGore.get(0)).size()-1).get(0));
			return true;
		}

		setSecilenKart(SansaGore.get(0), AlinacakKartIhtimaliDenizi.get(SansaGore.get(0)).get(AlinacakKartIhtimaliDenizi.get(SansaGore.get(0)).size()-1).get(0));
		return true;
	}

	/**
	 * Offers a trump that is not a sure winner, and returns false when holding no trumps. A lone
	 * trump is played if its score is below 100. Otherwise the walk starts at the top expecting
	 * 100, then lowers the expectation by sapma with truncation (92, 84 for 7.69). The first trump
	 * that differs is played, and the method returns false if all of them match.
	 */
	private boolean kozSat(ArrayList<List<Integer>> ihtimaller, float sapma){
		int koz = getOyun().Oyun.getKOZ();
		int t=ihtimaller.size();
		if (t == 0)
			return false;
		int ilk = 100;

		// Tek kozumuz varsa ve kesin almıyorsa onu at
		if( getEldekiKartlar(koz).size() == 1 )
		{
			if(ihtimaller.get(0).get(1) != 100)
			{
				setSecilenKart(koz, ihtimaller.get(0).get(0));
				return true;
			}
		}

		// Kesin almayan en büyük kozu at
		for (int i = t - 1; i >= 0; i--) {
			if(ihtimaller.get(i).get(1) != ilk)
			{
				setSecilenKart(koz, ihtimaller.get(i).get(0));
				return true;
			}
			ilk = (int)(ilk - sapma);
		}
		return false;
	}

	/**
	 * Leads the lone trump if only one is held. Otherwise it leads the highest, or the second
	 * highest when ustuVarMi returns true for the highest. Returns false only with no trumps.
	 */
	private boolean kozCek(){
		int koz = getOyun().Oyun.getKOZ();

		if (getEldekiKartlar(koz).size() == 0)
			return false;

		if ( getEldekiKartlar().get(koz).size() == 1)
		{
			setSecilenKart(koz, getEldekiKartlar(koz).get(0));
			return true;
		}

		if (ustuVarMi(koz,getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 1)))
		{
			setSecilenKart(koz,getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 2));
		}
		else{
			setSecilenKart(koz,getEldekiKartlar(koz).get(getEldekiKartlar(koz).size() - 1));
		}
		return true;
	}

	/**
	 * Leads the highest trump only when its take score is 100, which happens when cikanKartlar
	 * holds every value above it. ihtimaller must be the trump list from hesaplaIhtimallerDenizi.
	 */
	private boolean kozBitir0(int koz, ArrayList<List<Integer>> ihtimaller){

		int t=ihtimaller.size();
		if (t == 0)
			return false;

		if (ihtimaller.get(t - 1).get(1) == 100) // En büyük kart kesin alıyor
		{
			setSecilenKart(koz, ihtimaller.get(t - 1).get(0));
			return true;
		}
		return false;
	}

	/**
	 * Reads the played list in fixed blocks of four per trick; entry index 1 is the suit and index
	 * 2 is the value.
	 */
	private boolean kozBitir1(){ // Koz büyükten küçüğe sırayla çekilmiş mi ?

		// kart is the trump value expected next, starting at 12.
		int i = 0, kart = 12;

		// Her elin ilk kartı sırayla 12, 11, 10 ... kozlarıysa devam
		while (i < getOyun().Oyun.getOynananElSayisi() )
		{		
			// Entry i*4 is the first card of trick i.
			if (getOyun().Oyun.getAtilanKartlar().get(i * 4).get(1) == getKOZ())
			{		

				if ((getOyun().Oyun.getAtilanKartlar().get(i * 4).get(2) == kart)) 
				{
					kart--;
					i++;
				}
				else break;

			}else break;

		}		

		// Proceeds only when every trick so far opened with the next trump of the run. Example:
		// tricks opened with trump 12 and then 11 leave kart at 10, which is led if held.
		if (i == getOyun().Oyun.getOynananElSayisi())
		{
			// Before any trick has been played, leading the 12 requires the 12, 11 and 10 of trump
			// all in hand.
			if((i == 0))
			{	

				ArrayList<Integer> KafaAraya = new ArrayList<>();

				KafaAraya.addAll(Arrays.asList(12, 11, 10));
				if( !getEldekiKartlar(getKOZ()).containsAll(KafaAraya) )
				{
					return false;
				}
			}
			if (  getEldekiKartlar().get(getKOZ()).indexOf(kart) == -1)
			{
				return false;
			}

			// Sıradaki en büyük kozu at
			setSecilenKart(getKOZ(), kart);

			return true;
		}
		return false;
	}

	/**
	 * Void hands and trump-led tricks go to secKoz. Otherwise, a trick already trumped gets our
	 * lowest card. In the remaining cases the score/10 ≥ bid − 1 test picks either the highest
	 * card or the lowest card beating the table, using index 0 if none beats it.
	 */
	private boolean secSonKart(int oynanacakRenk)
	{

		if( ( getEldekiKartlar().get(oynanacakRenk).size() == 0)  || oynanacakRenk == getOyun().Oyun.getKOZ())
		{
			secKoz();
			return true;
		}
		else
		{

			boolean ihaleyiBiz = (getOyun().Oyun.YazBoz.getAnlikSkor(getID())/10 >= getIhale());
			int EnbuyukKartinindexi = 0;

			int[] enBuyuk = yerEnBuyuk(); // [0] --> renk  [1] --> sayi

			if((ihaleyiBiz))
			{
				setSecilenKart(oynanacakRenk, getEldekiKartlar(oynanacakRenk).get(getEldekiKartlar(oynanacakRenk).size()-1) );

			}

			// The led suit is not trump here, so a trump on top cannot be beaten by following
			// suit.
			if(enBuyuk[0] == getOyun().Oyun.getKOZ()) // El kozla alınmış, en küçük kartı ver
			{ 
				setSecilenKart(oynanacakRenk, getEldekiKartlar(oynanacakRenk).get(0));
				return true;
			}

			// Yerdekini geçen en küçük kartın indeksi
			for (int i = 0; i < getEldekiKartlar()
					.get(oynanacakRenk).size(); i++) {
				if (getEldekiKartlar().get(oynanacakRenk).get(i) > enBuyuk[1]) {
					EnbuyukKartinindexi = i;
					break;
				}
			}
			while(true)
			{
				// Allows one trick of slack: a score/10 that has reached the bid minus one already
				// plays the top card.
				if( (getOyun().Oyun.YazBoz.getAnlikSkor(getID())/10 >= getIhale() - 1))
				{	// En büyük kartı at
					
					int son = getEldekiKartlar(oynanacakRenk).size()-1;
					
					setSecilenKart(oynanacakRenk, getEldekiKartlar().get(oynanacakRenk).get(son));
					break;
	
				}else{
					setSecilenKart(oynanacakRenk, getEldekiKartlar().get(oynanacakRenk).get(EnbuyukKartinindexi));
					break;
				}
			}
         
			return true;

		}
	}

	/**
	 * Handles a void in the led suit or a trump-led trick. With trumps in hand, it plays the
	 * lowest trump when the table's top card is not a trump. Otherwise it plays the lowest trump
	 * beating the table's top card, falling back to the lowest trump. Without trumps, it discards
	 * from another suit.
	 */
	private boolean secKoz(){
		int oynanacakRenk = getOyun().Oyun.getKOZ();
		
		// t is at least 1 whenever a trump is held, so get(t-1) below only runs on a non-empty
		// list.
		ArrayList<List<Integer>> AlinacakKartIhtimaliDenizi = hesaplaIhtimallerDenizi(7.6923075f, 6.25f, oynanacakRenk);
		int t = AlinacakKartIhtimaliDenizi.size();	
		
		if (  getEldekiKartlar().get(oynanacakRenk).size() != 0){ // Koz atacağız
			
			int[] enBuyuk = yerEnBuyuk();
			
			if(enBuyuk[0] != oynanacakRenk)
			{	// Yerde koz yok, en küçük kozu at
				if(  (getOyun().Oyun.YazBoz.getAnlikSkor(getID())/10 >= getIhale() - 1) && (AlinacakKartIhtimaliDenizi.get(t-1).get(1) == 100) && (getOyun().Oyun.getYerdekiKartlar().size() == (getOyun().Oyun.getOYUNCUSAYISI() - 1 )))   
				{
					setSecilenKart(oynanacakRenk, getEldekiKartlar().get(oynanacakRenk).get(0));
				}
				else{
					setSecilenKart(oynanacakRenk, getEldekiKartlar().get(oynanacakRenk).get(0));
				}
				return true;
			}
			
			// Yerdeki en büyük kozu geçen en küçük koz, yoksa en küçük koz
			int dizi = getEldekiKartlar().get(oynanacakRenk).get(0);
			
			for(int i=0 ; i < getEldekiKartlar().get(oynanacakRenk).size() ; i++)
				if(getEldekiKartlar().get(oynanacakRenk).get(i) > enBuyuk[1] )
				{
					dizi =  getEldekiKartlar().get(oynanacakRenk).get(i);
					break;
				}

			if( (getOyun().Oyun.YazBoz.getAnlikSkor(getID())/10 >= getIhale() - 1) && (AlinacakKartIhtimaliDenizi.get(t-1).get(1) == 100) && (getOyun().Oyun.getYerdekiKartlar().size() == (getOyun().Oyun.getOYUNCUSAYISI() - 1 )))   
			{
				setSecilenKart(oynanacakRenk, dizi);
			}
			else if(  (getOyun().Oyun.YazBoz.getAnlikSkor(getID())/10 >= getIhale() ) && (AlinacakKartIhtimaliDenizi.get(t-1).get(1) != 100 )  )   
			{
				setSecilenKart(oynanacakRenk, dizi);
			}
			else{
				setSecilenKart(oynanacakRenk, dizi);
			}
			return true;
		}

		else{ // Koz yoksa başka bir renkten en küçük kartı at
			// Picks the highest-numbered suit with more cards than suit 0, falling back to suit 0,
			// and discards its lowest card. Example: sizes 3, 5, 4, 0 pick suit 2.
			int ilkRenkKartSayisi = getEldekiKartlar().get(0).size();
			int secilenRenk = 0;
			for (int i = 0; i < 4; i++)
				if (getEldekiKartlar().get(i).size() > ilkRenkKartSayisi)
					secilenRenk = i;
			setSecilenKart(secilenRenk, getEldekiKartlar().get(secilenRenk).get(0));
			return true;

		} 


	}


	/**
	 * Builds score lists for suits 0 to 3 in order, with an empty list for a void suit, so the
	 * outer index is the suit.
	 */
	private ArrayList<ArrayList<List<Integer>>>  hesaplaIhtimallerDenizi(float alinmazIhtimali, float risk){

		ArrayList<ArrayList<List<Integer>>> SonucDizisi = new ArrayList<>(4);


		List<Integer> listt = Arrays.asList(0, 1, 2, 3);

		for (int i : listt)
		{  
			if( getEldekiKartlar(i).size() == 0)
			{
				SonucDizisi.add(new ArrayList<List<Integer>>());

				continue;
			}

			SonucDizisi.add( hesaplaIhtimallerDenizi(alinmazIhtimali, risk, i) );

		}



		return SonucDizisi;
	}


	/**
	 * Per-card scores for one suit. Deger starts at 12 minus the card and drops by one for each
	 * cikanKartlar value above it. The take score is then 100 − (int)(Deger × alinmazIhtimali).
	 * With 7.69, one unseen higher value gives 100 − 7 = 93, and two give 85.
	 */
	private ArrayList<List<Integer>>  hesaplaIhtimallerDenizi(float alinmazIhtimali, float risk, int oynanacakRenk){

		int koz = getOyun().Oyun.getKOZ();

		int kozBakiyesi = kalanKozSayisi();

		int serininGelenHamlesi = 0, kozlandi = 0;
		int enBuyukSerininRanki = 0;
		Set<Integer> AtilanKozSeti = new LinkedHashSet<>();

		Set<Integer> KafadaAtilan = new LinkedHashSet<>();

		// Atılan kartlar dörtlü eller halinde taranıyor
		for(int seriBakacagiz = 0 ; (seriBakacagiz + 4) <= getOyun().Oyun.getAtilanKartlar().size()  ; seriBakacagiz = (seriBakacagiz + 4))
		{
			// Holds the highest value of this suit seen so far in the trick, starting from the
			// lead card itself.
			int EnyakalananDeger = 0;
			boolean SerininIcindeyiz = false;

			if(getOyun().Oyun.getAtilanKartlar().get( seriBakacagiz ).get(1) == oynanacakRenk) // El bu renkle açılmış
			{
				serininGelenHamlesi++;
				EnyakalananDeger = getOyun().Oyun.getAtilanKartlar().get( seriBakacagiz ).get(2);
				SerininIcindeyiz = true;
			}
			// Becomes the smallest gap between the current top and a lower card of the suit in
			// this trick; it stays 12 if no lower card followed.
			int serideYediklerim = 12;

			for (int j = seriBakacagiz; SerininIcindeyiz && j < seriBakacagiz + 4; j++)
			{
				if(getOyun().Oyun.getAtilanKartlar().get( j ).get(1) == oynanacakRenk && getOyun().Oyun.getAtilanKartlar().get( j ).get(2) > EnyakalananDeger)
					EnyakalananDeger = getOyun().Oyun.getAtilanKartlar().get( j ).get(2);
				else if(getOyun().Oyun.getAtilanKartlar().get( j ).get(1) == oynanacakRenk && getOyun().Oyun.getAtilanKartlar().get( j ).get(2) < EnyakalananDeger) 
				{
					// En büyük karta olan en küçük fark
					int yutulmakIstenenDeger =  EnyakalananDeger - (getOyun().Oyun.getAtilanKartlar().get( j ).get(2)) ;

					if((yutulmakIstenenDeger< serideYediklerim ) )
						serideYediklerim = yutulmakIstenenDeger;
				}	

				// Players who trumped in a trick of this suit are remembered. kozlandi marks that
				// trumping was seen, which leaves hesapK at 0 unless the trump balance rule below
				// applies.
				if(getOyun().Oyun.getAtilanKartlar().get( j ).get(1) == getOyun().Oyun.getKOZ())
				{
					KafadaAtilan.add(getOyun().Oyun.getAtilanKartlar().get( j ).get(0));
					AtilanKozSeti.add(getOyun().Oyun.getAtilanKartlar().get( j ).get(2));
					kozlandi = 1;
				}

				// A player who trumped is dropped again once they play a card that is neither
				// trump nor this suit inside a trick of this suit.
				if( KafadaAtilan.contains(getOyun().Oyun.getAtilanKartlar().get( j ).get(0)) && (getOyun().Oyun.getAtilanKartlar().get( j ).get(1) != getOyun().Oyun.getKOZ()) && (getOyun().Oyun.getAtilanKartlar().get( j ).get(1) != oynanacakRenk) )
					KafadaAtilan.remove(getOyun().Oyun.getAtilanKartlar().get( j ).get(0));
			}

			// Series score for the trick is (int)(100 − gap × alinmazIhtimali). Example: lead 5,
			// then 9, then 8 gives a gap of 1 and a score of 92. Tricks not led in this suit keep
			// a gap of 12 and give 7. The maximum over all tricks is kept.
			int ihtimal = (int)(100 - (serideYediklerim*alinmazIhtimali));
			if(ihtimal > enBuyukSerininRanki)
				enBuyukSerininRanki = ihtimal;
		}

		List<Integer>  ElimdekiKartlar = getEldekiKartlar(oynanacakRenk);
		List<Integer>  cikanlar = cikanKartlar(oynanacakRenk);


		int hesapK=0, ilkAlinacakKart = 0;

		// With no trumping seen in this suit's tricks, danger falls 6.25 per counted card: the
		// cikanKartlar count, plus our cards, plus tricks led in the suit. Example: 3 + 4 + 1 = 8
		// gives 100 − 50 = 50.
		if(kozlandi == 0 )
		{
			hesapK = 100-(int)((cikanlar.size() + ElimdekiKartlar.size() + serininGelenHamlesi)*risk);
		}

		// Danger becomes 100 when kalanKozSayisi is 0 or equals our own trump count, replacing
		// either value above.
		if(kozBakiyesi == 0  ||  (kozBakiyesi - getEldekiKartlar(koz).size() == 0 ))
			hesapK = 100;

		// Her kart için: değer, alma puanı, koz puanı, en yüksek seri puanı
		ArrayList<List<Integer>> ihtimaller = new ArrayList<>(); 

		for (int i = 0; i < ElimdekiKartlar.size(); i++) { 
			ilkAlinacakKart = ElimdekiKartlar.get(i);
			int Deger = 12 - ilkAlinacakKart;
			for (int j = 0; j < cikanlar.size(); j++) { 
				int alamacagimKart = cikanlar.get(j);
				if (alamacagimKart > ilkAlinacakKart) // Çıkmış büyük kartlar artık tehdit değil
				{
					Deger--;
				}
			}

			ihtimaller.add(Arrays.asList(ilkAlinacakKart, (100 - (int)(Deger*alinmazIhtimali)), hesapK, enBuyukSerininRanki));
		}



		return ihtimaller; 
	}

	/**
	 * Bids with maça always as trump. olmayanSeri must be set before KozHesap, and KozHesap must
	 * run before YanSay. A total above 5 loses one, so 6 becomes 5. A total of 0 is raised to 1
	 * unless ihaleSifirMi holds. Both parts are non-negative, so a zero bid comes only from that
	 * exception.
	 */
	@Override
	public int IhaleHesap(int enKucukIhale, int enBuyukIhale, int suankiIhale)
	{
		getOyun().Oyun.IhaleHesapBaslangic(getID());
		int kozIhale = 0;
		olmayanSeri = false;
		for (int renk = 0; renk < 4; renk++)
		{
			if (getEldekiKartlar(renk).size() == 0)
			{
				olmayanSeri = true;
				break;
			}
		}
		// Koz sabit: maça
		int kozPuani = KozHesap(Ayar.MACA);
		if (kozPuani > 0)
			kozIhale = kozPuani;
		// A trump score of 0 still counts one trick when the 11 or 10 of trump is held.
		if (kozIhale == 0 && (getEldekiKartlar(Ayar.MACA).contains(11) || getEldekiKartlar(Ayar.MACA).contains(10)))
			kozIhale = 1;
		int toplam = kozIhale + YanSay(Ayar.MACA, kozIhale);
		if (toplam > 5)
			toplam--;
		else if (toplam <= 0 && !ihaleSifirMi(Ayar.MACA))
			toplam = 1;
		setKOZ(Ayar.MACA);
		setIhale(toplam);
		getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
		return getIhale();
	}

	/**
	 * Estimates tricks from one suit with values 0 to 12. Each card of the unbroken top run counts
	 * one. Each lower run of held cards scores its length minus one third per missing card counted
	 * before it, floored at −1. The fractional sum is truncated at the end.
	 */
	@Override
	public int KozHesap(int renk)
	{
		ezilen = false;
		ArrayList<Integer> elim = getEldekiKartlar().get(renk);
		ArrayList<Integer> eksikKartlar = new ArrayList<Integer>();
		
		
		for(int k=0 ; k<13 ; k++)
			if (!elim.contains(k))
				eksikKartlar.add(k);
		

		// Kafa kartları: en üstten kesintisiz sahip olunan kartlar
		int indis = 12;
		kafaSayi = 0;

		// The top run also stops once indis falls below the number of missing values. Example:
		// holding 12, 11, 8 and 7 leaves 9 values missing; 12 and 11 count, 10 stops the run, so
		// kafaSayi is 2.
		while( (indis >= eksikKartlar.size()) && elim.contains(indis) )
		{
			indis--;
			kafaSayi++;
		}

		// Her seri, üstündeki rakip kart başına 1/3 puan kaybediyor
		float ekleKatsayisi = 0;
		boolean seriIcinde = false;

		int seriTut = 0;
		int i;
		int disaridanSahipOlunanlar = 0;
		// Runs down to −1, a value never held, so a run ending at 0 is still closed and scored.
		// Continuing the example: 10 and 9 make the count 2, and the run 8, 7 scores 2 − 0.67 =
		// 1.33 and is marked down.
		for( i = 12-kafaSayi  ; i >= -1    ; i--)
		{

			if( !elim.contains(i) )
			{
				if(seriIcinde)
				{
					float grupPuani = seriTut - (disaridanSahipOlunanlar * 0.33333333f);
					if(grupPuani < -1f) // Puan -1 altına inmesin
					{
						ezilen = true;
						ezilenSayi++;
						grupPuani = -1;
					}
					// Any run losing value is marked down; a run floored at −1 passes both tests
					// and adds two to ezilenSayi.
					if(grupPuani < seriTut)
					{
						ezilen = true;
						ezilenSayi++;
					}
					
					ekleKatsayisi += grupPuani;
					seriIcinde = false;
					seriTut = 0;
					// The missing card that closed the run counts against the next run.
					disaridanSahipOlunanlar = 1;
				}
				else if( (eksikKartlar.contains(i)) &&  !seriIcinde)
				{
					// −1 is never in eksikKartlar, so the final step adds nothing here.
					disaridanSahipOlunanlar++;
				}
			}
			else
			{
				seriTut++;
				seriIcinde = true;
			}
		}
		
		// ezilenSayi is reset for each deal in YeniOyunHazirlik.
		if(ezilen && olmayanSeri && ezilenSayi > 1)
		{
			ekleKatsayisi += 1;
		}
		// The bonus point is added before truncation; the example above returns 2 + (int)1.33 = 3.
		return kafaSayi + (int) ekleKatsayisi;
		
	}

	// Yan renklerden beklenen el sayısı
	private int YanSay(int Ihaleyecak, int ihale)
	{
		// A singleton side suit counts one only when ezilenSayi exceeds 2 (if ezilen is set) or 1
		// (if not). A longer side suit counts one each for its 12 and its 11.
		int sayac = 0;


		for(int i = 0 ; i < 4 ; i++)
		{

			if( i != Ihaleyecak && getEldekiKartlar(i).size() != 0 )
			{
				if(getEldekiKartlar(i).size() == 1)
				{
					if((ezilen && ezilenSayi > 2) ||  (!ezilen && ezilenSayi > 1) )
					{
						sayac++;
					}
					
				}else{
					 if(getEldekiKartlar(i).contains(12))
					 {
						 sayac++;
					 } 
					 if(getEldekiKartlar(i).contains(11))
					 {
						 sayac++;
					 }
				}
				
			
			}
		}	
		return sayac;
	}


	/**
	 * True only when renk has fewer than four cards and none of its 9 to 12. Every suit, renk
	 * included, must also hold at least three cards and none of 10, 11 or 12. This means renk must
	 * hold exactly three cards.
	 */
	private boolean ihaleSifirMi(int renk){

		if(getEldekiKartlar(renk).size() < 4 && (!getEldekiKartlar(renk).contains(12) && !getEldekiKartlar(renk).contains(11) && !getEldekiKartlar(renk).contains(10) && !getEldekiKartlar(renk).contains(9)))
		{
			boolean YankozKalmis = true;
			for(int i = 0 ; i < 4  ; i++)
				if( (getEldekiKartlar(i).size() < 3) || getEldekiKartlar(i).contains(12) || getEldekiKartlar(i).contains(11)  || getEldekiKartlar(i).contains(10)  )
					YankozKalmis = false;
			if(YankozKalmis)
			{
				return true;
			}
			else return false;
			

		}
		
		return false;
	}

}
