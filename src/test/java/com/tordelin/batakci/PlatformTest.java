/*
 * Checks that consent, the privacy form, interstitials, the social page, screen names and sounds
 * reach the platform handler. Each test starts OyunOrtami with prepared preferences and drives
 * menus or a full hand through MasaSurucusu. It then reads the recorded log lines, opened
 * addresses or played sounds. izinVer writes the values a consent platform would store so that ads
 * and the privacy form are allowed.
 */
package com.tordelin.batakci;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.ConsentHelper;
import com.tordelin.batakci.araclar.OyunTipleri;
import com.tordelin.batakci.araclar.Ses;
import com.tordelin.batakci.desktop.DesktopRequestHandler;
import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.*;

/** J12-J16: izin ve gizlilik formu, gecis reklami, Facebook, ekran adlari ve sesler platform isleyicisine ulasir. */
class PlatformTest
{
	static final long GUN = 24L * 60 * 60 * 1000;

	/** Bir izin platformunun yazacagi IABTCF_* degerleri: amaclar 1-10 ve Google (755) izinli. */
	static void izinVer(Preferences p)
	{
		// 800 characters of '1' make every vendor index up to 800 read as consented, including the
		// one named above.
		char[] satici = new char[800];
		Arrays.fill(satici, '1');
		p.putInteger(ConsentHelper.PREF_gdprApplies, 1);
		p.putString(ConsentHelper.PREF_purposeConsents, "1111111111");
		p.putString(ConsentHelper.PREF_vendorConsents, new String(satici));
		p.putString(ConsentHelper.PREF_vendorLegitimateInterests, new String(satici));
		p.putString(ConsentHelper.PREF_purposeLegitimateInterests, "1111111111");
	}

	@Test
	void gizlilikFormuGundeBirVeReklamAyarDugmesi()
	{
		// The last confirmation was two days ago, more than one day, so the daily form is due at
		// startup.
		long eski = System.currentTimeMillis() - 2 * GUN;
		OyunOrtami o = OyunOrtami.baslat("gizlilik", p -> {
			izinVer(p);
			p.putLong(Ayar.AYAR_LAST_CONSENT_CONFIRMATION_STR, eski);
		});
		try
		{
			assertTrue(o.kayitVar("Gizlilik formu (gunluk)"));
			// Showing the form renewed the stored time to now, later than eski plus one day.
			assertTrue(Ayar.lastConsentCheck > eski + GUN);
			o.kayitlar.clear();
			o.dokun("Reklam Ayar");
			assertTrue(o.kayitVar("Gizlilik formu"));
			// The form opened by the button logs without the daily marker.
			assertFalse(o.kayitVar("(gunluk)"));
			// ayni gun baska ekranda form yok
			o.dokun("Ayarlar");
			assertFalse(o.kayitVar("(gunluk)"));
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void gdprYoksaReklamAyarYokIlkAcilistaFormYok()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			assertNull(o.bul("Reklam Ayar"));
			assertFalse(o.kayitVar("Gizlilik formu"));
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void oyunSonundaGecisReklamiIzinleGosterilir()
	{
		OyunOrtami o = OyunOrtami.baslat("reklam", p -> {
			izinVer(p);
			// The stored game count is set before launch; with it, the test expects an
			// interstitial when this hand ends.
			p.putInteger(Ayar.AYAR_OYUNSAYI, 1);
		});
		try
		{
			MasaSurucusu.oyunAc(o, OyunTipleri.UCLUIHALEBATAK).eliBitir();
			// Two more frames let the end-of-hand screen appear after the counter changes.
			o.adim(2);
			assertNotNull(o.bul("Oyuna Devam Et"));
			assertTrue(o.kayitVar("Gecis reklami gosterildi"));
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void izinYoksaGecisReklamiGosterilmez()
	{
		OyunOrtami o = OyunOrtami.baslat("reklam-izinsiz", p -> p.putInteger(Ayar.AYAR_OYUNSAYI, 1));
		try
		{
			MasaSurucusu.oyunAc(o, OyunTipleri.UCLUIHALEBATAK).eliBitir();
			o.adim(2);
			assertTrue(o.kayitVar("Gecis reklami: izin yok"));
			assertFalse(o.kayitVar("Gecis reklami gosterildi"));
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void facebookSimgesiSayfayiAcarVeEkranAdlariBildirilir()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			// Takes the first Image with a drawable inside a top-level Table of the main menu as
			// the icon.
			Actor fb = o.al(() -> {
				for (Actor a : o.sahne().getRoot().getChildren())
					if (a instanceof Table)
						for (Actor c : ((Table) a).getChildren())
							if (c instanceof Image && ((Image) c).getDrawable() != null) return c;
				return null;
			});
			o.dokun(fb);
			assertEquals(DesktopRequestHandler.FACEBOOK_SAYFA, o.acilanAdresler.get(0));
			MasaSurucusu.oyunAc(o, OyunTipleri.DORTLUKOZMACA);
			assertTrue(o.kayitVar("Ekran: AnaMenu"));
			assertTrue(o.kayitVar("Ekran: OyunMenu"));
			assertTrue(o.kayitVar("Ekran: KozMacaOyun"));
			// The table reports the game's own screen name, not the OyunEkrani class name.
			assertFalse(o.kayitVar("Ekran: OyunEkrani"));
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void dagitmaVeKartAtmaSesleriAyarlananSeviyede()
	{
		OyunOrtami o = OyunOrtami.baslat("ses", p -> p.putFloat(Ayar.AYAR_SESSEVIYE, 0.5f));
		try
		{
			MasaSurucusu m = MasaSurucusu.oyunAc(o, OyunTipleri.DORTLUIHALEBATAK);
			// The deal sound is the first one played, at the volume stored in preferences.
			assertEquals("KartDagit.wav@0.5", o.calinanSesler.get(0));
			m.eliBitir();
			assertTrue(o.calinanSesler.contains("KartAt.wav@0.5"));
			assertEquals(52, o.calinanSesler.stream().filter(s -> s.startsWith("KartAt.wav")).count());
			// durdurulan ses yine calar
			o.calistir(() -> {
				Ses.oynat(Ses.Sesler.KartAt);
				Ses.durdur();
				Ses.oynat(Ses.Sesler.KartAt);
			});
			// 54 = the 52 KartAt plays of the hand plus both plays in the block; the play after
			// durdur still counts.
			assertEquals(54, o.calinanSesler.stream().filter(s -> s.startsWith("KartAt.wav")).count());
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void seviyeSifirdaSesYok()
	{
		OyunOrtami o = OyunOrtami.baslat("sessiz", p -> p.putFloat(Ayar.AYAR_SESSEVIYE, 0f));
		try
		{
			MasaSurucusu.oyunAc(o, OyunTipleri.DORTLUIHALEBATAK).eliBitir();
			// At level 0, no play call reaches the sound proxy at all.
			assertTrue(o.calinanSesler.isEmpty());
		}
		finally
		{
			o.kapat();
		}
	}
}
