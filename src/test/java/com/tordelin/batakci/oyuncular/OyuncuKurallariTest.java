/*
 * Checks player-side rules directly on tables opened by MasaSurucusu.masaAc: which card
 * KartAtilabilirlik allows, how the computer reads played tricks, and which card it leads, draws,
 * buries or bids. Each test sets hands, table cards and played cards through the player and game
 * setters, then calls the decision method and asserts its result. Private methods are reached by
 * reflection. Static Ayar fields such as kozKural are set inside the tests and shared with the
 * code under test, and every test must assign the environment field because the @AfterEach method
 * closes it.
 */
package com.tordelin.batakci.oyuncular;

import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.araclar.OyunTipleri;
import com.tordelin.batakci.ekranlar.AnaMenu;
import com.tordelin.batakci.oyunlar.Oyun;
import com.tordelin.batakci.oyunlar.OyunAbstract;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import static com.tordelin.batakci.MasaSurucusu.el;
import static org.junit.jupiter.api.Assertions.*;

/** Oyuncularin dayandigi kurallar: atilabilir kart, bilgisayarin acisi, gommesi ve ihale tahmini. */
class OyuncuKurallariTest
{
	private OyunOrtami o;
	/**
	 * A fixed seed makes every shuffle, and so every dealt hand, repeat from run to run.
	 */
	private final Random rastgele = new Random(7);

	@AfterEach
	void kapat()
	{
		o.kapat();
	}

	void masa(OyunTipleri tip, Consumer<Oyun> islem)
	{
		o = OyunOrtami.baslat();
		MasaSurucusu.masaAc(o, tip, islem);
	}

	/** Desteyi karip her oyuncuya elSayisi kart dagitir. */
	void dagit(Oyun m, int elSayisi)
	{
		List<Integer> deste = new ArrayList<Integer>();
		for (int i = 0; i < 52; i++)
			deste.add(i);
		Collections.shuffle(deste, rastgele);
		for (int n = 0; n < m.Oyuncu.size; n++)
		{
			OyuncuAbstract oyuncu = m.Oyuncu.get(n);
			// Hands are emptied and given four empty suit lists before dealing, so no card from an
			// earlier deal survives.
			oyuncu.clearEldekiKartlar();
			for (int r = 0; r < 4; r++)
				oyuncu.addEldekiKartlar(r, new ArrayList<Integer>());
			// Card k is suit k / 13 and rank k % 13; e.g. 27 is suit 2, rank 1. Player n takes
			// deck slice [n * elSayisi, (n + 1) * elSayisi), so players times elSayisi must not
			// exceed 52 or subList throws.
			for (int k : deste.subList(n * elSayisi, (n + 1) * elSayisi))
				oyuncu.addEldekiKartlar(k / 13, k % 13);
		}
	}

	static void yer(OyunAbstract oyun, int[]... kartlar)
	{
		// Each int[] is [player, suit, rank], turned into a three-element list.
		oyun.clearYerdekiKartlar();
		for (int[] k : kartlar)
			oyun.addYerdekiKartlar(Arrays.asList(k[0], k[1], k[2]));
	}

