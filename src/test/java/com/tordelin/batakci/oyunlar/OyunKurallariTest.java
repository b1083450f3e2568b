/*
 * Checks game-side rules on tables opened through MasaSurucusu.masaAc: who takes a trick, how a
 * row is scored in each game type, dealing, hand layout, burying, and the seat swap in Esli Ihale.
 * The helpers load table cards or trick counts into the game and call its own method
 * (YeriAlanOyuncu, updateSkor), so each assertion reads the result the game computes. The
 * environment is kept in a field that each test must set, because @AfterEach closes it.
 */
package com.tordelin.batakci.oyunlar;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.araclar.OyunTipleri;
import com.tordelin.batakci.ekranlar.IhaleEkrani;
import com.tordelin.batakci.oyuncular.EsliIhaleOyuncu;
import com.tordelin.batakci.oyuncular.Kullanici;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import static com.tordelin.batakci.MasaSurucusu.el;
import static org.junit.jupiter.api.Assertions.*;

/** Oyunlarin dayandigi kurallar: eli alan, el puanlari, dagitim, dizme, gomme ve Esli Ihale'de koltuk degisimi. */
class OyunKurallariTest
{
	private OyunOrtami o;

	@AfterEach
	void kapat()
	{
		o.kapat();
	}

	Oyun masa(OyunTipleri tip, Consumer<Oyun> islem)
	{
		o = OyunOrtami.baslat();
		// Returns the game so a test can read it after the setup callback.
		return MasaSurucusu.masaAc(o, tip, islem);
	}

	/** Yere [oyuncu, renk, sira] kartlarini koyar ve eli alani dondurur. */
	static int yeriAlan(OyunAbstract oyun, int koz, int[]... kartlar)
	{
		oyun.setKOZ(koz);
		oyun.clearYerdekiKartlar();
		for (int[] k : kartlar)
			oyun.addYerdekiKartlar(Arrays.asList(k[0], k[1], k[2]));
		// Trump is set first, so the winner depends on the koz argument as well as on the cards.
		return oyun.YeriAlanOyuncu();
	}

	@Test
	void eliYerdekiRenginBuyuguKozunBuyuguAlir()
	{
		masa(OyunTipleri.DORTLUIHALEBATAK, m -> {
			// acilan rengin en buyugu; baska renk almaz
			assertEquals(1, yeriAlan(m.Oyun, Ayar.MACA, new int[]{0, 0, 5}, new int[]{1, 0, 9}, new int[]{2, 2, 12}, new int[]{3, 0, 2}));
			// koz acilan rengi keser
			assertEquals(1, yeriAlan(m.Oyun, Ayar.MACA, new int[]{0, 0, 12}, new int[]{1, 1, 0}, new int[]{2, 0, 3}, new int[]{3, 2, 12}));
			// buyuk koz kucuk kozu gecer
			assertEquals(2, yeriAlan(m.Oyun, Ayar.MACA, new int[]{0, 0, 12}, new int[]{1, 1, 0}, new int[]{2, 1, 5}, new int[]{3, 1, 3}));
			// koz acildiysa koz olmayan almaz
			assertEquals(0, yeriAlan(m.Oyun, Ayar.MACA, new int[]{0, 1, 2}, new int[]{1, 0, 12}, new int[]{2, 3, 12}, new int[]{3, 2, 12}));
		});
	}

	/** Oyunculara el sayilarini (Koz Maca'da onlar) yazip elin satirini dondurur. */
	static List<Integer> satir(OyunAbstract oyun, int ihaleci, int ihale, int... alinan)
	{
		oyun.setIhaleci(ihaleci);
		oyun.setIhale(ihale);
		oyun.setOynananOyunSayisi(1);
		// Counts are cleared before being set, so none from an earlier call remain.
		oyun.YazBoz.clearAnlikSkor();
		for (int i = 0; i < alinan.length; i++)
			oyun.YazBoz.setAnlikSkor(i, alinan[i]);
		oyun.updateSkor();
		// A copy, so the returned values stay as they were at return even if the game later
		// rewrites its row.
		return new ArrayList<Integer>(oyun.YazBoz.getGenelSkor(0));
	}

	@Test
	void ihaleOyunlarindaBatanIhaleciVeAzAlanEksiIhaleYazar()
	{
		masa(OyunTipleri.DORTLUIHALEBATAK, m -> {
			// Bidder 1 bid 6 and made it, so the seat with 0 tricks gets -6 and the others keep
			// their counts; next, a bidder with 0 of 8 gets -8.
			assertEquals(Arrays.asList(3, 6, -6, 4), satir(m.Oyun, 1, 6, 3, 6, 0, 4));
			assertEquals(Arrays.asList(5, -8, 4, 4), satir(m.Oyun, 1, 8, 5, 0, 4, 4));
			// In the four-player game a single trick is kept as 1, unlike in the three-player game
			// below.
			assertEquals(Arrays.asList(1, 7, 4, 1), satir(m.Oyun, 1, 7, 1, 7, 4, 1));
		});
		// Closed here because a second table is opened in the same test; @AfterEach closes only
		// the one left in the field.
		o.kapat();
		masa(OyunTipleri.UCLUIHALEBATAK, m -> {
			assertEquals(Arrays.asList(9, 5, 2), satir(m.Oyun, 0, 9, 9, 5, 2));
			// ihaleci batar, 2'den az alan da
			assertEquals(Arrays.asList(-9, 7, -9), satir(m.Oyun, 0, 9, 8, 7, 1));
		});
	}

