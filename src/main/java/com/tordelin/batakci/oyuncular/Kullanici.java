/*
 * Human-controlled player: rather than computing bids or card choices, it shows a bid screen and
 * switches touch on its cards on or off. It then reports the card played or the bid given back to
 * the shared game through KartAt and KozHesap.
 */
package com.tordelin.batakci.oyuncular;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.araclar.Ses;
import com.tordelin.batakci.ekranlar.IhaleEkrani;
import com.tordelin.batakci.oyunlar.Oyun;

public class Kullanici extends OyuncuAbstract
{
	public Kullanici(Oyun Oyun)
	{
		super(Oyun);
	}
	
	
	
	public void KartAt(Kart yeniKart)
	{
		// Touch is turned off first so no second card can be picked while this one is being
		// played.
		getOyun().Oyun.KartlarDurumDegistir(getID(), Touchable.disabled);
		
		Ses.oynat(Ses.Sesler.KartAt);
		
		yeniKart.YereAt(this);
		
		if (yeniKart.Tip == getOyun().Oyun.getKOZ())
			getOyun().Oyun.setkozCikti(true);
		
		getOyun().Oyun.OyuncuIslemBitis();
		
		
		removeEldekiKartlar(yeniKart.Tip, yeniKart.Sira);
	}
	
	public int IhaleHesap(int enKucukIhale,int enBuyukIhale,int suankiIhale)
	{
		getOyun().Oyun.IhaleHesapBaslangic(0);
		
		setKOZ(1);
		
		getStage().addActor(IhaleEkrani.getInstance().getIhaleSayiEkran(getOyun(),enKucukIhale, enBuyukIhale, suankiIhale));
		
		// The bid is not returned here; KozHesap later stores it with setIhale and reports it to
		// the game.
		return 0;
	}
	
	
	public int KozHesap(int ihale)
	{
		setIhale(ihale);
		
		getOyun().Oyun.IhaleHesapBitis(getID(),getIhale());
		
		return 0;
	}
	
	public boolean AtilacakKartSec()
	{
		return true;
	}
	
	public void kozGom()
	{
		getOyun().Oyun.KartlarDurumDegistir(getID(), Touchable.enabled);
	}
}