	@Test
	void kozAcmakKozKuralinaGoreRenkUymakVeYukseltmekZorunlu()
	{
		masa(OyunTipleri.DORTLUIHALEBATAK, m -> {
			OyunAbstract oyun = m.Oyun;
			OyuncuAbstract k = m.Oyuncu.get(0);
			oyun.setKOZ(Ayar.MACA);
			oyun.setkozCikti(false);
			oyun.clearYerdekiKartlar();
			el(k, new int[]{5}, new int[]{3, 10, 11, 12}, new int[]{}, new int[]{});
			// 0: her zaman koz acilir
			Ayar.kozKural = 0;
			assertTrue(k.KartAtilabilirlik(Ayar.MACA, 3));
			// 1: A, K, Q varsa yalniz onlarla
			Ayar.kozKural = 1;
			assertTrue(k.KartAtilabilirlik(Ayar.MACA, 12));
			assertFalse(k.KartAtilabilirlik(Ayar.MACA, 3));
			// 2: koz cakilmadan acilmaz, elde koz disi kalmadiysa acilir
			Ayar.kozKural = 2;
			assertFalse(k.KartAtilabilirlik(Ayar.MACA, 12));
			assertTrue(k.KartAtilabilirlik(Ayar.KARO, 5));
			oyun.setkozCikti(true);
			assertTrue(k.KartAtilabilirlik(Ayar.MACA, 3));
			// The flag is cleared again so that the next case is allowed by a hand holding only
			// trumps, not by trumps having been played.
			oyun.setkozCikti(false);
			el(k, new int[]{}, new int[]{3, 10, 11, 12}, new int[]{}, new int[]{});
			assertTrue(k.KartAtilabilirlik(Ayar.MACA, 3));

			// yerde karo 9: renge uyup yukseltmek gerekir, renk yoksa koz
			yer(oyun, new int[]{1, Ayar.KARO, 9});
			el(k, new int[]{5, 12}, new int[]{3}, new int[]{4}, new int[]{});
			// While KARO 12 is held, the 5 can't beat the table's 9 and is refused; once the 12 is
			// gone the 5 becomes legal.
			assertFalse(k.KartAtilabilirlik(Ayar.KARO, 5));
			assertTrue(k.KartAtilabilirlik(Ayar.KARO, 12));
			assertFalse(k.KartAtilabilirlik(Ayar.MACA, 3));
			el(k, new int[]{5}, new int[]{3}, new int[]{4}, new int[]{});
			assertTrue(k.KartAtilabilirlik(Ayar.KARO, 5));
			el(k, new int[]{}, new int[]{3}, new int[]{4}, new int[]{});
			assertTrue(k.KartAtilabilirlik(Ayar.MACA, 3));
			// Without the led suit a trump is required, so KUPA 4 is refused while a trump is
			// held.
			assertFalse(k.KartAtilabilirlik(Ayar.KUPA, 4));
			el(k, new int[]{}, new int[]{}, new int[]{4}, new int[]{});
			assertTrue(k.KartAtilabilirlik(Ayar.KUPA, 4));
		});
	}

	/** Atilanlara [oyuncu, renk, sira] kartlarini yazar. */
	static void atilan(OyunAbstract oyun, int[]... kartlar)
	{
		oyun.clearAtilanKartlar();
		for (int[] k : kartlar)
			oyun.addAtilanKartlar(Arrays.asList(k[0], k[1], k[2]));
	}

	/**
	 * Atilanlari elden ele (oyuncu sayisi kadar kart) okur, son biten el dahil: kupa ile acilan elden sonra
	 * karo ile acilip 2. oyuncunun kozla kestigi el. Renk bir kez acilmis, karoya koz atilmistir.
	 */
	@Test
	void bilgisayarAtilanlariElElOkurSonBitenEliDeSayar()
	{
		o = OyunOrtami.baslat();
		for (OyunTipleri tip : new OyunTipleri[]{OyunTipleri.DORTLUIHALEBATAK, OyunTipleri.ESLIIHALE, OyunTipleri.DORTLUKOZMACA, OyunTipleri.UCLUIHALEBATAK, OyunTipleri.UCBESSEKIZBATAK})
		{
			o.calistir(() -> o.oyun.setScreen(new AnaMenu(o.oyun)));
			MasaSurucusu.masaAc(o, tip, m -> {
				OyunAbstract oyun = m.Oyun;
				OyuncuAbstract yz = m.Oyuncu.get(1);
				int n = oyun.getOYUNCUSAYISI();
				List<int[]> kartlar = new ArrayList<int[]>();
				for (int i = 0; i < 2 * n; i++)
					kartlar.add(new int[]{i % n, i < n ? Ayar.KUPA : i % n == 2 ? Ayar.MACA : Ayar.KARO, 2 + i});
				atilan(oyun, kartlar.toArray(new int[0][]));
				oyun.setKOZ(Ayar.MACA);
				el(yz, new int[]{0, 1}, new int[]{}, new int[]{0}, new int[]{12});
				// KARO was led in exactly one trick.
				assertEquals(1, yz.seriDonmeSayi(Ayar.KARO), tip.name());
				try
				{
					Method hesap;
					Object[] degerler;
					// Player classes declare hesaplaIhtimallerDenizi with either four or three
					// parameters; the three-parameter form is looked up when the four-parameter
					// one is missing.
					try
					{
						hesap = yz.getClass().getDeclaredMethod("hesaplaIhtimallerDenizi", float.class, float.class, int.class, int.class);
						degerler = new Object[]{7.6923075f, 6.25f, Ayar.KARO, Ayar.MACA};
					}
					catch (NoSuchMethodException e)
					{
						hesap = yz.getClass().getDeclaredMethod("hesaplaIhtimallerDenizi", float.class, float.class, int.class);
						degerler = new Object[]{7.6923075f, 6.25f, Ayar.KARO};
					}
					hesap.setAccessible(true);
					List<?> ihtimaller = (List<?>) hesap.invoke(yz, degerler);
					// karoya koz atildi: kozlanmama ihtimali 0
					assertEquals(0, ((List<?>) ihtimaller.get(1)).get(2), tip.name());
				}
				catch (ReflectiveOperationException e)
				{
					// Consumer can't throw checked exceptions, so reflection failures are rethrown
					// unchecked and still fail the test.
					throw new RuntimeException(e);
				}
			});
		}
	}