	@Test
	void esliIhaledeSatirTakimlarin()
	{
		masa(OyunTipleri.ESLIIHALE, m -> {
			// Bidder 2 is in team 0 (seats 0 and 2): 9 against a bid of 8 keeps 9, and 7 gives -8;
			// with bidder 0, team 1's single trick gives -8.
			assertEquals(Arrays.asList(9, 4), satir(m.Oyun, 2, 8, 9, 4));
			assertEquals(Arrays.asList(-8, 6), satir(m.Oyun, 2, 8, 7, 6));
			assertEquals(Arrays.asList(12, -8), satir(m.Oyun, 0, 8, 12, 1));
		});
	}

	@Test
	void kozMacadaElAlmazVeYanBatmaPayi()
	{
		masa(OyunTipleri.DORTLUKOZMACA, m -> {
			int[] ihaleler = {0, 0, 3, 3};
			for (int i = 0; i < 4; i++)
				m.Oyuncu.get(i).setIhale(ihaleler[i]);
			Ayar.yanBatar = 3;
			// El Almaz: hic almazsa +50, alirsa -50; 3 soyleyip 4 alan 31, 6 alan -30 (pay 20)
			assertEquals(Arrays.asList(50, -50, 31, -30), satir(m.Oyun, 0, 0, 0, 10, 40, 60));
			// pay 0: tam tutmali
			Ayar.yanBatar = 0;
			m.Oyuncu.get(0).setIhale(3);
			// Seat 0 now bids 3 and takes exactly 30, scoring 30; seats 2 and 3 bid 3 but took 40
			// and 20, so each gets -30.
			assertEquals(Arrays.asList(30, -50, -30, -30), satir(m.Oyun, 0, 0, 30, 10, 40, 20));
		});
	}

	@Test
	void ucBesSekizdeHerkesAlirindanFarkiYazar()
	{
		masa(OyunTipleri.UCBESSEKIZBATAK, m -> {
			// ihaleci 1: 8, sonraki (2) 5, son (0) 3
			assertEquals(Arrays.asList(0, 1, -1), satir(m.Oyun, 1, 8, 3, 9, 4));
			// With bidder 0 the targets are 8, 5 for seat 1 and 3 for seat 2, so the row is 6-8,
			// 7-5, 3-3.
			assertEquals(Arrays.asList(-2, 2, 0), satir(m.Oyun, 0, 8, 6, 7, 3));
		});
	}

	@Test
	void dagitimBuyukKartiOlmayanElVarsaYinelenir()
	{
		masa(OyunTipleri.DORTLUIHALEBATAK, m -> {
			for (int d = 0; d < 300; d++)
			{
				// Each call deals again; the return must be true exactly when every hand holds a
				// rank of 9 or higher, and all 52 cards must appear once.
				boolean sonuc = m.Oyun.KartDagit();
				boolean hepsindeBuyukVar = true;
				List<Integer> kartlar = new ArrayList<Integer>();
				for (int i = 0; i < 4; i++)
				{
					boolean buyuk = false;
					for (int r = 0; r < 4; r++)
						for (int s : m.Oyuncu.get(i).getEldekiKartlar(r))
						{
							kartlar.add(r * 13 + s);
							buyuk |= s >= 9;
						}
					hepsindeBuyukVar &= buyuk;
				}
				assertEquals(52, kartlar.stream().distinct().count());
				assertEquals(hepsindeBuyukVar, sonuc);
			}
		});
	}

	/** Elin kartlari dizildikleri yerde, iki sira halinde soldan saga. */
	static List<String> dizilis(Oyun m)
	{
		List<Kart> kartlar = new ArrayList<Kart>();
		for (int r = 0; r < 4; r++)
			for (int s : m.Oyuncu.get(0).getEldekiKartlar(r))
				kartlar.add(m.Kart.get(r).get(s));
		// Cards below y 100 get 1000 added, so the lower row sorts after the upper one and each
		// row sorts by x; e.g. an upper x of 50 keys 50 and a lower x of 20 keys 1020. This
		// assumes x stays under 1000.
		kartlar.sort(Comparator.comparingDouble((Kart k) -> (k.getY() < 100 ? 1000 : 0) + k.getX()));
		List<String> adlar = new ArrayList<String>();
		for (Kart k : kartlar)
			adlar.add(k.getName());
		return adlar;
	}

