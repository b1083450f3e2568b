/*
 * Drives one three-player buried-bid hand with the highest bid forced and trump 3 preset. It then
 * checks the bidder, bid, trump, four buried cards, sixteen tricks and the score row; kartlarAyri
 * is also reused by the 3-5-8 test.
 */
package com.tordelin.batakci.oyunlar;

import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.OyunTipleri;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** J7 3'lu Gommeli Ihale: 0. koltuk ihaleyi alir, kozu secer, dort kart gomer ve 16 eli oynar. */
class UcluIhaleOyunTest
{
	/** Atilan 48 kart ve gomulen 4 kart: 52 ayri kart. */
	static void kartlarAyri(MasaSurucusu m)
	{
		assertEquals(48, m.atilanlar.size());
		Set<List<Integer>> kartlar = new HashSet<List<Integer>>();
		for (List<Integer> a : m.atilanlar)
			kartlar.add(a.subList(1, 3));
		assertEquals(48, kartlar.size());
		kartlar.addAll(m.gomulecek);
		assertEquals(52, kartlar.size());
	}

	@Test
	void ihaleciGomerVeOnAltiElSatiraYazilir()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			MasaSurucusu m = MasaSurucusu.oyunAc(o, OyunTipleri.UCLUIHALEBATAK);
			m.enYuksekIhale();
			m.kozSecimi = 3;
			m.eliBitir();
			assertEquals(0, m.ihaleci);
			assertEquals(16, m.ihale);
			assertEquals(3, m.koz);
			assertEquals(4, m.gommeDokunusu);
			assertEquals(16, m.kartDokunusu);
			kartlarAyri(m);
			List<Integer> alinan = m.alinanlar;
			assertEquals(16, alinan.stream().mapToInt(Integer::intValue).sum());
			List<Integer> satir = o.masa().Oyun.getYazBoz().getGenelSkor(0);
			for (int i = 0; i < 3; i++)
				assertEquals((i == 0 && alinan.get(i) < 16) || alinan.get(i) < 2 ? -16 : alinan.get(i), satir.get(i));
		}
		finally
		{
			o.kapat();
		}
	}
}
