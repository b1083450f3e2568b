/*
 * Checks a player label, a CustomTextButton taken from OyunEkrani once a table is open.
 * Re-applying its style must keep the inner label's font colour equal to the style's, and drawing
 * it must leave the batch's transform matrix as it was before the draw.
 */
package com.tordelin.batakci.ekranlar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.tordelin.batakci.MasaSurucusu;
import com.tordelin.batakci.OyunOrtami;
import com.tordelin.batakci.araclar.CustomTextButton;
import com.tordelin.batakci.araclar.OyunTipleri;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Masadaki oyuncu etiketleri (iki yazili dugme). */
class OyunEkraniTest
{
	@Test
	void oyuncuEtiketiStilindeKalirVeCizimDonusumuBozmaz()
	{
		OyunOrtami o = OyunOrtami.baslat();
		try
		{
			MasaSurucusu.masaAc(o, OyunTipleri.DORTLUIHALEBATAK, m -> {
				CustomTextButton etiket = ((OyunEkrani) o.ekran()).setOyuncuEtiketInstance().get(1);
				// stil sonradan verilince kucuk yazi stilin renginde kalir
				etiket.setStyle(etiket.getStyle());
				assertEquals(etiket.getStyle().fontColor, etiket.getLabel().getStyle().fontColor);
				assertNotEquals(Color.RED, etiket.getLabel().getStyle().fontColor);
				// cizimden sonra fircanin donusumu oncekidir
				SpriteBatch firca = new SpriteBatch();
				// A 5-unit x translation is set before drawing; reading x = 5 afterwards shows the
				// matrix in place is the one from before the draw.
				firca.setTransformMatrix(new Matrix4().translate(5, 0, 0));
				firca.begin();
				etiket.draw(firca, 1);
				firca.end();
				assertEquals(5, firca.getTransformMatrix().getTranslation(new Vector3()).x);
				firca.dispose();
			});
		}
		finally
		{
			o.kapat();
		}
	}
}
