/*
 * Plays one Ihaleli Batak hand through MasaSurucusu with seat 0 placing the top bid and picking
 * trump 2. It then checks the bid, the trump, the 13 taps and the written row.
 */
package com.tordelin.batakci.oyunlar;

import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.OyunTipleri;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** J4 Ihaleli Batak: 0. koltuk en yuksek ihaleyle ihaleyi alir, kozu secer ve kartlarina dokunarak oynar. */
class DortluIhaleOyunTest
{
	@Test
	void ihaleKozVeOnUcElSatiraYazilir()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			MasaSurucusu m = MasaSurucusu.oyunAc(o, OyunTipleri.DORTLUIHALEBATAK);
			m.enYuksekIhale();
			m.kozSecimi = 2;
			m.eliBitir();
			assertEquals(0, m.ihaleci);
			assertEquals(13, m.ihale);
			assertEquals(2, m.koz);
			assertEquals(13, m.kartDokunusu);
			List<Integer> alinan = m.alinanlar;
			assertEquals(13, alinan.stream().mapToInt(Integer::intValue).sum());
			List<Integer> satir = o.masa().Oyun.getYazBoz().getGenelSkor(0);
			// Seat 0 gets -13 unless it took all 13, any seat with no tricks gets -13, and the
			// others score their trick count; e.g. tricks [13, 0, 0, 0] give [13, -13, -13, -13].
			for (int i = 0; i < 4; i++)
				assertEquals((i == 0 && alinan.get(i) < 13) || alinan.get(i) == 0 ? -13 : alinan.get(i), satir.get(i));
		}
		finally
		{
			o.kapat();
		}
	}
}
