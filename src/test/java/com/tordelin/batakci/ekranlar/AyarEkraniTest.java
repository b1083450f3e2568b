/*
 * Drives the settings screen through the OyunOrtami harness and checks that the static Ayar
 * fields, the stored preferences and the widgets stay in step. Widgets are found by actor name,
 * changed by simulated taps and typing, and saved by going back to AnaMenu. A second harness
 * started on the same settings folder then proves the values were read back. The other tests cover
 * the volume checkbox and slider pairing, a stored game count missing from the list, and the
 * fallback to defaults when a stored value can't be read.
 */
package com.tordelin.batakci.ekranlar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.OyunTipleri;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** J2 ayarlar: ekrandan degistirilir, geri tusuyla saklanir, sonraki acilista okunur. */
class AyarEkraniTest
{
	/** SelectBox'i acip listeden sira'inci secenege dokunur. */
	static void sec(OyunOrtami o, String ad, int sira)
	{
		SelectBox<?> kutu = o.ad(ad);
		o.dokun(kutu);
		List<?> liste = o.al(() -> kutu.getScrollPane().getList());
		// Scene2d y grows upward, so item sira's centre sits (sira + 0.5) item heights below the
		// top; e.g. height 120, item height 40 and sira 1 give y = 60.
		o.dokun(liste, liste.getWidth() / 2, liste.getHeight() - (sira + 0.5f) * liste.getItemHeight());
		// liste solarak kapanir
		o.adim(10);
	}

	@Test
	void ayarlarEkrandanDegisirGeriyleSaklanirVeOkunur()
	{
		OyunOrtami o = OyunOrtami.baslat();
		o.dokun("Ayarlar");
		assertInstanceOf(AyarEkrani.class, o.ekran());
		TextField ad = o.ad("oyuncu-0");
		// Tapping 2 px from the right edge puts the cursor at the end, so the three backspaces
		// clear the three-letter default name "Siz" before "Ali" is typed.
		o.dokun(ad, ad.getWidth() - 2, ad.getHeight() / 2);
		o.yaz("\b\b\bAli");
		sec(o, "kartdizmeselection", 1);
		// Index 1 of the game-count list [1, 3, 5, 7, 9, 11] is "3", which is why OyunDonmeSayisi
		// is expected to be 3 after the restart.
		sec(o, "oyunsayiselection", 1);
		sec(o, "yanbatarselection", 5);
		sec(o, "kozkuralselection", 0);
		sec(o, "esininYerineOynamaselection", 0);
		Slider hiz = o.ad("oyunhizslider");
		o.dokun(hiz, hiz.getWidth() * 0.9f, hiz.getHeight() / 2);
		// The label is tapped rather than the box; cikarkenSor, true by default, is expected false
		// after this.
		o.dokun((Actor) o.ad("cikarkensoretiket"));
		o.dokun((Actor) o.ad("ybekrancheckbox"));
		o.geri();
		assertInstanceOf(AnaMenu.class, o.ekran());
		o.kapat();

		// Started on the folder the first harness wrote to, so the checks below pass only if the
		// values were stored on going back and read again at start-up.
		OyunOrtami o2 = OyunOrtami.baslat(o.ayarKlasoru, null);
		try
		{
			assertEquals("Ali", Ayar.oyuncuAdlar[0]);
			assertEquals(1, Ayar.kartDizme);
			assertEquals(3, Ayar.OyunDonmeSayisi);
			assertEquals(5, Ayar.yanBatar);
			assertEquals(0, Ayar.kozKural);
			assertTrue(Ayar.esininYerineOynama);
			assertTrue(Ayar.KartAksiyonSure < 0.3f);
			assertFalse(Ayar.cikarkenSor);
			assertTrue(Ayar.elSonuYBEkrani);

			o2.dokun("Ayarlar");
			assertEquals("Ali", ((TextField) o2.ad("oyuncu-0")).getText());
			assertEquals("B\u00fcy\u00fckten k\u00fc\u00e7\u00fc\u011fe diz", ((SelectBox<?>) o2.ad("kartdizmeselection")).getSelected());
			assertEquals("3", ((SelectBox<?>) o2.ad("oyunsayiselection")).getSelected());
			assertFalse(((CheckBox) o2.ad("cikarkensorcheckbox")).isChecked());
			o2.geri();
			MasaSurucusu.oyunAc(o2, OyunTipleri.DORTLUIHALEBATAK);
			assertNotNull(o2.bul("Ali"));
		}
		finally
		{
			o2.kapat();
		}
	}

