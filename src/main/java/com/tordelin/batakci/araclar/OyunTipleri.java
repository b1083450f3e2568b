package com.tordelin.batakci.araclar;

/**
 * Each type derives the class names used by Fabrika. Example: "KozMaca" gives
 * com.tordelin.batakci.oyunlar.KozMacaOyun and com.tordelin.batakci.oyuncular.KozMacaOyuncu.
 * Each class needs a public constructor taking Oyun.
 */
public enum OyunTipleri
{
	/**
	 * Ýhaleli Batak Oyunu
	 */
	DORTLUIHALEBATAK("DortluIhale", "\u0130haleli Batak", true),

	/**
	 * Eþli Ýhale Oyunu
	 */
	ESLIIHALE("EsliIhale", "E\u015fli \u0130hale", true),
	
	/**
	 * Koz Maça
	 */
	DORTLUKOZMACA("KozMaca", "Koz Ma\u00e7a", true),

	/**
	 * 3'lü Gömmeli İhale Batak Oyunu
	 */
	UCLUIHALEBATAK("UcluIhale", "3'l\u00fc G\u00f6mmeli \u0130hale", true),

	/**
	 * 3-5-8 isimli Batak Oyunu
	 */
	UCBESSEKIZBATAK("UcBesSekiz", "3-5-8", true);

	private String oyunsinifAd, oyuncusinifAd;
	private String oyungorunenAd;
	private boolean aktiflik;

	OyunTipleri(String adFab, String ad, boolean aktiflik)
	{
		this.oyunsinifAd = "com.tordelin.batakci.oyunlar." + adFab + "Oyun";
		this.oyuncusinifAd = "com.tordelin.batakci.oyuncular." + adFab + "Oyuncu";
		this.aktiflik = aktiflik;
		// This is the name shown to players. Turkish letters are written as Unicode escapes.
		this.oyungorunenAd = ad;
	}

	public String getOyunAd()
	{
		return this.oyungorunenAd;
	}

	public String getOyunAd4Fab()
	{
		return this.oyunsinifAd;
	}
	
	public String getOyuncuAd4Fab()
	{
		return this.oyuncusinifAd;
	}

	public boolean getAktiflik()
	{
		return this.aktiflik;
	}
	
}
