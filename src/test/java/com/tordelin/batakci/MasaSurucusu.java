/*
 * Plays seat 0 of an open table by touching the actors the game itself put on the stage. eliBitir
 * renders one frame at a time on the app thread and records a snapshot of scores, bids, trump and
 * thrown cards. It then lets hamle make at most one touch, until the played-game counter changes
 * or 60 seconds pass. hamle checks listeners in a fixed priority: bid numbers, trump, bury button,
 * bury cards, card giving, card drawing and finally a legal card from the hand. The public
 * selector, trump choice and counters let tests steer and count the touches.
 */
package com.tordelin.batakci;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordelin.batakci.araclar.Kart;
import com.tordelin.batakci.araclar.OyunTipleri;
import com.tordelin.batakci.dinleyiciler.CekmeKartDinleyici;
import com.tordelin.batakci.dinleyiciler.GommeButonDinleyici;
import com.tordelin.batakci.dinleyiciler.GommeKartDinleyici;
import com.tordelin.batakci.dinleyiciler.IhaleEkranKozDinleyici;
import com.tordelin.batakci.dinleyiciler.IhaleEkranSayiDinleyici;
import com.tordelin.batakci.dinleyiciler.KartDinleyiciClick;
import com.tordelin.batakci.dinleyiciler.KartVermeDinleyici;
import com.tordelin.batakci.dinleyiciler.YZKartDinleyiciClick;
import com.tordelin.batakci.oyuncular.Kullanici;
import com.tordelin.batakci.oyuncular.OyuncuAbstract;
import com.tordelin.batakci.oyunlar.Oyun;
import com.tordelin.batakci.oyunlar.OyunAbstract;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * 0. koltugu masadaki gercek aktorlere dokunarak oynatir: ihale, koz, gomme, kart cekme ve kart atma.
 */
public class MasaSurucusu
{
	private final OyunOrtami o;
	/** Etkin ihale dugmelerinin adlarindan (sayi, "-1" Pas, "0" El Almaz) birini secer. */
	public Function<List<String>, String> ihaleSecici = adlar -> adlar.contains("-1") ? "-1" : adlar.get(0);
	/**
	 * Trump is chosen by matching this number against each trump button's name; if no name
	 * matches, no trump touch is made.
	 */
	public int kozSecimi = 1;
	/** Son el bitmeden hemen onceki anlik skor: oyuncularin aldigi el sayilari. */
	public List<Integer> alinanlar;
	/** Ayni anda: ihaleci, ihale, koz ve her oyuncunun ihalesi. */
	public int ihaleci, ihale, koz;
	public int[] ihaleler;
	/** Ayni anda: elde atilan kartlar [oyuncu, renk, sira] ve 0. koltugun gomecegi kartlar [renk, sira]. */
	public List<List<Integer>> atilanlar, gomulecek;
	/** Gommek icin secilen kartlar. */
	public final List<Actor> gomulecekler = new ArrayList<Actor>();
	/**
	 * Counters of touches made by hamle; bury-button and card-giving touches are not counted.
	 */
	public int ihaleDokunusu, kozDokunusu, gommeDokunusu, cekmeDokunusu, kartDokunusu;

	public MasaSurucusu(OyunOrtami o)
	{
		this.o = o;
	}

	/** Ana menuden Oyna ve oyunun dugmesiyle masayi acar. */
	public static MasaSurucusu oyunAc(OyunOrtami o, OyunTipleri tip)
	{
		o.dokun("Oyna");
		o.dokun(tip.getOyunAd());
		return new MasaSurucusu(o);
	}

	/** Masayi acar ve islemi masada, uygulamanin is parcaciginda yapar. */
	public static Oyun masaAc(OyunOrtami o, OyunTipleri tip, Consumer<Oyun> islem)
	{
		oyunAc(o, tip);
		Oyun masa = o.masa();
		o.calistir(() -> islem.accept(masa));
		return masa;
	}

	/** Oyuncunun elini renk renk (karo, maca, kupa, sinek) verir. */
	public static void el(OyuncuAbstract oyuncu, int[]... renkler)
	{
		// Clearing first makes the given suits replace the hand; renkler must hold at least four
		// arrays, and only the first four are read.
		oyuncu.clearEldekiKartlar();
		for (int i = 0; i < 4; i++)
		{
			ArrayList<Integer> r = new ArrayList<Integer>();
			for (int s : renkler[i])
				r.add(s);
			oyuncu.addEldekiKartlar(i, r);
		}
	}