	/**
	 * Kalan kozlarin hepsi bilgisayardayken kesin alan yan rengin (karo asi) ustunu acar; as olmayan
	 * renkler cekilen sirada once gelse de.
	 */
	void kozlarElindeykenKesinRengiAcar(OyunTipleri tip)
	{
		masa(tip, m -> {
			OyunAbstract oyun = m.Oyun;
			OyuncuAbstract yz = m.Oyuncu.get(1);
			// The 12 played MACA fill eller tricks of n cards: 3 tricks with 4 players, 4 with 3.
			int n = oyun.getOYUNCUSAYISI(), eller = 12 / n;
			List<int[]> kartlar = new ArrayList<int[]>();
			// Played MACA ranks run from 12 down to 1, with player i % n playing the i-th.
			for (int i = 0; i < 12; i++)
				kartlar.add(new int[]{i % n, Ayar.MACA, 12 - i});
			// Sizes the last suit so the hand totals MAXELSAYISI - eller cards with the 5 fixed
			// ones; copyOf truncates the list, or pads it with 0 when more than 7 are needed.
			int[] sinekler = Arrays.copyOf(new int[]{1, 2, 4, 6, 7, 8, 9}, oyun.getMAXELSAYISI() - eller - 5);
			Ayar.kozKural = 0;
			// The same position is rebuilt 30 times and must give KARO 12 on every pass.
			for (int el = 0; el < 30; el++)
			{
				el(yz, new int[]{5, 12}, new int[]{0}, new int[]{3, 10}, sinekler);
				yz.YeniOyunHazirlik();
				yz.KartHesapla();
				yz.setKOZ(Ayar.MACA);
				oyun.setKOZ(Ayar.MACA);
				oyun.setIhaleci(0);
				oyun.setkozCikti(true);
				oyun.setOynananElSayisi(eller);
				atilan(oyun, kartlar.toArray(new int[0][]));
				oyun.clearYerdekiKartlar();
				yz.AtilacakKartSec();
				assertArrayEquals(new int[]{Ayar.KARO, 12}, yz.getSecilenKart(), tip.name());
			}
		});
	}

	@Test
	void ihaleliBatakdaKozlarElindeykenKesinRengiAcar()
	{
		kozlarElindeykenKesinRengiAcar(OyunTipleri.DORTLUIHALEBATAK);
	}

	@Test
	void ucluIhaledeKozlarElindeykenKesinRengiAcar()
	{
		kozlarElindeykenKesinRengiAcar(OyunTipleri.UCLUIHALEBATAK);
	}

	@Test
	void ucBesSekizdeKozlarElindeykenKesinRengiAcar()
	{
		kozlarElindeykenKesinRengiAcar(OyunTipleri.UCBESSEKIZBATAK);
	}

