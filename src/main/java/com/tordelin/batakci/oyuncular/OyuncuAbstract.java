/*
 * Base player state and the card-play rules shared by player types. The hand is a list of four
 * per-suit lists of ranks, with rank 12 treated as highest. KartAtilabilirlik and yerEnBuyuk judge
 * plays against the trick on the table, read from the shared game, where index 1 of each entry is
 * the suit and index 2 is the rank. kartCiktiMi, cikanKartlar and the remaining-trump helpers read
 * the played-card history instead. The hand must be filled before KartHesapla or any rule is
 * called, and KartAt plays whatever setSecilenKart last stored.
 */
package com.tordelin.batakci.oyuncular;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.tordelin.batakci.aksiyonlar.KartAl;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.araclar.Ses;
import com.tordelin.batakci.oyunlar.EsliIhaleOyun;
import com.tordelin.batakci.oyunlar.Oyun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class OyuncuAbstract implements OyuncuInterface
{	
	private float etiketX,etiketY,etiketR,konumX,konumY;
	private int KOZ,Ihale,ID;

	private ArrayList<ArrayList<Integer>> EldekiKartlar=new ArrayList<ArrayList<Integer>>();
	
	protected int[][] degerler=new int[4][2];
	/**
	 * Indexes of suits KartHesapla found empty.
	 */
	protected ArrayList<Integer> olmayanSeri=new ArrayList<Integer>();
	
	/**
	 * {suit, rank} of the card KartAt will play.
	 */
	int[] SecilenKart=new int[2];
	
	private Oyun Oyun;
	
	public OyuncuAbstract(Oyun Oyun)
	{
		KOZ=-1;
		Ihale=-1;
		this.Oyun=Oyun;
	}

	public void YeniOyunHazirlik()
	{
		setKOZ(-1);
		setIhale(-1);
	}
	
	/**
	 * Example: a suit holding ranks 3 and 12 gives degerler[i] = {2, KartDeger[3]+KartDeger[12]};
	 * an empty suit stays {0,0} and its index is appended to olmayanSeri, which is not cleared
	 * here.
	 */
	public void KartHesapla()
	{
		degerler=new int[4][2];
		//degerler 4*2lik dizi: [i][0] serideki kart sayısını, [i][1] serinin puanını tutar
		for (int i = 0; i < 4; i++)
			if (getEldekiKartlar().get(i).size() == 0)
				olmayanSeri.add(i);
			else
			{
				degerler[i][0]=getEldekiKartlar().get(i).size();
				
				for(int j=0; j< getEldekiKartlar().get(i).size();j++)
					degerler[i][1]+=Ayar.KartDeger[getEldekiKartlar().get(i).get(j)];
			}
	}
	
	/**
	 * Gives each trick card an action from a KartAl built with this player's position, then
	 * empties the table; assumes the table holds one card per player.
	 */
	public void YeriAl()
	{
		for(int i=0;i<Oyun.Oyun.getOYUNCUSAYISI();i++)
		{
			int kartTip=Oyun.Oyun.getYerdekiKartlar().get(i).get(1),
				kartSira=Oyun.Oyun.getYerdekiKartlar().get(i).get(2);
		  
			new KartAl(getX(),getY());
			
			Oyun.Kart.get(kartTip).get(kartSira).addAction(KartAl.getAction());
		}
		
		Oyun.Oyun.clearYerdekiKartlar();
	}
	
	/**
	 * Plays the card named by SecilenKart; the yeniKart argument is not used.
	 */
	public void KartAt(Kart yeniKart)
	{
		Kart kart=Oyun.Kart.get(SecilenKart[0]).get(SecilenKart[1]);
		
		// The card is moved to this player's spot, except in an EsliIhaleOyun when this is player
		// 0 and the bidder is 2, where it keeps its current position.
		if(!((Oyun.Oyun instanceof EsliIhaleOyun) && (getID()==0) && (Oyun.Oyun.getIhaleci()==2)))
		{
			kart.setX(getX());
			kart.setY(getY());
		}
		
		getStage().addActor(kart);
		
		Ses.oynat(Ses.Sesler.KartAt);
		
		// The card leaves the hand before YereAt, and trump is marked as played by SecilenKart's
		// suit.
		removeEldekiKartlar(kart.Tip, kart.Sira);
		
		kart.YereAt(this);
		
		if(SecilenKart[0]==Oyun.Oyun.getKOZ())
			Oyun.Oyun.setkozCikti(true);		
	}
	
	public boolean KartAtilabilirlik(int TIP,int SIRA)
	{
		if(Oyun.Oyun.getYerdekiKartlar().size()==0)
		{
			// Leading unbroken trump: allowed when kozKural is 0, or when kozKural is 1 and the
			// card is rank 10, 11 or 12 with all three held; otherwise allowed only if every card
			// left is trump.
			if(TIP==Oyun.Oyun.getKOZ() && !Oyun.Oyun.getkozCikti())
			{
				//Koz kurala göre açılamıyorsa ancak elde koz dışı kart kalmadıysa atılabilir
				if(!(Ayar.kozKural==0 || (Ayar.kozKural==1 && TIP==Oyun.Oyun.getKOZ() && (SIRA==12 || SIRA==11 || SIRA==10) && getEldekiKartlar(TIP).containsAll(Arrays.asList(12, 11, 10)))))
				{
					boolean kozDışıYok=true;
					
					for(int i=0;i<4;i++)
						if(i!=Oyun.Oyun.getKOZ() && getEldekiKartlar(i).size()!=0)
							kozDışıYok=false;
					
					if(kozDışıYok)
					{
						return true;
					}
					
					return false;
				}
				
				return true;
			}
			
			return true;
		}
		else if(getEldekiKartlar(Oyun.Oyun.getYerdekiKartlar().get(0).get(1)).size()==0 && getEldekiKartlar(Oyun.Oyun.getKOZ()).size()==0)
		{
			// Void in both the led suit and trump: any card goes.
			return true;
		}
		else
		{
			// enBuyuk is the {suit, rank} currently winning the trick.
			int[] enBuyuk=yerEnBuyuk();
			
			// Following the led suit while it still wins: the card must beat the winner when the
			// hand can. Example: winner rank 9, playing 5 while holding 11 is refused unless the
			// hand is all trump.
			if(TIP==Oyun.Oyun.getYerdekiKartlar().get(0).get(1) && TIP==enBuyuk[0])
			{
				if(SIRA>enBuyuk[1])
				{
					return true;
				}
					
					boolean buyuguVar=false;
				  
					for(int x=enBuyuk[1];!buyuguVar && x<13;x++)
						if(getEldekiKartlar(TIP).contains(x))
							buyuguVar=true;
					
					if(!buyuguVar)
					{
						return true;
					}
					else
					{
						boolean kozDışıYok=true;
					
						for(int i=0;i<4;i++)
							if(i!=Oyun.Oyun.getKOZ() && getEldekiKartlar(i).size()!=0)
								kozDışıYok=false;
						
						if(kozDışıYok)
						{
							return true;
						}
						
						return false;
					}
			}
			else if(Oyun.Oyun.getKOZ()==enBuyuk[0] && Oyun.Oyun.getKOZ()!=Oyun.Oyun.getYerdekiKartlar().get(0).get(1))
			{
				// The trick has been trumped; following the led suit is allowed while it is held.
				if(TIP==Oyun.Oyun.getYerdekiKartlar().get(0).get(1) && getEldekiKartlar(Oyun.Oyun.getYerdekiKartlar().get(0).get(1)).size()>0)
				{
					return true;
				}
				else if(getEldekiKartlar(Oyun.Oyun.getYerdekiKartlar().get(0).get(1)).size()==0 && TIP==Oyun.Oyun.getKOZ())
				{
					// Void in the led suit and playing trump: a higher trump must be used if one
					// is held.
					if(TIP==enBuyuk[0])
					{
						if(SIRA>enBuyuk[1])
						{
							return true;
						}
						
						boolean buyuguVar=false;
						  
						for(int x=enBuyuk[1];!buyuguVar && x<13;x++)
						{
							if(getEldekiKartlar().get(TIP).contains(x))
							buyuguVar=true;
						}
						
						if(!buyuguVar)
						{
							return true;
						}
						else
						  return false;
					}
					
					return true;
				}
				else
				{
					// Any other card on a trumped trick is allowed only when every card left is
					// trump.
					boolean kozDışıYok=true;
					
					for(int i=0;i<4;i++)
						if(i!=Oyun.Oyun.getKOZ() && getEldekiKartlar(i).size()!=0)
							kozDışıYok=false;
					
					if(kozDışıYok)
					{
						return true;
					}
					
					return false;
				}
			}
			else if(Oyun.Oyun.getKOZ()!=enBuyuk[0] && Oyun.Oyun.getKOZ()!=Oyun.Oyun.getYerdekiKartlar().get(0).get(1) && TIP==Oyun.Oyun.getKOZ() && getEldekiKartlar(Oyun.Oyun.getYerdekiKartlar().get(0).get(1)).size()==0)
			{
				// Untrumped trick and void in the led suit: any trump may be played.
				return true;
			}
			else
			{
				// Remaining plays, such as discarding another suit, need a hand with only trump
				// left.
				boolean kozDışıYok=true;
				  
				for(int i=0;i<4;i++)
					if(i!=Oyun.Oyun.getKOZ() && getEldekiKartlar(i).size()!=0)
						kozDışıYok=false;
				
				if(kozDışıYok)
				{
					return true;
				}
				
				return false;
			}
		}
	}
	
	/**
	 * Needs a non-empty table. Example with trump 2 and cards (1,5),(1,9),(2,2),(1,12): (1,9)
	 * beats (1,5), (2,2) beats any non-trump, (1,12) cannot beat it, so {2,2} is returned.
	 */
	protected int[] yerEnBuyuk()
	{	
		int[] enBuyuk={Oyun.Oyun.getYerdekiKartlar().get(0).get(1), Oyun.Oyun.getYerdekiKartlar().get(0).get(2)};
		
		for(int i=1;i<Oyun.Oyun.getYerdekiKartlar().size();i++)
		{
			if(Oyun.Oyun.getKOZ()==enBuyuk[0] && Oyun.Oyun.getYerdekiKartlar().get(i).get(1)==enBuyuk[0] && Oyun.Oyun.getYerdekiKartlar().get(i).get(2)>enBuyuk[1])
			{
				enBuyuk[0]=Oyun.Oyun.getYerdekiKartlar().get(i).get(1);
				enBuyuk[1]=Oyun.Oyun.getYerdekiKartlar().get(i).get(2);
			}
			else if(Oyun.Oyun.getKOZ()!=enBuyuk[0] && Oyun.Oyun.getYerdekiKartlar().get(i).get(1)==Oyun.Oyun.getKOZ())
			{
				enBuyuk[0]=Oyun.Oyun.getYerdekiKartlar().get(i).get(1);
				enBuyuk[1]=Oyun.Oyun.getYerdekiKartlar().get(i).get(2);
			}
			else if(Oyun.Oyun.getKOZ()!=enBuyuk[0] && Oyun.Oyun.getYerdekiKartlar().get(i).get(1)==enBuyuk[0] && Oyun.Oyun.getYerdekiKartlar().get(i).get(2)>enBuyuk[1])
			{
				enBuyuk[0]=Oyun.Oyun.getYerdekiKartlar().get(i).get(1);
				enBuyuk[1]=Oyun.Oyun.getYerdekiKartlar().get(i).get(2);
			}
		}
		
		return enBuyuk;
	}

	public boolean kartCiktiMi(int TIP,int SIRA)
	{
		boolean cikti=false;
		
		int atilan=Oyun.Oyun.getAtilanKartlar().size();
		
		for(int i=0;!cikti && i<atilan;i++)
			if(Oyun.Oyun.getAtilanKartlar().get(i).get(1)==TIP && Oyun.Oyun.getAtilanKartlar().get(i).get(2)==SIRA)
				cikti=true;
		
		return cikti;
	}
	
	/**
	 * Ranks of suit TIP from the played history, in play order.
	 */
	public List<Integer> cikanKartlar(int TIP)
	{
		List<Integer> cikanKartlar=new ArrayList<Integer>();
		
		int atilan=Oyun.Oyun.getAtilanKartlar().size();
		
		for(int i=0;i<atilan;i++)
			if(Oyun.Oyun.getAtilanKartlar().get(i).get(1)==TIP)
				cikanKartlar.add(Oyun.Oyun.getAtilanKartlar().get(i).get(2));
		
		return cikanKartlar;
	}

	public boolean ustuVarMi(int TIP,int SIRA)
	{
		if(SIRA==12)
			return false;
		else
			return ustuVarMi(TIP,SIRA,cikanKartlar(TIP));
	}
	
	/**
	 * True when some rank above SIRA is missing from cikanKartlar, so cards still in this hand
	 * count as unplayed; played {11,12} gives true for SIRA 9 (rank 10) and false for SIRA 10.
	 * Returns false too when nothing of the suit has been played.
	 */
	public boolean ustuVarMi(int TIP,int SIRA,List<Integer> cikanKartlar)
	{
		if(SIRA==12)
			return false;
		if(cikanKartlar.size()<1)
			return false;
		else
		{
			boolean varMi=false;
			
			for(int i=SIRA+1;!varMi && i<13;i++)
				if(!cikanKartlar.contains(i))
					varMi=true;
			
			return varMi;
		}
	}
	
	/**
	 * Counts trumps not yet played, including those in this hand.
	 */
	public int kalanKozSayisi()
	{
		return 13-cikanKartlar(Oyun.Oyun.getKOZ()).size();
	}
	
	/**
	 * Scans ranks 12 down to 1, so 0 comes back both when only rank 0 is unplayed and when no
	 * trump is left.
	 */
	public int kalanEnBuyukKoz()
	{
		List<Integer> cikanKartlar=cikanKartlar(Oyun.Oyun.getKOZ());
		
		for(int i=12;i>0;i--)
			if(!cikanKartlar.contains(i))
				return i;
		
		return 0;
	}
	
	/**
	 * Reads AtilanKartlar in groups of one card per player and counts complete groups led with
	 * TIP; the cards of a trick still being played are not counted.
	 */
	public int seriDonmeSayi(int TIP)
	{
		// With 4 players and 10 played cards, groups start at 0 and 4; cards 8 and 9 form the
		// unfinished trick and are skipped.
		int atilan=Oyun.Oyun.getAtilanKartlar().size(),sayi=0,n=Oyun.Oyun.getOYUNCUSAYISI();
		
		for(int i=0;i+n<=atilan;i+=n)
			if(Oyun.Oyun.getAtilanKartlar().get(i).get(1)==TIP)
				sayi++;
		
		return sayi;
	}
	
	/**
	 * Does nothing here; Kullanici overrides it to turn touch back on for its cards.
	 */
	public void kozGom()
	{
		
	}

	/**
	 * Swaps krt for this hand's highest card of the same suit when that card ranks at least as
	 * high. Example: hand [2,7,11] and krt rank 5 gives hand [2,5,7] and returns card 11; a void
	 * suit or a lower top card returns krt unchanged.
	 */
	public Kart kartVer(Kart krt)
	{
		if(getEldekiKartlar().get(krt.Tip).size()>0)
		{
			Integer Sira=getEldekiKartlar().get(krt.Tip).get(getEldekiKartlar().get(krt.Tip).size()-1);
			
			if(Sira < krt.Sira)
			return krt;
			
			removeEldekiKartlar(krt.Tip, Sira);
			
			addEldekiKartlar(krt.Tip, krt.Sira);
			
			krt=Oyun.Kart.get(krt.Tip).get(Sira);
		}

		return krt;
	}
	
	public int[] getSecilenKart()
	{
		return SecilenKart;
	}
	
	/**
	 * A new array each call, so arrays returned earlier by getSecilenKart keep the old choice.
	 */
	public void setSecilenKart(int tip,int sira)
	{
		SecilenKart=new int[2];
		
		SecilenKart[0]=tip;
		SecilenKart[1]=sira;
	}

	/**
	 * Sorting after each insert keeps the suit ascending, which kartVer relies on to find the
	 * highest rank last.
	 */
	public void addEldekiKartlar(int tip,int sira)
	{
		ArrayList<Integer> EldekiKartlarCache=EldekiKartlar.get(tip);
		
		EldekiKartlarCache.add(sira);
		
		Collections.sort(EldekiKartlarCache);
	}
	
	/**
	 * Inserts a whole suit at position tip and shifts later suits, so suits must be added in order
	 * 0 to 3.
	 */
	public void addEldekiKartlar(int tip,ArrayList<Integer> sira)
	{
		EldekiKartlar.add(tip, sira);
	}
	
	/**
	 * Removes by value via indexOf; a rank not in the hand gives -1, and remove then throws
	 * IndexOutOfBoundsException.
	 */
	public void removeEldekiKartlar(int tip,int sira)
	{
		EldekiKartlar.get(tip).remove(EldekiKartlar.get(tip).indexOf(sira));
	}
	
	public void clearEldekiKartlar()
	{
		EldekiKartlar.clear();
		
		EldekiKartlar=new ArrayList<ArrayList<Integer>>();
	}
	
	/**
	 * Keeps the caller's list itself, so later changes by either side are shared.
	 */
	public void setEldekiKartlar(ArrayList<ArrayList<Integer>> EldekiKartlar)
	{
		clearEldekiKartlar();
		
		this.EldekiKartlar=EldekiKartlar;
	}
	
	/**
	 * Returns the live list; changes made through it change the hand.
	 */
	public ArrayList<ArrayList<Integer>> getEldekiKartlar()
	{
		return EldekiKartlar;
	}
	
	public List<Integer> getEldekiKartlar(int tip)
	{
		return EldekiKartlar.get(tip);
	}
	
	public int getKOZ() {
		return KOZ;
	}

	public void setKOZ(int KOZ) {
		this.KOZ = KOZ;
	}

	public int getIhale() {
		return Ihale;
	}

	public void setIhale(int ihale) {
		Ihale = ihale;
	}

	public float getEtiketX() {
		return etiketX;
	}

	public void setEtiketX(float etiketX) {
		this.etiketX = etiketX;
	}

	public float getEtiketY() {
		return etiketY;
	}

	public void setEtiketY(float etiketY) {
		this.etiketY = etiketY;
	}

	public float getEtiketR() {
		return etiketR;
	}

	public void setEtiketR(float etiketR) {
		this.etiketR = etiketR;
	}

	public float getX() {
		return konumX;
	}

	public void setX(float konumX) {
		this.konumX = konumX;
	}

	public float getY() {
		return konumY;
	}

	public void setY(float konumY) {
		this.konumY = konumY;
	}

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}
	
	public Oyun getOyun()
	{
		return Oyun;
	}
	
	public Stage getStage()
	{
		return Oyun.getStage();
	}
}
