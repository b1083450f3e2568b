/*
 * Builds the score-sheet dialog: a header with a title and a close X, a row of column names, and a
 * vertically scrollable table with one row per finished round plus a total row. At game end it
 * also adds Continue and New Game buttons. Each button and the X call dispose, which removes the
 * dialog. Only at game end does dispose take a next step: back to the menu when no flag is set,
 * otherwise continue or start a new game on the shared game object.
 */
package com.tordelin.batakci.ekranlar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.CustomDialog;
import com.tordelin.batakci.araclar.Kaynak;
import com.tordelin.batakci.araclar.YazBoz;

import java.util.ArrayList;

public class YazBozEkrani {
	private int X = 40, Y= 150;
	private int W = 400, H = 600;
	private int numW = 40, colH = 45;
	private int titleH =30;
	private CustomDialog ekran=null;
	private OyunEkrani oyunEkrani;
	private boolean oyunSonu;
	/**
	 * These flags are static, so every dialog shares them. The constructor resets both, and the
	 * end-game buttons set one just before dispose reads it.
	 */
	private static boolean oyunDevam;
	private static boolean oyunYeni;
	public YazBozEkrani(OyunEkrani oyunEkrani,YazBoz y,int hand, boolean isGameEnd, boolean iliEslesmeVar) {
		super();
		this.oyunEkrani = oyunEkrani;
		oyunSonu = isGameEnd;
		oyunDevam = false;
		oyunYeni = false;
		Skin skin = Kaynak.getSkin();
		Table table = new Table(skin);
		table.pad(0f);
		//Matris genel
		int  ferdOyuncu=y.oyuncuSayi;
		
		
		// Score columns share the width left after the round-number column. With 4 players that is
		// (400-40)/4 = 90 pixels each.
		int cellW = (W - numW) / ferdOyuncu;
		// Running totals per column, summed while the round rows are built.
		ArrayList<Integer> userScore=new ArrayList<Integer>(ferdOyuncu);
		for(int u=0;u<ferdOyuncu;u++){
	    	  userScore.add(u,0);
	      }
		// Puan Matrisi, son satır Toplam
	    for(int i = 0 ; i < hand +1 && hand != 0; i++){
	    	//Toplam Satırı ise
	    	if(i == hand ){
	    		// The last pass, i == hand, writes the totals already summed from rows 0 to
	    		// hand-1. With hand 0 the loop makes no pass, so neither round rows nor a total
	    		// row appear.
	    		table.row().height(colH).padTop(10f);
	    		Label lb = new Label("T.", skin,"default-red");
	      	  	lb.setAlignment(Align.center);
	      	  	Cell c = table.add(lb);
	      	  	c.width(numW).center();
	    		for(int g = 0; g < ferdOyuncu; g++){
	    			Label lb2 = new Label(Integer.toString(userScore.get(g)),skin,"default-red");
	    			lb2.setAlignment(Align.center);
			      	Cell c2 =table.add(lb2);
			      	c2.width(cellW).center();
	    		}
	    	}else{
	    		// Round row i is labelled i+1 and shows each column's score for that round.
	    		table.row().height(colH);
	    		String str = Integer.toString(i+1)+".";
	      	  	Label lb = new Label(str,skin,"default-siyah");
	      	  	lb.setAlignment(Align.center);
	      	  	Cell c = table.add(lb);
	      	  	c.width(numW).center();
	    		for(int c_j=0;c_j < ferdOyuncu;c_j++){
	    			// Toplama ekle
	    			userScore.set(c_j,userScore.get(c_j)+y.getGenelSkor(i, c_j));
	    			String str2 = Integer.toString(y.getGenelSkor(i, c_j));
	    			Label lb2 = new Label(str2,skin,"default-siyah");
			      	lb2.setAlignment(Align.center);
			      	Cell c2  =table.add(lb2);
			      	c2.width(cellW).center();
	    		}
	    	}
	    }
	    // Oyun sonunda Devam / Yeni Oyun butonları
		if(isGameEnd){
			// Each button row spans the number column plus every score column.
			table.row().height(colH).colspan(ferdOyuncu+1).pad(10f).padLeft(50).padRight(50);
			TextButton btn = new TextButton("Oyuna Devam Et", skin);
				btn.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return true;
					}
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
							// The flag is set before dispose, which reads it to choose the next
							// step.
							oyunDevam=true;
							dispose();
					}
				});
				table.add(btn).fill();
				table.row().height(colH).colspan(ferdOyuncu+1).pad(10f).padLeft(50).padRight(50);
				TextButton btn2 = new TextButton("Yeni Oyun", skin);
					btn2.addListener(new InputListener(){
						@Override
						public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
							return true;
						}
						@Override
						public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
								oyunYeni=true;
								dispose();
						}
				});
				table.add(btn2).fill();
		}

		table.setHeight(H-colH);
		ScrollPane scroller = new ScrollPane(table);
		scroller.setHeight(H-colH);
		// Horizontal scrolling is off, so only the round list scrolls vertically beneath the fixed
		// header rows of the dialog.
		scroller.setScrollingDisabled(true, false);
		
		ekran = new CustomDialog(skin);
		ekran.setAd("YazBozEkrani");
		ekran.setEkran(this);
		ekran.setSkin(skin);
		ekran.setBackground("default-window");
		ekran.padTop(-5f);
		ekran.top();
		ekran.setColor(1f, 1f, 1f, .95f);
	    
	      ekran.row().height(colH).colspan(ferdOyuncu).top();
	      
		  Label lb3 = new Label("Yaz Boz", skin);
	      Cell c3 = ekran.add(lb3);
	      // The title width of (ferdOyuncu-1)*cellW plus the X cell's cellW spans all the score
	      // columns.
	      c3.width((ferdOyuncu-1) * cellW).padLeft(5);
	      
	      Label lb4 = new Label("X", skin);
	      lb4.setAlignment(Align.right);
	      lb4.addListener(new InputListener(){
	            @Override
	            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
	                return true;
	            }
	            @Override
	            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						// Closing with X sets neither flag, so at game end it leads back to the
						// menu.
						dispose();
	            }
	        });
	      	   
	      Cell c4 = ekran.add(lb4);
	      c4.width(cellW).right().padRight(10);
	      
	      ekran.row().height(titleH);
	      Label lb5 = new Label("", skin);
	      Cell c5 = ekran.add(lb5);
	      c5.width(numW);
	      for(int i=0; i < ferdOyuncu;i++){
	    	  	String oyuncuLabel =  Ayar.oyuncuAdlar[i];
	    	  	// With pairing, column i names seats i and i+2, so Ayar.oyuncuAdlar needs at least
	    	  	// ferdOyuncu+2 entries.
	    	  	if (iliEslesmeVar) oyuncuLabel+="-"+ Ayar.oyuncuAdlar[i+2];
	    	  	Label lb6 = new Label(oyuncuLabel,skin,"default-18-siyah");
	    	  	lb6.setColor(Color.BLACK);
		      	lb6.setAlignment(Align.center);
		      	Cell c6 = ekran.add(lb6);
		      	c6.width(cellW).center();
	      }
	      
	      ekran.row().colspan(ferdOyuncu+1).fill();
	      ekran.add(scroller);
		ekran.setBounds(X, Y, W, H);
		ekran.setZIndex(10000);
	}
	public CustomDialog getEkran() {
		return ekran;
	}
	public void dispose() {
		if(ekran!=null){
			ekran.remove();
		}
		// ekran becomes null either way, so OyunEkrani.disposeYBEkran later finds no dialog and
		// returns false.
		ekran=null;
		// At game end with no flag set, the game screen is torn down and the menu replaces it.
		if(oyunSonu && !oyunDevam && !oyunYeni){
			oyunEkrani.dispose();
			oyunEkrani.getAnaOyun().setScreen(new OyunMenu(oyunEkrani.getAnaOyun()));
		}
		else if(oyunSonu && oyunDevam){
			oyunEkrani.Oyun.Oyun.OyunDevam();
		}
		else if(oyunSonu && oyunYeni){
			oyunEkrani.Oyun.Oyun.OyunYeni();
		}
	}
}
