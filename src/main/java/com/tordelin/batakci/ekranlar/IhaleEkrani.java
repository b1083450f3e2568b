/*
 * Builds fresh Tables of buttons for the ihale step: a 2×2 suit picker, a grid of bid numbers
 * closed by a pass or El Almaz button, a bury button, and left and right draw buttons. Each
 * button's name carries its value as text, and its listener receives the Oyun object or that
 * object's Oyun field, so the tables themselves hold no game state. The class is a lazily created
 * single instance, and every call returns a new Table for the caller to place on its stage.
 */
package com.tordelin.batakci.ekranlar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Kaynak;
import com.tordelin.batakci.araclar.OyunTipleri;
import com.tordelin.batakci.dinleyiciler.GommeButonDinleyici;
import com.tordelin.batakci.dinleyiciler.IhaleEkranKozDinleyici;
import com.tordelin.batakci.dinleyiciler.IhaleEkranSayiDinleyici;
import com.tordelin.batakci.dinleyiciler.KartVermeDinleyici;
import com.tordelin.batakci.oyunlar.Oyun;

public class IhaleEkrani {
	
	private static IhaleEkrani ekran;
	
	public static IhaleEkrani getInstance(){
		if(ekran == null){
			ekran = new IhaleEkrani();
	}
	return ekran;
}
	
	/**
	 * Builds two rows of two suit buttons, each named with its Ayar suit constant and handled by
	 * IhaleEkranKozDinleyici; the table's bounds are fixed world coordinates.
	 */
	public Table getIhaleKozSecEkran(Oyun Oyun){
		
		Table tablo = new Table(Kaynak.getSkin());
		
		tablo.row().height(60).pad(10);
		
			Image karoImaj = new Image(Kaynak.getSimgeler().get(Ayar.KARO));
			Button karoButon = new Button(karoImaj, Kaynak.getSkin());
			karoButon.setName(Integer.toString(Ayar.KARO));
			karoButon.addListener(new IhaleEkranKozDinleyici(Oyun));
			tablo.add(karoButon).width(70).fill();
	
			Image macaImaj = new Image(Kaynak.getSimgeler().get(Ayar.MACA));
			Button macaButon = new Button(macaImaj, Kaynak.getSkin());
			macaButon.setName(Integer.toString(Ayar.MACA));
			macaButon.addListener(new IhaleEkranKozDinleyici(Oyun));
			tablo.add(macaButon).width(70).fill();
		
		tablo.row().height(60).pad(10);
	
			Image sinekImaj = new Image(Kaynak.getSimgeler().get(Ayar.SINEK));
			Button sinekButon = new Button(sinekImaj, Kaynak.getSkin());
			sinekButon.setName(Integer.toString(Ayar.SINEK));
			sinekButon.addListener(new IhaleEkranKozDinleyici(Oyun));
			tablo.add(sinekButon).width(70).fill();
			
			Image kupaImaj = new Image(Kaynak.getSimgeler().get(Ayar.KUPA));
			Button kupaButon = new Button(kupaImaj, Kaynak.getSkin());
			kupaButon.setName(Integer.toString(Ayar.KUPA));
			kupaButon.addListener(new IhaleEkranKozDinleyici(Oyun));
			tablo.add(kupaButon).width(70).fill();
		
		tablo.setBounds(160, 495, 160, 140);
		return tablo;
}
	
	/**
	 * Lays out the bids from enKucukSayi+1 to enBuyukSayi, three per row, then one button spanning
	 * the free columns. With 4 and 11 the rows are 5-7, 8-10 and 11; adet is 7 and mod is 1, so
	 * the closing button spans 2 cells beside 11. With 4 and 13, mod is 0, so a new row opens and
	 * the button spans all 3.
	 */
	public Table getIhaleSayiEkran(Oyun Oyun,int enKucukSayi,int enBuyukSayi,int sonIhale){
		
	int adet = enBuyukSayi - enKucukSayi;
	
	Table tablo = new Table(Kaynak.getSkin());

	for(int i = enKucukSayi+1 ; i<=enBuyukSayi; i+=3 ){
		tablo.row().height(60).pad(5);
		for(int j = i; j<i+3 && j<=enBuyukSayi; j++){
			TextButton button = new TextButton(Integer.toString(j),Kaynak.getSkin());
			button.setName(Integer.toString(j));
			button.addListener(new IhaleEkranSayiDinleyici(Oyun));
			
			// Bids at or below sonIhale are dimmed to 0.7 alpha and made untouchable, except in
			// DORTLUKOZMACA, where every number stays open.
			if(j <= sonIhale && Oyun.OyunTipi!=OyunTipleri.DORTLUKOZMACA){
				Color color = button.getColor();
				color.a = 0.7f;
				button.setColor(color);
				button.setTouchable(Touchable.disabled);
		}
			tablo.add(button).width(70).fill();
}
}
	int mod = adet%3;
	
	if(mod == 0)
		tablo.row().height(60).pad(5);
	
	// The closing button is named 0 in DORTLUKOZMACA and -1 otherwise, so its name is numeric like
	// the bid buttons.
	if(Oyun.OyunTipi==OyunTipleri.DORTLUKOZMACA){
		TextButton button = new TextButton("El Almaz",Kaynak.getSkin());
		button.setName("0");
		button.addListener(new IhaleEkranSayiDinleyici(Oyun));
		tablo.add(button).colspan(3-mod).fill();
}else{
	TextButton button = new TextButton("Pas",Kaynak.getSkin());
	button.setName("-1");
	button.addListener(new IhaleEkranSayiDinleyici(Oyun));
	tablo.add(button).colspan(3-mod).fill();
}
	
	int height = (int) tablo.getPrefHeight();
	int width = (int) tablo.getPrefWidth();
	 
	// Centres the table horizontally, and vertically inside a 370-unit band starting 50 below the
	// top. A height of 200 gives y = YUKSEKLIK - 335, leaving 50 + 85 units above the table.
	tablo.setBounds((Ayar.GENISLIK - width) / 2, Ayar.YUKSEKLIK - (height + 50 + (370 - height) / 2), width, height);
	 return tablo;
	
}
	
