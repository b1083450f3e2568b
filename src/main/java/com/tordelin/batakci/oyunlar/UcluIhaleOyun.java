/*
 * Runs a three-player bidding card game on top of OyunAbstract. The constructor fixes the table: 3
 * seats, 16 tricks, and bids from 7 to 16. Each frame, Oyna sends control to either the bidding
 * loop or the trick loop, depending on the OYUNOYNA and IHALEYAP flags. Once all three seats have
 * bid, IhaleKontrol settles the winner and trump. It then shows the human a trump screen or lets
 * an AI bury cards. IhaleBaslat lays the four cards left after dealing face down as the buried
 * pile.
 */
package com.tordelin.batakci.oyunlar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordelin.batakci.aksiyonlar.KartDiz;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.ekranlar.IhaleEkrani;

import java.util.ArrayList;

public class UcluIhaleOyun extends OyunAbstract {

	/**
	 * Minimum tricks every player must take; updateSkor penalises anyone below this.
	 */
	private int minAlir=2;
	public UcluIhaleOyun(Oyun oyun) {
		super(oyun);
		
		// Oyun Ayarları ///
		setOYUNCUSAYISI(3);
		setMAXELSAYISI(16);
		settoplanmaX(171);
		settoplanmaY(460);
		setminIhale(7);
		setmaxIhale(16);
		setsuankiIhale(7);
		// Oyun Ayarları Sonu ///
		
		setKOZ(-1);
		setIhale(-1);
		setIhaleci(-1);
		// Resets the live bid to the minimum, 7, so bidding always opens there.
		setsuankiIhale(getminIhale());
		setArttirma(0);
		setDonmeSayisi(0);
		setOynananElSayisi(0);
		setOynananOyunSayisi(0);
		
		setSira(0);
		setYazBoz();
		
		getOyun().setKartArka(8);
	}

	@Override
	public void Oyna(){
		super.Oyna();
		if(OYUNOYNA)
			OyunIslem();
		else if (IHALEYAP) IhaleIslem();
	}
	
	
	
	@Override
	public void OyunSonuIslem(){
		super.OyunSonuIslem();
		gomulenKartVis(false);
	}
	
	
	private void OyunIslem(){
		
		// Until 16 tricks are played, each frame either closes a full trick or moves the seat to
		// play. Dusunme and Hareket are set before acting, so later frames do nothing until they
		// are cleared.
		if(getOynananElSayisi()<getMAXELSAYISI()){
			// A trick is complete when the turn count reaches 3 and three cards lie on the table.
			if(getDonmeSayisi()==getOYUNCUSAYISI() && getYerdekiKartlar().size()==getOYUNCUSAYISI()){
				if(!getDusunme() && !getHareket())
				{
					setDusunme(true);
					setHareket(true);
					DonmeSonuKontrol();
				}
			}
			else{
				if(!getDusunme() && !getHareket()){
					setDusunme(true);
					setHareket(true);
					// Seat 0 is the human: its cards are made touchable and the game waits for
					// input. Other seats pick, play and finish their turn at once.
					if(getSira()==0){
						getOyun().Oyuncu.get(0).AtilacakKartSec();
						KartlarDurumDegistir(0, Touchable.enabled);
					}
					else if(getSira()<getOYUNCUSAYISI()){
						int sira=getSira();
						getOyun().Oyuncu.get(sira).AtilacakKartSec();
						getOyun().Oyuncu.get(sira).KartAt(null);
						OyuncuIslemBitis();
					}
				}
			}
		}
		
		else if(!getDusunme() && !getHareket())
		{
			setDusunme(true);
			setHareket(true);
			ElSonuKontrol();
		}
	}
	