	@Test
	void kartlarIkiSiradaKucuktenBuyugeYaDaBuyuktenKucugeDizilir()
	{
		for (int dizme = 0; dizme < 2; dizme++)
		{
			final int d = dizme;
			Oyun masa = masa(OyunTipleri.DORTLUIHALEBATAK, m -> {
				Ayar.kartDizme = d;
				el(m.Oyuncu.get(0), new int[]{0, 5}, new int[]{}, new int[]{1, 2, 3, 12}, new int[]{4, 6, 7, 8, 9, 10, 11});
				m.Oyun.KartlariDiz();
			});
			o.adim(60);
			// Suits keep the order 0, 2, 3 in both modes; only the ranks within a suit reverse.
			List<String> beklenen = d == 0
					? Arrays.asList("0-0", "0-5", "2-1", "2-2", "2-3", "2-12", "3-4", "3-6", "3-7", "3-8", "3-9", "3-10", "3-11")
					: Arrays.asList("0-5", "0-0", "2-12", "2-3", "2-2", "2-1", "3-11", "3-10", "3-9", "3-8", "3-7", "3-6", "3-4");
			assertEquals(beklenen, o.al(() -> dizilis(masa)));
			// The first run's environment is closed here; the last one is closed by @AfterEach.
			if (d == 0) o.kapat();
		}
	}

	@Test
	void gommeSecimiDorduncuKartDugmeyiAcarBesinciReddedilir()
	{
		masa(OyunTipleri.UCLUIHALEBATAK, m -> {
			m.getStage().addActor(IhaleEkrani.getInstance().getihaleGomme(m));
			TextButton dugme = m.getStage().getRoot().findActor("gomButon");
			OyunAbstract oyun = m.Oyun;
			// Return codes: 0 for a newly selected card, 1 when it is deselected, 2 for the fourth
			// selection that enables the button, 3 when a fifth is refused.
			assertEquals(0, oyun.kartGom(0, 5));
			// ayni karta yine dokunmak secimi kaldirir
			assertEquals(1, oyun.kartGom(0, 5));
			assertEquals(0, oyun.kartGom(0, 5));
			assertEquals(0, oyun.kartGom(1, 7));
			assertEquals(0, oyun.kartGom(2, 2));
			assertEquals(Touchable.disabled, dugme.getTouchable());
			assertEquals(2, oyun.kartGom(3, 12));
			assertEquals(Touchable.enabled, dugme.getTouchable());
			assertEquals(3, oyun.kartGom(3, 11));
		});
	}

	@Test
	void gomulenlerEldenCikarAlinanlarEleGirer()
	{
		masa(OyunTipleri.UCLUIHALEBATAK, m -> {
			OyunAbstract oyun = m.Oyun;
			el(m.Oyuncu.get(0), new int[]{0, 1, 2, 3}, new int[]{4, 5, 6, 7}, new int[]{8, 9, 10, 11}, new int[]{0, 12, 5, 6});
			oyun.GomulecekKartlar = new ArrayList<ArrayList<Integer>>();
			oyun.GomulenKartlar = new ArrayList<ArrayList<Integer>>();
			int[][] gomulecek = {{0, 1}, {0, 2}, {1, 4}, {3, 12}};
			int[][] alinan = {{2, 0}, {2, 12}, {1, 0}, {0, 9}};
			for (int i = 0; i < 4; i++)
			{
				oyun.GomulecekKartlar.add(new ArrayList<Integer>(Arrays.asList(gomulecek[i][0], gomulecek[i][1])));
				oyun.GomulenKartlar.add(new ArrayList<Integer>(Arrays.asList(alinan[i][0], alinan[i][1])));
			}
			// Each suit in the result is sorted. E.g. suit 0 loses 1 and 2 and gains 9, giving [0,
			// 3, 9]; suit 3 [0, 12, 5, 6] loses 12 and becomes [0, 5, 6].
			oyun.oyuncuKartlarGom(0);
			assertEquals(Arrays.asList(Arrays.asList(0, 3, 9), Arrays.asList(0, 5, 6, 7), Arrays.asList(0, 8, 9, 10, 11, 12), Arrays.asList(0, 5, 6)),
					m.Oyuncu.get(0).getEldekiKartlar());
		});
	}

	@Test
	void esliIhaledeEsinYerineOynayinceIhaleKozVeAcikElYeniKoltuktadir()
	{
		masa(OyunTipleri.ESLIIHALE, m -> {
			Ayar.esininYerineOynama = true;
			OyunAbstract oyun = m.Oyun;
			m.Oyuncu.get(2).setIhale(9);
			m.Oyuncu.get(2).setKOZ(3);
			oyun.setIhaleci(2);
			oyun.setIhale(9);
			oyun.setKOZ(3);
			// With esininYerineOynama on, the user takes bidder seat 2, which becomes a Kullanici
			// keeping bid 9 and trump 3. The static bidder hand is then seat 2's list, and seat
			// 0's list becomes the open hand.
			oyun.OyunBaslat();
			assertInstanceOf(Kullanici.class, m.Oyuncu.get(2));
			assertEquals(9, m.Oyuncu.get(2).getIhale());
			assertEquals(3, m.Oyuncu.get(2).getKOZ());
			assertSame(m.Oyuncu.get(2).getEldekiKartlar(), EsliIhaleOyuncu.ihaleciEldekiKartlar);
			assertSame(m.Oyuncu.get(0).getEldekiKartlar(), EsliIhaleOyuncu.acikOyuncuEldekiKartlar);
		});
	}
}
