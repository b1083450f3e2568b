/*
 * Static store for the game's textures, sounds and UI skin. Yukle loads everything from atlas
 * files into public static regions and indexed lists, and the lazy getters reload a part when it
 * is missing or empty. dispose frees the textures, sounds and skin and clears the lists so a later
 * Yukle can refill them. The atlas field keeps only the atlas opened last, since each load step
 * reuses it.
 */
package com.tordelin.batakci.araclar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings("deprecation")
public class Kaynak
{
	public static TextureRegion bg, bg2, geriButon, butonB, butonK;
	public static TextureRegion adViewBg, adViewBgText;
	public static TextureRegion YBTR, FBICON;

	public static TextureRegion oyunbg;

	public static TextureRegion KartArka;

	private static TextureAtlas atlas;

	// Sounds variable
	private static ArrayList<Sound> SesListesi = new ArrayList<Sound>();

	public static ArrayList<TextureRegion> simgeler = new ArrayList<TextureRegion>();

	/**
	 * Card regions by suit, in the order Kartlar loads them: 0 karo, 1 maca, 2 kupa, 3 sinek. Each
	 * inner list follows Ayar.KartSiralama.
	 */
	public static ArrayList<ArrayList<TextureRegion>> Kart = new ArrayList<ArrayList<TextureRegion>>();

	private static Skin skin;

	public static void Yukle()
	{
		skin = new Skin(Gdx.files.internal("data/uiskin.json"));

		atlas = new TextureAtlas(Gdx.files.internal("img/bg.atlas"));
		bg = atlas.findRegion("genelbg");
		adViewBg = atlas.findRegion("adViewBg");
		adViewBgText = atlas.findRegion("adViewBgText");
		bg2 = atlas.findRegion("genelbg2");

		oyunbg = atlas.findRegion("4luoyunbg");

		atlas = new TextureAtlas(Gdx.files.internal("img/genel.atlas"));
		YBTR = atlas.findRegion("ybtr");
		FBICON = atlas.findRegion("fb_icon");

		geriButon = atlas.findRegion("geriButon");

		butonB = atlas.findRegion("butonB");
		butonK = atlas.findRegion("butonK");

		// Kaynaklarý Yükle
		SeslerYukle();
		// The indexed adds in these loaders put entry i at position i only while the lists start
		// empty, as dispose leaves them.
		simgelerYukle();
		Kartlar();

		// Opened last, so after Yukle this card-back atlas is the one held in atlas and disposed
		// by dispose.
		atlas = new TextureAtlas(Gdx.files.internal("img/arka.atlas"));
		KartArka = atlas.findRegion("arka");

	} // yukle

	public static void simgelerYukle()
	{
		atlas = new TextureAtlas(Gdx.files.internal("img/simgeler.atlas"));

		for (int i = 0; i < 4; i++)
		{
			// The icons are the regions named 0 to 3 in the icons atlas.
			simgeler.add(i, atlas.findRegion(Integer.toString(i)));
		} // for

	} // simgeler

	public static void yenidenYukle()
	{
		Yukle();
	} // yenidenYukle

	/**
	 * Sesleri Yükleyen fonksiyondur.
	 */
	private static void SeslerYukle()
	{
		int SESSIRA = 0;
		// The position of each constant in Sesler.values() becomes its index in SesListesi.
		// Ses.oynat finds the sound through getSira().
		for (Ses.Sesler item : Ses.Sesler.values())
		{
			SesListesi.add(SESSIRA, Gdx.audio.newSound(Gdx.files.internal(item.getDosya())));
			item.setSira(SESSIRA);
			SESSIRA++;
		} // for

	} // SeslerYukle

	/**
	 * Tüm kartlarý yükleyen fonksiyondur.
	 */
	public static void Kartlar()
	{
		KartiYukle(0, "karo", "karolar");
		KartiYukle(1, "maca", "macalar");
		KartiYukle(2, "kupa", "kupalar");
		KartiYukle(3, "sinek", "sinekler");
	} // Kartlar