	/**
	 * The bury button is created dimmed and untouchable. It is placed with the same band formula
	 * as the bid grid, using its own height, and is named gomTablo/gomButon on the stage.
	 */
	public Table getihaleGomme(Oyun Oyun){
		
		Table gomTablo = new Table(Kaynak.getSkin());
		gomTablo.setName("gomTablo");
		gomTablo.row().height(100).width(200);
		
		TextButton gomTusu = new TextButton("Kartlar\u0131 G\u00f6m",Kaynak.getSkin());
		gomTusu.setName("gomButon");
		gomTusu.addListener(new GommeButonDinleyici(Oyun.Oyun));
		
		Color color = gomTusu.getColor();
		color.a = 0.7f;
		gomTusu.setColor(color);
		gomTusu.setTouchable(Touchable.disabled);
		
		gomTablo.add(gomTusu).fill();
		
		int  height = (int) gomTablo.getPrefHeight();
		int  width = (int) gomTablo.getPrefWidth();
		
		gomTablo.setBounds((Ayar.GENISLIK-width)/2, Ayar.YUKSEKLIK - (height + 50 + (370-height)/2), width, height);
		
		return gomTablo;
	}
	
	/**
	 * The left draw button is created disabled like the bury button and fixed at x 50; its
	 * listener receives 2.
	 */
	public Table getihaleSoldanCekButon(Oyun Oyun){
		
		Table soldanCekTablo = new Table(Kaynak.getSkin());
		soldanCekTablo.setName("soldanCekTablo");
		soldanCekTablo.row().height(50).width(150);
		 
		TextButton soldanCekButon = new TextButton("Kart \u00c7ek",Kaynak.getSkin());
		soldanCekButon.setName("soldanCekButon");
		soldanCekButon.addListener(new KartVermeDinleyici(Oyun.Oyun,2));
		
		Color color = soldanCekButon.getColor();
		color.a = 0.7f;
		soldanCekButon.setColor(color);
		soldanCekButon.setTouchable(Touchable.disabled);
		
		soldanCekTablo.add(soldanCekButon).fill();

		int  height = (int) soldanCekTablo.getPrefHeight();
		int  width = (int) soldanCekTablo.getPrefWidth();
		
		soldanCekTablo.setBounds(50, 430, width, height);
		
		return soldanCekTablo;
	}
	
	/**
	 * Mirrors the left table at x 280, with 1 as the listener argument.
	 */
	public Table getihaleSagdanCekButon(Oyun Oyun){
		
		Table sagdanCekTablo = new Table(Kaynak.getSkin());
		sagdanCekTablo.setName("sagdanCekTablo");
		sagdanCekTablo.row().height(50).width(150);
		
		TextButton sagdanCekButon = new TextButton("Kart \u00c7ek",Kaynak.getSkin());
		sagdanCekButon.setName("sagdanCekButon");
		sagdanCekButon.addListener(new KartVermeDinleyici(Oyun.Oyun,1));
		Color color = sagdanCekButon.getColor();
		color.a = 0.7f;
		sagdanCekButon.setColor(color);
		sagdanCekButon.setTouchable(Touchable.disabled);
		
		sagdanCekTablo.add(sagdanCekButon).fill();
		
		int  height = (int) sagdanCekTablo.getPrefHeight();
		int  width = (int) sagdanCekTablo.getPrefWidth();
		
		sagdanCekTablo.setBounds(280, 430, width, height);
		
		return sagdanCekTablo;
	}
}
