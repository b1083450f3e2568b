/*
 * Plays one Esli Ihale hand with seat 0 taking the top bid and trump 0. Seat 0 also plays its
 * partner's open cards, so 26 taps are counted and the row has one entry per team.
 */
package com.tordelin.batakci.oyunlar;

import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.OyunTipleri;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** J5 Esli Ihale: 0. koltuk ihaleyi alir, esinin acik kartlarini da dokunarak oynar; satir iki takimindir. */
class EsliIhaleOyunTest
{
	@Test
	void ihaleciIkiElIOynarVeTakimSatiriYazilir()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			MasaSurucusu m = MasaSurucusu.oyunAc(o, OyunTipleri.ESLIIHALE);
			m.enYuksekIhale();
			m.kozSecimi = 0;
			m.eliBitir();
			assertEquals(0, m.ihaleci);
			assertEquals(13, m.ihale);
			assertEquals(0, m.koz);
			// 0. koltuk ve acik esi (2) 26 kart atar
			assertEquals(26, m.kartDokunusu);
			List<Integer> alinan = m.alinanlar;
			assertEquals(2, alinan.size());
			assertEquals(13, alinan.get(0) + alinan.get(1));
			List<Integer> satir = o.masa().Oyun.getYazBoz().getGenelSkor(0);
			// Team 0 needs all 13 or gets -13; team 1 gets -13 under 2 tricks and its count
			// otherwise. E.g. tricks [11, 2] give [-13, 2].
			assertEquals(alinan.get(0) < 13 ? -13 : 13, satir.get(0));
			assertEquals(alinan.get(1) < 2 ? -13 : alinan.get(1), satir.get(1));
		}
		finally
		{
			o.kapat();
		}
	}
}