	/**
	 * Belirfen form ve sýnýftaki kartlarý yükler
	 * 
	 * @param KartSira
	 *            Lsitede Yeri kaçýncý ? (0, 1, 2, 3, ...)
	 * @param KartAdi
	 *            Kartýn Adý : Örneðin, maca, sinek,karo, kupa
	 * @param DosyaAd
	 *            Dosyanýn Uzantýsýz adý; Örneðin : macalar, sinekler, karolar, kupalar
	 */
	private static void KartiYukle(int KartSira, String KartAdi, String DosyaAd)
	{
		// For example, KartiYukle(1, "maca", "macalar") reads img/macalar.atlas and, for each
		// entry k of Ayar.KartSiralama, looks up the region "maca-" + k; a missing region leaves
		// null in that slot.
		atlas = new TextureAtlas(Gdx.files.internal("img/" + DosyaAd + ".atlas"));
		ArrayList<TextureRegion> liste = new ArrayList<TextureRegion>();

		int length = Ayar.KartSiralama.length;

		for (int i = 0; i < length; i++)
		{
			liste.add(atlas.findRegion(KartAdi + "-" + Ayar.KartSiralama[i]));
		}
		Kart.add(KartSira, liste);

	} // KartiYukle

	/**
	 * @return the skin
	 */
	public static Skin getSkin()
	{

		if (skin == null)
			skin = new Skin(Gdx.files.internal("data/uiskin.json"));

		return skin;
	}

	public static Sound getSes(int SESSIRA)
	{
		// Loads every sound on first use if the list is empty; an index outside the list throws,
		// and Ses.oynat swallows the exception.
		if (SesListesi.size() == 0)
			SeslerYukle();
		return SesListesi.get(SESSIRA);
	} // getSes

	/**
	 * @return the geriButon
	 */
	public static TextureRegion getGeriButon()
	{

		// Reloads the general atlas when needed, also refreshing YBTR and FBICON from it, but not
		// butonB or butonK.
		if (geriButon == null)
		{
			atlas = new TextureAtlas(Gdx.files.internal("img/genel.atlas"));
			YBTR = atlas.findRegion("ybtr");
			FBICON = atlas.findRegion("fb_icon");

			geriButon = atlas.findRegion("geriButon");
		}

		return geriButon;
	}

	public static ArrayList<ArrayList<TextureRegion>> getKart()
	{
		// Refills all four suits when the list is empty, as after dispose.
		if (Kart == null || Kart.size() == 0){
			Kartlar();
		} // if

		return Kart;
	}

	public static ArrayList<TextureRegion> getSimgeler()
	{
		if (simgeler == null || simgeler.size() == 0)
			simgelerYukle();
		return simgeler;
	}

	/**
	 * Tüm Kaynaklarý Atan Metod
	 */
	@SuppressWarnings("unchecked")
	public static void dispose()
	{
		// Card textures are freed first through each region's texture, then the list is cleared so
		// getKart reloads it.
		Iterator<ArrayList<TextureRegion>> it = Kaynak.Kart.iterator();
		while (it.hasNext())
		{
			Iterator<TextureRegion> kartlar = it.next().iterator();

			while (kartlar.hasNext())
			{
				TextureRegion item2 = kartlar.next();
				item2.getTexture().dispose();

			} // while

		}
		Kaynak.Kart.clear();

		if (atlas != null)
		{
			atlas.dispose();
			atlas = null;
		}

		if (skin != null)
		{
			skin.dispose();
			skin = null;
		}

		if (bg != null)
		{
			bg.getTexture().dispose();
			bg = null;
		}

		if (bg2 != null)
		{
			bg2.getTexture().dispose();
			bg2 = null;
		}

		if (oyunbg != null)
		{
			oyunbg.getTexture().dispose();
			oyunbg = null;
		}

		if (adViewBg != null)
		{
			adViewBg.getTexture().dispose();
			adViewBg = null;
		}

		if (adViewBgText != null)
		{
			adViewBgText.getTexture().dispose();
			adViewBgText = null;
		}

		if (YBTR != null)
		{
			YBTR.getTexture().dispose();
			YBTR = null;
		}

		if (geriButon != null)
		{
			geriButon.getTexture().dispose();
			geriButon = null;
		}

		// Stops the sound played last before the sounds below are disposed, so the stop happens
		// while that Sound is still loaded.
		Ses.dispose();

		if (SesListesi != null)
		{
			Iterator<Sound> it2 = SesListesi.iterator();
			while (it2.hasNext())
			{
				Sound item = it2.next();
				item.dispose();
			} // while

			// Cleared so getSes and SeslerYukle start again from index 0.
			SesListesi.clear();
		} // if

		if (simgeler != null)
		{
			Iterator<TextureRegion> it3 = simgeler.iterator();
			while (it3.hasNext())
			{
				TextureRegion item = it3.next();
				item.getTexture().dispose();
			} // while

			simgeler.clear();
		} // if

		if (KartArka != null)
		{
			KartArka.getTexture().dispose();
			KartArka = null;
		} // if

		if (FBICON != null)
		{
			FBICON.getTexture().dispose();
			FBICON = null;
		} // if

	}// dispose

} // Kaynak
