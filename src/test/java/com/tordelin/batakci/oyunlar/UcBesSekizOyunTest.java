/*
 * Plays three 3-5-8 hands in a row through MasaSurucusu. After each hand it checks who the bidder
 * is and checks the score row with satirKurala. Between the first and second hands, the game's
 * fazlaEksik map is replaced so the second hand must open with one card draw. Before the third
 * hand, trump choice 0 is preset, and the test then checks the four buried cards.
 */
package com.tordelin.batakci.oyunlar;

import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.OyunTipleri;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** J8 3-5-8: alirlar 8, 5, 3; eller arasinda fazlasi olan eksigi olandan kart ceker; ucuncu elde 0. koltuk ihalecidir. */
class UcBesSekizOyunTest
{
	static void satirKurala(OyunOrtami o, MasaSurucusu m, int el)
	{
		List<Integer> alinan = m.alinanlar;
		assertEquals(16, alinan.stream().mapToInt(Integer::intValue).sum());
		List<Integer> satir = o.masa().Oyun.getYazBoz().getGenelSkor(el);
		int[] alirlar = {8, 5, 3};
		for (int j = 0; j < 3; j++)
		{
			// Quotas rotate from the bidder. With ihaleci 1, seat 1 owes 8, seat 2 owes 5 and seat
			// 0 owes 3, so a seat taking 6 tricks at quota 5 scores 1.
			int i = (m.ihaleci + j) % 3;
			assertEquals(alinan.get(i) - alirlar[j], satir.get(i));
		}
	}

	@Test
	void kartCekmeVeGommeyleUcElOynanir() throws Exception
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			MasaSurucusu m = MasaSurucusu.oyunAc(o, OyunTipleri.UCBESSEKIZBATAK);
			m.eliBitir();
			assertEquals(1, m.ihaleci);
			satirKurala(o, m, 0);

			// 0. koltuga bir fazla, 1. koltuga bir eksik verilir: el basinda 0. koltuk sagdan bir kart ceker
			final Oyun masa = o.masa();
			o.calistir(() -> {
				try
				{
					// fazlaEksik is private, so it is written by reflection straight onto the live
					// game object masa.Oyun.
					Field f = UcBesSekizOyun.class.getDeclaredField("fazlaEksik");
					f.setAccessible(true);
					Map<Integer, Integer> fe = new HashMap<Integer, Integer>();
					fe.put(0, 1);
					fe.put(1, -1);
					fe.put(2, 0);
					f.set(masa.Oyun, fe);
				}
				catch (ReflectiveOperationException e)
				{
					throw new RuntimeException(e);
				}
			});
			m.eliBitir();
			assertEquals(1, m.cekmeDokunusu);
			assertEquals(2, m.ihaleci);
			satirKurala(o, m, 1);

			m.kozSecimi = 0;
			m.eliBitir();
			assertEquals(0, m.ihaleci);
			assertEquals(0, m.koz);
			assertEquals(4, m.gommeDokunusu);
			UcluIhaleOyunTest.kartlarAyri(m);
			satirKurala(o, m, 2);
		}
		finally
		{
			o.kapat();
		}
	}
}