	/** En yuksek ihale: 0. koltuk ihaleyi alir. */
	public void enYuksekIhale()
	{
		// Names are compared as integers, so Pas (-1) and El Almaz (0) lose to any positive bid;
		// for example [-1, 0, 5, 7] picks 7.
		ihaleSecici = adlar -> {
			String en = adlar.get(0);
			for (String a : adlar)
				if (Integer.parseInt(a) > Integer.parseInt(en)) en = a;
			return en;
		};
	}

	/** Elin satiri yazilana (oynanan oyun sayisi artana) dek oynar. */
	public void eliBitir()
	{
		final Oyun masa = o.masa();
		// The counter read before the loop is the value whose change marks the end of the hand.
		final int baslangic = o.al(() -> masa.Oyun.getOynananOyunSayisi());
		// Wall-clock limit of 60 s; on timeout the error carries the state text from durum.
		long son = System.currentTimeMillis() + 60000;
		while (o.al(() -> {
			// One frame per round trip, so animations and computer turns advance between touches.
			masa.getEkran().getAnaOyun().render();
			// When the counter has changed, the fields keep the values from the previous frame,
			// the last state before the hand's row was written.
			if (masa.Oyun.getOynananOyunSayisi() != baslangic) return false;
			// Copies are taken so that later changes in the game do not alter what the test reads.
			alinanlar = new ArrayList<Integer>(masa.Oyun.getYazBoz().getAnlikSkor());
			ihaleci = masa.Oyun.getIhaleci();
			ihale = masa.Oyun.getIhale();
			koz = masa.Oyun.getKOZ();
			ihaleler = new int[masa.Oyuncu.size];
			for (int i = 0; i < ihaleler.length; i++)
				ihaleler[i] = masa.Oyuncu.get(i).getIhale();
			atilanlar = new ArrayList<List<Integer>>(masa.Oyun.getAtilanKartlar());
			gomulecek = new ArrayList<List<Integer>>(masa.Oyun.GomulecekKartlar);
			hamle(masa);
			return true;
		}))
		{
			if (System.currentTimeMillis() > son) throw new AssertionError("el bitmedi: " + o.al(() -> durum(masa)));
		}
	}

	/**
	 * Text dump for failures: class, name, touchable state, pending actions and listener count of
	 * each non-card actor, with group children in brackets.
	 */
	static String aktorler(Group g)
	{
		StringBuilder b = new StringBuilder();
		for (Actor a : g.getChildren())
		{
			if (a instanceof Kart) continue;
			b.append(a.getClass().getSimpleName()).append(':').append(a.getName()).append(':').append(a.getTouchable()).append(':').append(a.getActions().size).append(':').append(a.getListeners().size);
			if (a instanceof Group) b.append('[').append(aktorler((Group) a)).append(']');
			b.append(' ');
		}
		return b.toString();
	}

	static String durum(Oyun m)
	{
		OyunAbstract a = m.Oyun;
		return "oyna " + a.OYUNOYNA + " ihaleyap " + a.IHALEYAP + " sira " + a.getSira() + " dusunme " + a.getDusunme() + " hareket " + a.getHareket()
				+ " donme " + a.getDonmeSayisi() + " yer " + a.getYerdekiKartlar() + " el " + a.getOynananElSayisi() + " ihaleci " + a.getIhaleci() + " ihale " + a.getIhale() + " koz " + a.getKOZ() + " dokunus " + "" + " aktorler " + aktorler(m.getStage().getRoot());
	}

