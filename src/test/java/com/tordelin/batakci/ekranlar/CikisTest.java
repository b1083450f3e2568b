/*
 * Checks leaving a game with the back key. With cikarkenSor on (the default), back opens a
 * confirmation that is detected by its "Eli Bitir" text. "Hayır" and "X" close it and stay on
 * OyunEkrani, while "Evet" goes to OyunMenu. With the setting stored as false, back first closes
 * an open Yaz Boz panel, and a second back goes straight to OyunMenu.
 */
package com.tordelin.batakci.ekranlar;

import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.OyunTipleri;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** J10 oyundan cikis: geri tusu, "Cikarken sor" ile onay penceresi. */
class CikisTest
{
	@Test
	void sorarakCikisHayirVeXKalirEvetOyunMenusune()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			MasaSurucusu.oyunAc(o, OyunTipleri.DORTLUIHALEBATAK);
			o.geri();
			assertNotNull(o.bul("Eli Bitir"));
			o.dokun("Hay\u0131r");
			assertNull(o.bul("Eli Bitir"));
			assertInstanceOf(OyunEkrani.class, o.ekran());
			o.geri();
			o.dokun("X");
			assertNull(o.bul("Eli Bitir"));
			assertInstanceOf(OyunEkrani.class, o.ekran());
			o.geri();
			o.dokun("Evet");
			assertInstanceOf(OyunMenu.class, o.ekran());
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void sormadanDogrudanOyunMenusuneAcikYazBozOnceKapanir()
	{
		OyunOrtami o = OyunOrtami.baslat("cikis-sormadan", p -> p.putBoolean(Ayar.AYAR_CIKARKENSOR, false));
		try
		{
			MasaSurucusu.oyunAc(o, OyunTipleri.UCBESSEKIZBATAK);
			o.dokun(((OyunEkrani) o.ekran()).YBButon);
			o.geri();
			assertNull(o.bul("Yaz Boz"));
			assertInstanceOf(OyunEkrani.class, o.ekran());
			o.geri();
			assertInstanceOf(OyunMenu.class, o.ekran());
		}
		finally
		{
			o.kapat();
		}
	}
}
