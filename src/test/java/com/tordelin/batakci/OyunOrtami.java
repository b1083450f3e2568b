/*
 * Runs the real Batakci inside libGDX's headless backend for tests. The constructor starts a
 * HeadlessApplication whose create installs a GL20 proxy, fixed-size MockGraphics, a recording
 * logger, a sound-recording Audio proxy and a Net proxy that records openURI. It then writes test
 * preferences and calls the game's create. Every read or change of game state goes through al or
 * calistir, which run work on the app thread and wait for it. adim renders frames explicitly,
 * because the listener's own render does nothing. Static Ayar fields are captured once and
 * restored before each start, so tests in the same JVM do not see each other's settings.
 */
package com.tordelin.batakci;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.desktop.DesktopRequestHandler;
import com.tordelin.batakci.ekranlar.Ekran;
import com.tordelin.batakci.oyunlar.Oyun;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Test ortami: gercek Batakci'yi masaustu isleyicisiyle headless arka ucta calistirir. GL20 bir Proxy ile
 * cevaplanir, boylece Stage, SpriteBatch, doku ve atlaslar gercekten yuklenir. Kareler testin istegiyle
 * (adim) sabit surede ilerler; dokunuslar aktorlerin sahne koordinatlarina gider.
 */
public class OyunOrtami
{
	/**
	 * Snapshot of every static non-final field of Ayar, taken when this class is loaded.
	 */
	private static final Map<Field, Object> AYAR_VARSAYILAN = new HashMap<Field, Object>();
	/**
	 * Numbers the default preference folders test-0, test-1 and so on within one run.
	 */
	private static int sayac = 0;
	/** Her kosunun tercihleri ayri klasorde: onceki kosulardan kalanlar karismaz. */
	private static final String KOSU = Long.toString(System.nanoTime());

	/**
	 * Built on the test thread; its create runs later on the app thread.
	 */
	public final Batakci oyun = new Batakci(new DesktopRequestHandler());
	public final List<String> kayitlar = new ArrayList<String>();
	/** Calinan sesler: "dosya@seviye". */
	public final List<String> calinanSesler = new ArrayList<String>();
	/** Gdx.net.openURI ile acilmak istenen adresler; tarayici acilmaz. */
	public final List<String> acilanAdresler = new ArrayList<String>();
	public final String ayarKlasoru;
	/**
	 * Counted down by the listener's dispose, which kapat waits for.
	 */
	private final CountDownLatch bitti = new CountDownLatch(1);
	private final HeadlessApplication app;
	/**
	 * Set in create; al compares against it to run directly, since posting from the app thread and
	 * waiting would block on a task that cannot run until the wait ends.
	 */
	private volatile Thread uygulamaIsParcacigi;

	static
	{
		// Duyuru sunucusu yerine bu makinede kimsenin dinlemedigi bir adres (bir test kendi sunucusunu verebilir)
		if (System.getProperty("batakci.duyuru") == null)
			System.setProperty("batakci.duyuru", "http://127.0.0.1:1/yok.json");
		try
		{
			for (Field f : Ayar.class.getDeclaredFields())
			{
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()))
				{
					Object deger = f.get(null);
					// String arrays are cloned so that changes the game makes to the live array
					// leave the saved default intact.
					AYAR_VARSAYILAN.put(f, deger instanceof String[] ? ((String[]) deger).clone() : deger);
				}
			}
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Yeni ayarlarla (bos tercih dosyasi) baslatir. */
	public static OyunOrtami baslat()
	{
		return baslat("test-" + (sayac++), null);
	}

