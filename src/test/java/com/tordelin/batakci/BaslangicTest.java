/*
 * Drives the real game through OyunOrtami to check startup and the game menu. The first test
 * renders two frames and then checks the main menu buttons and the logged screen name. The second
 * test opens every OyunTipleri value and checks that the factory built the class named by
 * getOyunAd4Fab.
 */
package com.tordelin.batakci;

import com.tordelin.batakci.araclar.OyunTipleri;
import com.tordelin.batakci.ekranlar.AnaMenu;
import com.tordelin.batakci.ekranlar.OyunEkrani;
import com.tordelin.batakci.ekranlar.OyunMenu;
import com.tordelin.batakci.oyunlar.Oyun;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** J1 baslangic ve J3 oyun menusu, masaustu baslaticisinin kurdugu gibi. */
class BaslangicTest
{
	@Test
	void baslangicAnaMenuyuDugmeleriyleAcar()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			o.adim(2);
			assertInstanceOf(AnaMenu.class, o.ekran());
			assertNotNull(o.bul("Oyna"));
			assertNotNull(o.bul("Ayarlar"));
			assertNull(o.bul("Reklam Ayar"));
			assertTrue(o.kayitVar("Ekran: AnaMenu"));
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void oynaHerOyunTipiniFabrikaylaAcar()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			for (OyunTipleri tip : OyunTipleri.values())
			{
				// Each round starts from a new AnaMenu, so the Oyna button exists wherever the
				// previous game type left the screen.
				o.calistir(() -> o.oyun.setScreen(new AnaMenu(o.oyun)));
				o.dokun("Oyna");
				assertInstanceOf(OyunMenu.class, o.ekran());
				o.dokun(tip.getOyunAd());
				assertInstanceOf(OyunEkrani.class, o.ekran());
				o.adim(5);
				Oyun oyun = o.masa();
				assertEquals(tip, oyun.OyunTipi);
				assertEquals(tip.getOyunAd4Fab(), oyun.Oyun.getClass().getName());
			}
		}
		finally
		{
			o.kapat();
		}
	}
}