	@Test
	void sesKutusuVeCubuguBirlikteCalisir()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			o.dokun("Ayarlar");
			Slider ses = o.ad("sesslider");
			CheckBox kutu = o.ad("sescheckbox");
			Label etiket = o.ad("sesetiket");
			o.dokun(ses, ses.getWidth() * 0.4f, ses.getHeight() / 2);
			float seviye = Ayar.sesSeviye;
			assertTrue(seviye > 0.2f && seviye < 0.6f);
			// kutu kaldirilinca ses kapanir, cubuk 0'a iner
			o.dokun(kutu);
			assertEquals(0f, Ayar.sesSeviye);
			assertFalse(Ayar.sesAcik);
			assertEquals(0f, ses.getValue());
			assertEquals("Ses (0)", etiket.getText().toString());
			// cubuk 0'dayken kutu isaretlenince eski seviye geri gelir
			o.dokun(kutu);
			assertEquals(seviye, Ayar.sesSeviye);
			assertTrue(Ayar.sesAcik);
			// cubuk 0'a cekilince kutu kalkar
			o.dokun(ses, 0, ses.getHeight() / 2);
			assertFalse(kutu.isChecked());
			assertFalse(Ayar.sesAcik);
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void oyunSayisiListesiVeSaklananDeger()
	{
		OyunOrtami o = OyunOrtami.baslat("ayar-oyunsayi", p -> p.putInteger(Ayar.AYAR_OYUNSAYI, 7));
		try
		{
			o.dokun("Ayarlar");
			SelectBox<?> kutu = o.ad("oyunsayiselection");
			assertEquals("[1, 3, 5, 7, 9, 11]", kutu.getItems().toString());
			assertEquals("7", kutu.getSelected());
			// 4 is not in the list, so on reopening the screen has no matching item to select.
			o.calistir(() -> Ayar.OyunDonmeSayisi = 4);
			o.geri();
			o.dokun("Ayarlar");
			// listede olmayan deger ilk secenegi secer
			assertEquals("1", ((SelectBox<?>) o.ad("oyunsayiselection")).getSelected());
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void tercihlerYoksaVarsayilanlarKaydedilenlerGeriOkunur()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			assertEquals(5, Ayar.OyunDonmeSayisi);
			assertEquals(2, Ayar.kozKural);
			assertEquals("Siz", Ayar.oyuncuAdlar[0]);
			assertTrue(Ayar.cikarkenSor);
			// Saves, overwrites the fields, then reloads: the checks below must see the saved
			// values, not the overwritten ones.
			o.calistir(() -> {
				Ayar.sesSeviye = 0;
				Ayar.kozKural = 1;
				Ayar.oyuncuAdlar[3] = "Veli";
				Ayar.kaydetAyar();
				Ayar.sesSeviye = 1;
				Ayar.kozKural = 2;
				Ayar.oyuncuAdlar[3] = "x";
				Ayar.getAyar();
			});
			assertEquals(0f, Ayar.sesSeviye);
			assertFalse(Ayar.sesAcik);
			assertEquals(1, Ayar.kozKural);
			assertEquals("Veli", Ayar.oyuncuAdlar[3]);
			// okunamayan deger: hepsi varsayilana doner
			o.calistir(() -> {
				Preferences p = Gdx.app.getPreferences(Ayar.AYAR_AD);
				// A string under a key read as an integer makes loading fail, and every checked
				// field returns to its default rather than to the saved values; kozKural goes back
				// to 2, not 1.
				p.putString(Ayar.AYAR_OYUNSAYI, "bes");
				Ayar.getAyar();
			});
			assertEquals(5, Ayar.OyunDonmeSayisi);
			assertEquals(2, Ayar.kozKural);
			assertEquals("Siz", Ayar.oyuncuAdlar[0]);
		}
		finally
		{
			o.kapat();
		}
	}
}
