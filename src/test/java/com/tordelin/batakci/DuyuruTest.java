/*
 * Checks the main-menu announcement end to end. belge builds a JSON document whose image is a real
 * asset in Base64, and one test serves it from a local HttpServer named through the batakci.duyuru
 * property. The tests check that the announcement is shown above the buttons, stored in
 * preferences and opened on touch. They also check that an expired one is dropped, and that a
 * stored one with a leading byte-order mark is read back on the next start.
 */
package com.tordelin.batakci;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Base64Coder;
import com.sun.net.httpserver.HttpServer;
import com.tordelin.batakci.araclar.Ayar;
import org.junit.jupiter.api.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.*;

/** J11: ana menudeki duyuru, bu makinede kendi belgesini sunan bir sunucudan. */
class DuyuruTest
{
	/**
	 * bitis becomes bitisTarihi in milliseconds; a real PNG is encoded so the game can build a
	 * texture from the document.
	 */
	static String belge(long bitis) throws Exception
	{
		String resim = new String(Base64Coder.encode(Files.readAllBytes(Paths.get("assets/img/arka.png"))));
		return "{\"bitisTarihi\":" + bitis + ",\"imageStrAndroid\":\"" + resim + "\",\"urlAndroid\":\"http://127.0.0.1/duyuru\"}";
	}

	static Image duyuruResmi(OyunOrtami o)
	{
		// Runs on the app thread and returns the stage Image whose texture is the one Ayar.duyuru
		// loaded, or null while the announcement has not arrived.
		return o.al(() -> {
			if (Ayar.duyuru == null || Ayar.duyuru.imageAndroid == null) return null;
			for (Actor a : o.sahne().getActors())
				if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
						&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion().getTexture() == Ayar.duyuru.imageAndroid)
					return (Image) a;
			return null;
		});
	}

	@Test
	void anaMenuDuyuruyuGetirirGosterirVeSaklar() throws Exception
	{
		// 86400000 ms is one day, so the served announcement ends tomorrow.
		final byte[] govde = belge(System.currentTimeMillis() + 86400000L).getBytes(StandardCharsets.UTF_8);
		// Port 0 lets the system choose a free port, which is written into batakci.duyuru before
		// baslat; OyunOrtami only sets its own address when the property is unset.
		HttpServer sunucu = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		sunucu.createContext("/batakciduyuru.json", ex -> {
			ex.sendResponseHeaders(200, govde.length);
			ex.getResponseBody().write(govde);
			ex.close();
		});
		sunucu.start();
		System.setProperty("batakci.duyuru", "http://127.0.0.1:" + sunucu.getAddress().getPort() + "/batakciduyuru.json");
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			// The fetch is asynchronous, so frames are stepped, up to 600 of them (20 s of game
			// time at 1/30 s each), until the image appears.
			assertTrue(o.bekle(() -> duyuruResmi(o) != null, 600));
			Image resim = duyuruResmi(o);
			Actor oyna = o.bul("Oyna");
			float oynaUst = oyna.localToStageCoordinates(new Vector2(0, oyna.getHeight())).y;
			// The image must lie wholly between the top edge of the Oyna button and the top of the
			// stage.
			assertTrue(resim.getY() >= oynaUst && resim.getTop() <= 800, "dugmelerin ustunde");
			assertTrue(o.al(() -> Gdx.app.getPreferences(Ayar.AYAR_AD).getString(Ayar.AYAR_DUYURU_STR)).contains("http://127.0.0.1/duyuru"));
			o.dokun(resim);
			assertEquals("http://127.0.0.1/duyuru", o.acilanAdresler.get(0));
		}
		finally
		{
			o.kapat();
			sunucu.stop(0);
		}
	}

	@Test
	void suresiGecmisDuyuruNeGosterilirNeSaklanir() throws Exception
	{
		String eski = belge(System.currentTimeMillis() - 1000);
		// The expired document is put into preferences before the game opens, so startup must
		// neither load it into Ayar.duyuru nor keep it stored.
		OyunOrtami o = OyunOrtami.baslat("duyuru-eski", p -> p.putString(Ayar.AYAR_DUYURU_STR, eski));
		try
		{
			assertNull(Ayar.duyuru);
			assertFalse(o.al(() -> Gdx.app.getPreferences(Ayar.AYAR_AD).contains(Ayar.AYAR_DUYURU_STR)));
			o.calistir(() -> Ayar.duyuruToObje(eski));
			assertNull(Ayar.duyuru);
		}
		finally
		{
			o.kapat();
		}
	}

	@Test
	void basindakiBomKabulEdilirVeSaklananSonrakiAcilistaOkunur() throws Exception
	{
		String yeni = belge(System.currentTimeMillis() + 86400000L);
		OyunOrtami o = OyunOrtami.baslat("duyuru-bom", null);
		o.calistir(() -> {
			// A byte-order mark is placed before the JSON; parsing must still succeed and the
			// result is saved.
			Ayar.duyuruToObje("\uFEFF" + yeni);
			Ayar.kaydetDuyuru();
		});
		assertNotNull(Ayar.duyuru);
		o.kapat();

		// Reusing the duyuru-bom folder makes this the game's next launch over the same
		// preferences.
		OyunOrtami o2 = OyunOrtami.baslat("duyuru-bom", null);
		try
		{
			assertNotNull(Ayar.duyuru);
			assertEquals("http://127.0.0.1/duyuru", Ayar.duyuru.getUrlAndroid());
			assertNotNull(duyuruResmi(o2));
		}
		finally
		{
			o2.kapat();
		}
	}
}