	/**
	 * Ayni ayarKlasoru ile yeniden baslatmak, oyunun bir sonraki acilisidir. hazirlik, oyun acilmadan once
	 * tercihlere yazar.
	 */
	public static OyunOrtami baslat(String ayarKlasoru, Consumer<Preferences> hazirlik)
	{
		try
		{
			for (Map.Entry<Field, Object> e : AYAR_VARSAYILAN.entrySet())
			{
				Object deger = e.getValue();
				// Cloned again on restore so that each start gets its own array and the snapshot
				// stays unchanged.
				e.getKey().set(null, deger instanceof String[] ? ((String[]) deger).clone() : deger);
			}
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
		return new OyunOrtami(ayarKlasoru, hazirlik);
	}

	private OyunOrtami(String ayarKlasoru, final Consumer<Preferences> hazirlik)
	{
		this.ayarKlasoru = ayarKlasoru;
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// The run-unique KOSU level keeps files from earlier runs out; the caller chooses the
		// folder below it.
		config.preferencesDirectory = "target/tercihler/" + KOSU + "/" + ayarKlasoru;
		// A high update rate lets posted runnables be picked up quickly; game frames still advance
		// only through adim.
		config.updatesPerSecond = 1000;
		app = new HeadlessApplication(new ApplicationListener()
		{
			@Override
			public void create()
			{
				uygulamaIsParcacigi = Thread.currentThread();
				// Replaced before the game loads anything, so shader, texture and buffer creation
				// goes to the proxy.
				Gdx.gl = Gdx.gl20 = sahteGL();
				Gdx.graphics = new MockGraphics()
				{
					@Override
					public int getWidth() { return Ayar.GENISLIK; }

					@Override
					public int getHeight() { return Ayar.YUKSEKLIK; }

					@Override
					public int getBackBufferWidth() { return Ayar.GENISLIK; }

					@Override
					public int getBackBufferHeight() { return Ayar.YUKSEKLIK; }

					// A fixed 1/30 s delta makes each adim frame the same length, whatever the
					// wall time.
					@Override
					public float getDeltaTime() { return 1 / 30f; }
				};
				Gdx.app.setApplicationLogger(kaydedici());
				// Only newSound returns an object; every other Audio method returns null.
				Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[]{Audio.class}, (vekil, m, args) -> {
					if (!m.getName().equals("newSound")) return null;
					final String dosya = ((FileHandle) args[0]).name();
					// birakilan (dispose) ses bir daha calmaz
					final boolean[] birakildi = {false};
					return Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class}, (ses, sm, sargs) -> {
						if (sm.getName().equals("dispose")) birakildi[0] = true;
						if (sm.getName().equals("play") && !birakildi[0] && sargs != null && sargs.length == 1) calinanSesler.add(dosya + "@" + sargs[0]);
						// Methods returning a long, such as the sound id from play, get 1.
						return sm.getReturnType() == long.class ? 1L : null;
					});
				});
				// The original Net is kept, and every call except openURI is forwarded to it, so
				// real HTTP requests still go out.
				final Net ag = Gdx.net;
				Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class}, (vekil, m, args) -> {
					if (m.getName().equals("openURI"))
					{
						acilanAdresler.add((String) args[0]);
						return true;
					}
					return m.invoke(ag, args);
				});
				// Preferences are written and flushed before oyun.create so that the game reads
				// them at startup.
				if (hazirlik != null)
				{
					Preferences p = Gdx.app.getPreferences(Ayar.AYAR_AD);
					hazirlik.accept(p);
					p.flush();
				}
				oyun.create();
			}

			@Override
			public void resize(int width, int height) { }

			@Override
			public void render() { }

			@Override
			public void pause() { }

			@Override
			public void resume() { }

			@Override
			public void dispose()
			{
				oyun.dispose();
				bitti.countDown();
			}
		}, config);
		// An empty task through the queue blocks the constructor until create has finished on the
		// app thread.
		calistir(new Runnable() { public void run() { } });
	}

	/** Durum sorularina basari, yaratma cagrilarina sifirdan farkli bir ad veren GL. */
	private static GL20 sahteGL()
	{
		// Compile and link status queries answer 1 so that shader programs are accepted; other
		// shader and program queries write 0.
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (vekil, m, args) -> {
			String ad = m.getName();
			if ((ad.equals("glGetShaderiv") || ad.equals("glGetProgramiv")) && args[2] instanceof IntBuffer)
			{
				int sorgu = (Integer) args[1];
				((IntBuffer) args[2]).put(0, sorgu == GL20.GL_COMPILE_STATUS || sorgu == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			Class<?> tip = m.getReturnType();
			// glCreate* and glGen* return 1 so that objects get a non-zero handle; other int
			// queries return 0.
			if (tip == int.class) return ad.startsWith("glCreate") || ad.startsWith("glGen") ? 1 : 0;
			if (tip == boolean.class) return false;
			if (tip == float.class) return 0f;
			if (tip == String.class) return "";
			return null;
		});
	}

	private ApplicationLogger kaydedici()
	{
		return new ApplicationLogger()
		{
			// The app thread writes while kayitVar reads from the test thread, so both lock
			// kayitlar; only the message is kept and debug output is dropped.
			public void log(String tag, String message) { synchronized (kayitlar) { kayitlar.add(message); } }

			public void log(String tag, String message, Throwable e) { log(tag, message); }

			public void error(String tag, String message) { log(tag, message); }

			public void error(String tag, String message, Throwable e) { log(tag, message); }

			public void debug(String tag, String message) { }

			public void debug(String tag, String message, Throwable e) { }
		};
	}

	/** Uygulamanin kendi is parcaciginda calistirir ve bitmesini bekler. */
	public void calistir(final Runnable is)
	{
		al(new Callable<Object>()
		{
			public Object call()
			{
				is.run();
				return null;
			}
		});
	}

	/**
	 * Returns the callable's result computed on the app thread. Called from the app thread, it
	 * runs the callable directly. Otherwise it posts the callable, waits up to 20 seconds and
	 * rethrows what the task threw, wrapping checked exceptions in RuntimeException.
	 */
	public <T> T al(final Callable<T> is)
	{
		if (Thread.currentThread() == uygulamaIsParcacigi)
		{
			try
			{
				return is.call();
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
		// Slot 0 holds the result and slot 1 any Throwable; countDown before await makes these
		// writes visible to the waiting thread.
		final Object[] sonuc = new Object[2];
		final CountDownLatch latch = new CountDownLatch(1);
		app.postRunnable(new Runnable()
		{
			public void run()
			{
				try
				{
					sonuc[0] = is.call();
				}
				catch (Throwable t)
				{
					sonuc[1] = t;
				}
				latch.countDown();
			}
		});
		try
		{
			// The timeout turns a stalled app thread into a test failure instead of a hang.
			if (!latch.await(20, TimeUnit.SECONDS)) throw new AssertionError("uygulama cevap vermedi");
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
		if (sonuc[1] instanceof RuntimeException) throw (RuntimeException) sonuc[1];
		if (sonuc[1] instanceof Error) throw (Error) sonuc[1];
		if (sonuc[1] != null) throw new RuntimeException((Throwable) sonuc[1]);
		@SuppressWarnings("unchecked")
		T t = (T) sonuc[0];
		return t;
	}

	/** Oyunu kare sayisi kadar (her biri 1/30 sn) ilerletir. */
	public void adim(final int kare)
	{
		calistir(new Runnable()
		{
			public void run()
			{
				for (int i = 0; i < kare; i++)
					oyun.render();
			}
		});
	}

	/** Kosul saglanana dek kare ilerletir; en cok enCokKare. */
	public boolean bekle(BooleanSupplier kosul, int enCokKare)
	{
		// Checks, then steps 10 frames; for example, enCokKare 600 gives 60 checks with 10 frames
		// after each, plus one final check after 600 frames.
		for (int i = 0; i < enCokKare; i += 10)
		{
			if (al(() -> kosul.getAsBoolean())) return true;
			adim(10);
		}
		return al(() -> kosul.getAsBoolean());
	}

	/** Ekran yalniz uygulama is parcaciginda degisir; calistir'in beklemesi testin okumasini ona baglar. */
	public Ekran ekran()
	{
		return (Ekran) oyun.getScreen();
	}

	public Stage sahne()
	{
		return ekran().getStage();
	}

	/** Masadaki oyun (OyunEkrani sahnesindeki Oyun aktoru). */
	public Oyun masa()
	{
		// Returns null when the current screen has no Oyun actor, as on a menu.
		return al(() -> {
			for (Actor a : sahne().getActors())
				if (a instanceof Oyun) return (Oyun) a;
			return null;
		});
	}

	/** Sahnede yazisi metin olan ilk dokunulabilir dugmeyi ya da etiketi bulur, yoksa null. */
	public Actor bul(final String metin)
	{
		return al(() -> {
			// Layout is validated first so that table children have their final positions and
			// sizes.
			yerlesim(sahne().getRoot());
			return ara(sahne().getRoot(), metin);
		});
	}

	private static Actor ara(Group grup, String metin)
	{
		for (Actor a : grup.getChildren())
		{
			// Searches depth-first in child order and returns the first TextButton or Label whose
			// text equals metin exactly.
			if (a instanceof TextButton && ((TextButton) a).getText().toString().equals(metin)) return a;
			if (a instanceof Label && ((Label) a).getText().toString().equals(metin)) return a;
			if (a instanceof Group)
			{
				Actor b = ara((Group) a, metin);
				if (b != null) return b;
			}
		}
		return null;
	}

	/** Aktorun ortasina dokunup birakir. */
	public void dokun(final Actor a)
	{
		dokun(a, a.getWidth() / 2, a.getHeight() / 2);
	}

	/** Aktorun (x, y) yerel noktasina dokunup birakir. */
	public void dokun(final Actor a, final float x, final float y)
	{
		calistir(new Runnable()
		{
			public void run()
			{
				// The local point is turned into stage and then screen coordinates, since
				// Stage.touchDown takes screen coordinates; down and up on pointer 0, button 0
				// together make a click.
				Stage s = a.getStage();
				yerlesim(s.getRoot());
				Vector2 p = a.localToStageCoordinates(new Vector2(x, y));
				s.stageToScreenCoordinates(p);
				s.touchDown((int) p.x, (int) p.y, 0, 0);
				s.touchUp((int) p.x, (int) p.y, 0, 0);
			}
		});
	}

	public void dokun(String metin)
	{
		Actor a = bul(metin);
		if (a == null) throw new AssertionError("bulunamadi: " + metin);
		dokun(a);
	}

	/** Sahnede adi ad olan aktor, yerlesimi tamamlanmis olarak. */
	public <T extends Actor> T ad(String ad)
	{
		return al(() -> {
			yerlesim(sahne().getRoot());
			return sahne().getRoot().findActor(ad);
		});
	}

	/** Yerlesim ilk cizimde yapilir; dokunmadan ve olcmeden once ustten alta dogru tamamlanir. */
	private static void yerlesim(Group g)
	{
		// A parent is validated before its children, since the parent's layout sets their sizes.
		for (Actor a : g.getChildren())
		{
			if (a instanceof Layout) ((Layout) a).validate();
			if (a instanceof Group) yerlesim((Group) a);
		}
	}

	/** Geri tusu. */
	public void geri()
	{
		// Sent as a key-down to the current screen's stage, which passes it on to its keyboard
		// focus.
		calistir(() -> sahne().keyDown(Input.Keys.BACK));
	}

	/** Klavyeden yazar ('\b' siler). */
	public void yaz(String metin)
	{
		calistir(() -> {
			for (char c : metin.toCharArray())
				sahne().keyTyped(c);
		});
	}

	public boolean kayitVar(String parca)
	{
		synchronized (kayitlar)
		{
			for (String k : kayitlar)
				if (k.contains(parca)) return true;
		}
		return false;
	}

	/** Oyunu kapatir (dispose dahil) ve bitmesini bekler. */
	public void kapat()
	{
		// exit makes the app thread leave its loop and call dispose, which releases bitti; the
		// wait gives up after 30 seconds without failing.
		app.exit();
		try
		{
			bitti.await(30, TimeUnit.SECONDS);
		}
		catch (InterruptedException e)
		{
			throw new RuntimeException(e);
		}
	}
}