	/** 0. koltuk icin yapilacak bir dokunus varsa onu yapar. */
	private void hamle(Oyun masa)
	{
		Stage s = masa.getStage();
		// Each search builds a fresh list; the first kind found wins, and the method returns after
		// one touch so the next frame sees the new state.
		List<Actor> a = dinleyenler(s.getRoot(), IhaleEkranSayiDinleyici.class, new ArrayList<Actor>());
		if (!a.isEmpty())
		{
			List<String> adlar = new ArrayList<String>();
			for (Actor b : a)
				adlar.add(b.getName());
			String secim = ihaleSecici.apply(adlar);
			ihaleDokunusu++;
			// The selector must return one of the given names, since its index picks the actor to
			// touch.
			dokun(a.get(adlar.indexOf(secim)));
			return;
		}
		a = dinleyenler(s.getRoot(), IhaleEkranKozDinleyici.class, new ArrayList<Actor>());
		for (Actor b : a)
		{
			if (b.getName().equals(Integer.toString(kozSecimi)))
			{
				kozDokunusu++;
				dokun(b);
				return;
			}
		}
		a = dinleyenler(s.getRoot(), GommeButonDinleyici.class, new ArrayList<Actor>());
		if (!a.isEmpty())
		{
			// The chosen-card list is emptied whenever the bury button is touched, so the next
			// bury starts with no choices.
			gomulecekler.clear();
			dokun(a.get(0));
			return;
		}
		a = dinleyenler(s.getRoot(), GommeKartDinleyici.class, new ArrayList<Actor>());
		// Already chosen cards are skipped and at most four are chosen; the bury-button branch
		// above runs first whenever that button is enabled.
		a.removeAll(gomulecekler);
		if (!a.isEmpty() && gomulecekler.size() < 4)
		{
			gommeDokunusu++;
			gomulecekler.add(a.get(0));
			dokun(a.get(0));
			return;
		}
		a = dinleyenler(s.getRoot(), KartVermeDinleyici.class, new ArrayList<Actor>());
		if (!a.isEmpty())
		{
			dokun(a.get(0));
			return;
		}
		a = dinleyenler(s.getRoot(), CekmeKartDinleyici.class, new ArrayList<Actor>());
		if (!a.isEmpty())
		{
			cekmeDokunusu++;
			dokun(a.get(0));
			return;
		}
		// Sira 0. koltukta ya da (Esli Ihale'de) acik oynanan esteyse, elden kurallara uyan ilk karta dokunur
		OyuncuAbstract sirada = masa.Oyuncu.get(masa.Oyun.getSira());
		if (masa.Oyun.OYUNOYNA && sirada instanceof Kullanici)
		{
			a = dinleyenler(s.getRoot(), KartDinleyiciClick.class, new ArrayList<Actor>());
			dinleyenler(s.getRoot(), YZKartDinleyiciClick.class, a);
			for (Actor b : a)
			{
				Kart k = (Kart) b;
				// A card is touched only if it is still in the hand and KartAtilabilirlik allows
				// it for its suit and rank.
				if (sirada.getEldekiKartlar(k.Tip).contains(k.Sira) && sirada.KartAtilabilirlik(k.Tip, k.Sira))
				{
					kartDokunusu++;
					dokun(k);
					return;
				}
			}
		}
	}

	/** Dokunulabilir, hareketi bitmis ve dinleyicisi tip olan aktorler. */
	static List<Actor> dinleyenler(Group g, Class<?> tip, List<Actor> sonuc)
	{
		for (Actor a : g.getChildren())
		{
			// Hidden or disabled actors are skipped together with their children; childrenOnly
			// groups are not candidates themselves but are still searched.
			if (!a.isVisible() || a.getTouchable() == Touchable.disabled) continue;
			// Actors that are still moving, or whose parent is, are not candidates, so touches
			// land only on settled positions.
			if (a.getTouchable() == Touchable.enabled && a.getActions().size == 0 && (a.getParent() == null || a.getParent().getActions().size == 0))
			{
				for (EventListener l : a.getListeners())
				{
					if (tip.isInstance(l))
					{
						sonuc.add(a);
						// Stops at the first matching listener so that each actor is added once.
						break;
					}
				}
			}
			if (a instanceof Group) dinleyenler((Group) a, tip, sonuc);
		}
		return sonuc;
	}

	/** Aktorun gorunen bir noktasina (once sol ust kosesine) dokunur. */
	private void dokun(Actor a)
	{
		// Local points tried in order: top-left inset by 15, centre, bottom-left inset by 15; the
		// first whose stage hit lands on the actor or one of its children is used, since
		// overlapping actors can cover part of it.
		float[][] noktalar = {{15, a.getHeight() - 15}, {a.getWidth() / 2, a.getHeight() / 2}, {15, 15}};
		Stage s = a.getStage();
		for (float[] n : noktalar)
		{
			Vector2 p = a.localToStageCoordinates(new Vector2(n[0], n[1]));
			Actor h = s.hit(p.x, p.y, true);
			if (h != null && h.isDescendantOf(a))
			{
				o.dokun(a, n[0], n[1]);
				return;
			}
		}
		// No tried point reached the actor, so the test fails instead of touching something else.
		throw new AssertionError("dokunulamadi: " + a.getName());
	}
}