	/** Rakibin aynen geri verdigi renkler bos olmayan her rengi kapsarken de cekilecek kart secilir. */
	@Test
	void ucBesSekizdeGeriDonenRenklerHepsiyseEnAzRenktenCeker()
	{
		masa(OyunTipleri.UCBESSEKIZBATAK, m -> {
			UcBesSekizOyuncu yz = (UcBesSekizOyuncu) m.Oyuncu.get(1);
			el(yz, new int[]{3}, new int[]{}, new int[]{5, 7}, new int[]{});
			yz.geriDonenlereEkle(0, Ayar.KARO);
			yz.geriDonenlereEkle(0, Ayar.KUPA);
			// The timeout fails the test instead of hanging if selection never ends when every
			// non-empty suit is among the returned suits.
			Kart kart = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> yz.cekilecekKartSec(0));
			assertEquals(Ayar.KARO, kart.Tip);
			assertEquals(3, kart.Sira);
		});
	}

	/**
	 * Bilgisayar ihaleciyken acisini her kozKural'da kurallara uygun secer: elinde bastan kozlar ve yan
	 * renklerde tek aslar varken de (kozu bitirmeye en yakin oldugu el).
	 */
	void bilgisayarAcisiKurala(OyunTipleri tip)
	{
		masa(tip, m -> {
			OyunAbstract oyun = m.Oyun;
			OyuncuAbstract yz = m.Oyuncu.get(1);
			// By k / 13 and k % 13 these are ranks 8 to 12 of suit 1 plus rank 12 of suits 0, 2
			// and 3, eight cards in all.
			List<Integer> yzKartlari = Arrays.asList(13 + 8, 13 + 9, 13 + 10, 13 + 11, 13 + 12, 12, 26 + 12, 39 + 12);
			for (int kural = 0; kural < 3; kural++)
			{
				Ayar.kozKural = kural;
				for (int el = 0; el < 200; el++)
				{
					dagit(m, 16);
					// On even hands the computer gets exactly yzKartlari, and the other 44 cards
					// are shuffled, with seat 0 taking the first 8 and seat 2 the next 8; odd
					// hands keep the random 16-card deal.
					if (el % 2 == 0)
					{
						// bilgisayara kozlar ve tek aslar; kalanlar digerlerine
						List<Integer> deste = new ArrayList<Integer>();
						for (int i = 0; i < 52; i++)
							if (!yzKartlari.contains(i)) deste.add(i);
						Collections.shuffle(deste, rastgele);
						for (int n = 0; n < 3; n++)
						{
							OyuncuAbstract oyuncu = m.Oyuncu.get(n);
							el(oyuncu, new int[]{}, new int[]{}, new int[]{}, new int[]{});
							for (int k : n == 1 ? yzKartlari : deste.subList(n == 0 ? 0 : 8, n == 0 ? 8 : 16))
								oyuncu.addEldekiKartlar(k / 13, k % 13);
						}
					}
					// Even hands use MACA; odd hands use the suit the computer holds most of, and
					// a tie keeps the lower index, e.g. sizes 4, 6, 6, 0 pick 1.
					int koz = el % 2 == 0 ? Ayar.MACA : 0;
					for (int r = 1; r < 4 && el % 2 == 1; r++)
						if (yz.getEldekiKartlar(r).size() > yz.getEldekiKartlar(koz).size()) koz = r;
					yz.YeniOyunHazirlik();
					yz.KartHesapla();
					yz.setKOZ(koz);
					oyun.setKOZ(koz);
					oyun.setIhaleci(1);
					// Only rule 0 starts with trumps counted as already played.
					oyun.setkozCikti(kural == 0);
					oyun.setOynananElSayisi(0);
					oyun.clearAtilanKartlar();
					oyun.clearYerdekiKartlar();
					yz.AtilacakKartSec();
					int[] secilen = yz.getSecilenKart();
					assertTrue(yz.getEldekiKartlar(secilen[0]).contains(secilen[1]));
					assertTrue(yz.KartAtilabilirlik(secilen[0], secilen[1]), "kural " + kural + " " + yz.getEldekiKartlar() + " koz " + koz + " acilan " + Arrays.toString(secilen));
				}
			}
		});
	}

	@Test
	void ucluIhaledeBilgisayarKozuKuralaGoreAcar()
	{
		bilgisayarAcisiKurala(OyunTipleri.UCLUIHALEBATAK);
	}

	@Test
	void ucBesSekizdeBilgisayarKozuKuralaGoreAcar()
	{
		bilgisayarAcisiKurala(OyunTipleri.UCBESSEKIZBATAK);
	}

	@Test
	void ihaleciBilgisayarYanKagidiVarkenKozGommez()
	{
		masa(OyunTipleri.UCLUIHALEBATAK, m -> {
			UcluIhaleOyuncu yz = (UcluIhaleOyuncu) m.Oyuncu.get(1);
			for (int el = 0; el < 100; el++)
			{
				// on koz; yan renklerde yalniz bastan seriler (gomulecek siralamasina girmezler)
				int koz = rastgele.nextInt(4);
				List<Integer> kozlar = new ArrayList<Integer>();
				for (int i = 0; i < 13; i++)
					kozlar.add(i);
				Collections.shuffle(kozlar, rastgele);
				el(yz, new int[]{}, new int[]{}, new int[]{}, new int[]{});
				for (int s : kozlar.subList(0, 10))
					yz.addEldekiKartlar(koz, s);
				// The other three suits get top runs of 3, 2 and 1 cards in index order; e.g.
				// trump 2 gives suit 0 ranks 12 to 10, suit 1 ranks 12 and 11, and suit 3 rank 12.
				int uzunluk = 3;
				for (int r = 0; r < 4; r++)
					if (r != koz)
					{
						for (int s = 12; s > 12 - uzunluk; s--)
							yz.addEldekiKartlar(r, s);
						uzunluk--;
					}
				// The game trump is unset before bidding, so the computer must pick one itself.
				m.Oyun.setKOZ(-1);
				yz.YeniOyunHazirlik();
				yz.KartHesapla();
				yz.IhaleHesap(7, 16, 7);
				// The ten-card suit must become trump, and no buried card, whose first element is
				// its suit, may come from it.
				assertEquals(koz, yz.getKOZ());
				for (List<Integer> g : yz.GomulecekKartlar)
					assertNotEquals(koz, (int) g.get(0), "koz gomuldu: " + yz.GomulecekKartlar + " el " + yz.getEldekiKartlar());
			}
		});
	}

	@Test
	void esliIhaledeAciginCakarlariOyununKozuDisindakiBitmisRenkler() throws Exception
	{
		masa(OyunTipleri.ESLIIHALE, m -> {
			try
			{
				EsliIhaleOyuncu yz = (EsliIhaleOyuncu) m.Oyuncu.get(1);
				m.Oyun.setKOZ(Ayar.KUPA);
				yz.setKOZ(-1);
				OyuncuAbstract acik = m.Oyuncu.get(2);
				el(acik, new int[]{}, new int[]{1, 2}, new int[]{}, new int[]{4});
				EsliIhaleOyuncu.acikOyuncuEldekiKartlar = acik.getEldekiKartlar();
				Method cakarlar = EsliIhaleOyuncu.class.getDeclaredMethod("aciginCakarlari");
				cakarlar.setAccessible(true);
				// Expected [KARO]: the result is computed from seat 2's hand, with KUPA as game
				// trump and the computer's own trump unset.
				assertEquals(Arrays.asList(Ayar.KARO), cakarlar.invoke(yz));
			}
			catch (ReflectiveOperationException e)
			{
				throw new RuntimeException(e);
			}
		});
	}

	@Test
	void kozMacaIhaleTahminiEldenEleBirikmez()
	{
		masa(OyunTipleri.DORTLUKOZMACA, m -> {
			OyuncuAbstract yz = m.Oyuncu.get(1);
			for (int el = 0; el < 100; el++)
			{
				dagit(m, 13);
				yz.YeniOyunHazirlik();
				// YeniOyunHazirlik runs twice more before the second estimate; equal bids show
				// that repeated preparation doesn't change the estimate.
				int ilk = yz.IhaleHesap(0, 13, 0);
				yz.YeniOyunHazirlik();
				yz.YeniOyunHazirlik();
				assertEquals(ilk, yz.IhaleHesap(0, 13, 0), "el " + yz.getEldekiKartlar());
			}
		});
	}
}
