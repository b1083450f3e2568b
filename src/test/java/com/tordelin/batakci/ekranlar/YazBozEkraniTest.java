/*
 * Checks the Yaz Boz score panel, which is detected by its "Yaz Boz" text. The panel opens with
 * YBButon after a hand and closes with X or a tap off the panel. It also opens by itself at hand
 * end when AYAR_OYUNSONUYBEKRANI is stored true, and at game end it offers "Oyuna Devam Et", "Yeni
 * Oyun" and X. MasaSurucusu plays whole hands, so the rows "1.", "2." and the "T." total can be
 * counted.
 */
package com.tordelin.batakci.ekranlar;

import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.OyunTipleri;
import com.tordelin.batakci.oyunlar.Oyun;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** J9 yaz boz: YB dugmesiyle, el sonunda (ayarla) ve oyun sonunda. */
class YazBozEkraniTest
{
	static boolean acik(OyunOrtami o)
	{
		return o.bul("Yaz Boz") != null;
	}

	@Test
	void ybDugmesiElSatirlariniVeToplamiGosterirXVeDisariDokunmaKapatir()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			MasaSurucusu m = MasaSurucusu.oyunAc(o, OyunTipleri.DORTLUIHALEBATAK);
			m.eliBitir();
			OyunEkrani ekran = (OyunEkrani) o.ekran();
			assertFalse(acik(o));
			o.dokun(ekran.YBButon);
			assertTrue(acik(o));
			assertNotNull(o.bul("1."));
			assertNull(o.bul("2."));
			assertNotNull(o.bul("T."));
			// Player 0's total after one hand must appear as text on the panel.
			int skor0 = o.masa().Oyun.getYazBoz().getGenelSkor(0, 0);
			assertNotNull(o.bul(Integer.toString(skor0)));
			o.dokun("X");
			assertFalse(acik(o));
			o.dokun(ekran.YBButon);
			assertTrue(acik(o));
			o.calistir(() -> {
				// Down and up at the same point with pointer 0 make one complete tap at (5, 795),
				// which the test treats as outside the panel.
				o.sahne().touchDown(5, 795, 0, 0);
				o.sahne().touchUp(5, 795, 0, 0);
			});
			assertFalse(acik(o));
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void ayarIleHerElSonundaKendiliginden()
	{
		OyunOrtami o = OyunOrtami.baslat("yb-elsonu", p -> p.putBoolean(Ayar.AYAR_OYUNSONUYBEKRANI, true));
		try
		{
			MasaSurucusu m = MasaSurucusu.oyunAc(o, OyunTipleri.UCLUIHALEBATAK);
			m.eliBitir();
			assertTrue(acik(o));
			// Under the default game count the game is not over after one hand, so the end-of-game
			// button is absent.
			assertNull(o.bul("Oyuna Devam Et"));
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void oyunSonundaDevamYeniOyunVeX()
	{
		OyunOrtami o = OyunOrtami.baslat("yb-oyunsonu", p -> p.putInteger(Ayar.AYAR_OYUNSAYI, 1));
		try
		{
			MasaSurucusu m = MasaSurucusu.oyunAc(o, OyunTipleri.DORTLUKOZMACA);
			m.eliBitir();
			o.adim(2);
			Oyun masa = o.masa();
			// Oyuna Devam Et: bir el daha
			o.dokun("Oyuna Devam Et");
			assertFalse(acik(o));
			// Continuing adds one hand to the maximum, so 1 becomes 2.
			assertEquals(2, masa.Oyun.getMAXOYUNSAYISI());
			m.eliBitir();
			o.adim(2);
			assertNotNull(o.bul("2."));
			// Yeni Oyun: ayarlanan el sayisiyla temiz yazboz
			o.dokun("Yeni Oyun");
			assertEquals(0, masa.Oyun.getOynananOyunSayisi());
			// Back to the stored count of 1, so after one more hand the game ends again with no
			// "2." row.
			assertEquals(1, masa.Oyun.getMAXOYUNSAYISI());
			m.eliBitir();
			o.adim(2);
			assertNotNull(o.bul("Yeni Oyun"));
			assertNull(o.bul("2."));
			// X: oyun menusune
			o.dokun("X");
			assertInstanceOf(OyunMenu.class, o.ekran());
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void esliIhaledeSutunlarTakimlardir()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			MasaSurucusu.oyunAc(o, OyunTipleri.ESLIIHALE);
			o.dokun(((OyunEkrani) o.ekran()).YBButon);
			assertNotNull(o.bul("Siz-Oyuncu2"));
			assertNotNull(o.bul("Oyuncu1-Oyuncu3"));
		}
		finally
		{
			o.kapat();
		}
	}
}