	@Override
	protected void updateSkor(){
		for(int i=0;i<getOYUNCUSAYISI();i++){
			// A bidder short of the bid, or any player under 2 tricks, scores minus the bid. For
			// example, with a bid of 9, a bidder who took 8 gets -9, and a player who took 1 also
			// gets -9.
			if( (i==getIhaleci() && YazBoz.getAnlikSkor(i)<getIhale())|| YazBoz.getAnlikSkor(i)<minAlir ){
				YazBoz.setAnlikSkor(i, -getIhale());
				}
		}
		// Writes to row games-played minus one, so the game counter must already be incremented.
		YazBoz.setGenelSkor(getOynananOyunSayisi()-1, YazBoz.getAnlikSkor());
	}	
	
	@Override
	public void setKullaniciKoz(int deger){
		getOyun().Oyuncu.get(0).setKOZ(deger);
		setKOZ(deger);
		getOyun().getEkran().showKozEtiket(getKOZ());
		// elleri başlat
		getOyun().Oyun.KartlarDurumDegistir(0, Touchable.enabled);
		getStage().addActor(IhaleEkrani.getInstance().getihaleGomme(getOyun()));
	}
	
	private void IhaleIslem(){
		if(getDonmeSayisi()==getOYUNCUSAYISI()){
			//// Oyun BAŞLAT /////
			
			if(!getDusunme()){
				setDusunme(true);
				IhaleKontrol();
			}
		
		}
		else{
			if(!getDusunme() && getSira()==0 )
			{
				setDusunme(true);
				// After a round has been played, a human who passed or already holds the current
				// bid is answered automatically instead of being asked again.
				if(getOynananElSayisi()>0 && getOyun().Oyuncu.get(getSira()).getIhale()==-1){
					IhaleHesapBitis(getSira(), -1);
				}
				else if(getOynananElSayisi()>0 && getsuankiIhale()==getOyun().Oyuncu.get(getSira()).getIhale())
					IhaleHesapBitis(getSira(), getOyun().Oyuncu.get(getSira()).getIhale());
				else getOyun().Oyuncu.get(getSira()).IhaleHesap(getminIhale(), getmaxIhale(), getsuankiIhale());
			}
			else if(!getDusunme() && getSira()<getOYUNCUSAYISI()){
				setDusunme(true);
				// AI seats bid after a 300 ms pause on a worker thread. The bid itself is posted
				// back to the render thread, and getSira is read only when it runs.
				new Thread(new Runnable(){
					public void run(){
						try {
							Thread.sleep(300);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Gdx.app.postRunnable(new Runnable() {
				            @Override
				            public void run() {
								getOyun().Oyuncu.get(getSira()).IhaleHesap(getminIhale(), getmaxIhale(), getsuankiIhale());
				            }
				        });
						}
				}).start();
				
			}
		}
	}
	
	@Override
	public void IhaleBaslat(){
		
		// The lists are rebuilt before the base setup, so each deal starts with no buried cards.
		GomulenKartlar=new ArrayList<ArrayList<Integer>>();
		GomulecekKartlar=new ArrayList<ArrayList<Integer>>();
		super.IhaleBaslat();
		kartlariGom();
		kullaniciKartlariGomDin();
	}
	
	private void kartlariGom(){
		Object[] tumKartlar=generated.toArray();
		float x =gettoplanmaX();
		float y=gettoplanmaY();
		for(int k=0;k<4;k++){
			ArrayList<Integer> gomulenKart =new ArrayList<Integer>(2);
			// The dealt cards take 3×16=48 deck slots, so k=0..3 reads slots 48..51. Each card
			// value n splits into suit n/13 and rank n%13, so 40 becomes suit 3, rank 1.
			int kartIndex=k+getOYUNCUSAYISI()*getMAXELSAYISI();
			gomulenKart.add(((Integer) tumKartlar[kartIndex])/13); // renk değeri
			gomulenKart.add(((Integer) tumKartlar[kartIndex])%13); // degeri
			GomulenKartlar.add(k, gomulenKart);
			ArrayList<Integer> gomulecekKart = new ArrayList<Integer>(2);
			// A -1 pair marks an empty slot for a card still to be buried.
			gomulecekKart.add(-1);
			gomulecekKart.add(-1);
			GomulecekKartlar.add(k, gomulecekKart);
			Kart kart = getOyun().KartArka.get(k);
			kart.setX(x);
			kart.setY(y);
			kart.setRotation(30f);
			kart.setVisible(true);
			// The four backs fan out at 30, 10, -10 and -30 degrees.
			new KartDiz(x,y, 30f-k*20);
			kart.addAction(KartDiz.getAction());
			getStage().addActor(kart);

		}
	}
	
	private void gomulenKartVis(boolean VisB){
		for(int i=0;i<GomulenKartlar.size();i++){
			getOyun().KartArka.get(i).setVisible(VisB);
		}
	}
	
	private boolean IhaleKontrol(){	
			// An Arttirma above 1 keeps the bidding rotation going instead of settling it.
			if(getArttirma()>1){
				IhaleDonmeDevam();
			}
			else {
				int suankiIhaleci=getIhaleci();
				// With no bidder, the seat rotates with games played: game 4 gives seat 1, at bid
				// 7 unless that seat holds a bid.
				if(suankiIhaleci==-1)	suankiIhaleci=getOynananOyunSayisi()%getOYUNCUSAYISI();
				int suankiIhale=getminIhale();
				suankiIhale=(getOyun().Oyuncu.get(suankiIhaleci).getIhale()!=-1)? getOyun().Oyuncu.get(suankiIhaleci).getIhale():suankiIhale;
				setIhaleci(suankiIhaleci);
				setIhale(suankiIhale);
				setKOZ(getOyun().Oyuncu.get(suankiIhaleci).getKOZ());
				// The bidder leads the first trick, and the trick count restarts at zero.
				setSira(getIhaleci());
				setOynananElSayisi(0);
				
				if(getIhaleci()==0) {
					getStage().addActor(IhaleEkrani.getInstance().getIhaleKozSecEkran(getOyun()));
				}
				else {
					getOyun().Oyuncu.get(suankiIhaleci).kozGom();
					kartGommeGorselBaslat(suankiIhaleci);
				}
				
			}
		return true;
	}
	
	
	
	@Override
	public void OyuncuKonumlariBelirle() {
		// Oyuncular ///
		getOyun().Oyuncu.get(0).setID(0);
		// Seat 0 sits at the bottom, seat 1 on the right with its label turned 90°, and seat 2 on
		// the left with its label turned -90°. The side labels sit 119 units below or above the
		// pile line.
		getOyun().Oyuncu.get(0).setX(171);
		getOyun().Oyuncu.get(0).setY(-400);
		getOyun().Oyuncu.get(0).setEtiketX(171-50);
		getOyun().Oyuncu.get(0).setEtiketY(330);
		getOyun().Oyuncu.get(0).setEtiketR(0);
		getOyun().Oyuncu.get(1).setID(1);
		getOyun().Oyuncu.get(1).setX(680.0f);
		getOyun().Oyuncu.get(1).setY(getOyun().Oyun.gettoplanmaY());
		getOyun().Oyuncu.get(1).setEtiketX(470.0f);
		getOyun().Oyuncu.get(1).setEtiketY(getOyun().Oyun.gettoplanmaY()+100-119);
		getOyun().Oyuncu.get(1).setEtiketR(90);
		getOyun().Oyuncu.get(2).setID(2);
		getOyun().Oyuncu.get(2).setX(-338.0f);
		getOyun().Oyuncu.get(2).setY(getOyun().Oyun.gettoplanmaY());
		getOyun().Oyuncu.get(2).setEtiketX(10.0f);
		getOyun().Oyuncu.get(2).setEtiketY(getOyun().Oyun.gettoplanmaY()+100-(-119));
		getOyun().Oyuncu.get(2).setEtiketR(-90);
	}

}
