/*
 * Plays one Koz Maca hand with the user bidding 2 through ihaleSecici, then checks the row. Tricks
 * are counted in tens, so 13 tricks sum to 130, and a made bid may overshoot by (yanBatar - 1) *
 * 10.
 */
package com.tordelin.batakci.oyunlar;

import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.OyunTipleri;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** J6 Koz Maca: herkes kac el alacagini soyler, koz macadir; satir yan batma payiyla yazilir. */
class KozMacaOyunTest
{
	@Test
	void herkesIhaleEderVeSatirYanBatmaPayiylaYazilir()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			MasaSurucusu m = MasaSurucusu.oyunAc(o, OyunTipleri.DORTLUKOZMACA);
			m.ihaleSecici = adlar -> "2";
			m.eliBitir();
			assertEquals(Ayar.MACA, m.koz);
			assertEquals(2, m.ihaleler[0]);
			assertEquals(13, m.kartDokunusu);
			List<Integer> alinan = m.alinanlar;
			assertEquals(130, alinan.stream().mapToInt(Integer::intValue).sum());
			List<Integer> satir = o.masa().Oyun.getYazBoz().getGenelSkor(0);
			int pay = (Ayar.yanBatar - 1) * 10;
			for (int i = 0; i < 4; i++)
			{
				int ihale = m.ihaleler[i] * 10, a = alinan.get(i);
				// A bid of 0 scores 50 or -50. Otherwise, e.g. bid 2 with yanBatar 3 (pay 20): 30
				// gives 20 + 3 - 2 = 21, and 50 gives -20.
				int beklenen = m.ihaleler[i] == 0 ? (a == 0 ? 50 : -50) : (a >= ihale && a <= ihale + pay ? ihale + a / 10 - m.ihaleler[i] : -ihale);
				assertEquals(beklenen, satir.get(i));
			}
		}
		finally
		{
			o.kapat();
		}
	}
}
