package com.tordelin.batakci.araclar;

import com.badlogic.gdx.audio.Sound;

/**
 * Sesleri Yöneten Class
 */
public class Ses
{

	public enum Sesler
	{
		KartAt("KartAt.wav"), KartDagit("KartDagit.wav");

		private String dosya;

		/**
		 * Stays 0 until Kaynak loads the sounds and assigns each one its index.
		 */
		private int sira;

		Sesler(String dosyaAdi)
		{
			this.dosya = "snd/" + dosyaAdi;
		} // Sesler

		public String getDosya()
		{
			return this.dosya;
		} // getDosya

		public void setSira(int sira)
		{
			this.sira = sira;
		} // setSira

		public int getSira()
		{
			return this.sira;
		} // getSira

	} // Sesler

	private static Sound calinan;

	public static void oynat(Sesler hangiSes)
	{
		// When sound is off, calinan is left as it was.
		if (!Ayar.sesAcik)
		{
			return;
		} // if

		// Any failure while playing is ignored, so a missing sound never interrupts the game.
		try
		{
			calinan = Kaynak.getSes(hangiSes.getSira());
			if (calinan != null)
			{
				calinan.play(Ayar.sesSeviye);
			}
		}
		catch (Exception e)
		{
			// Ses çalınamazsa yok sayılır
		}

	} // oynat

	public static void durdur()
	{
		if (calinan == null)
		{
			return;
		} // if

		// calinan is the sound played last. stop halts every instance of it that is still playing;
		// the sound itself stays loaded in Kaynak, which frees it.
		calinan.stop();
		calinan = null;
	} // durdur

	public static void dispose()
	{
		durdur();
	}

} // Ses
