/*
 * Checks the static ConsentHelper rules on '0'/'1' strings built by dizi, where a '1' at a 1-based
 * position marks that item as granted. canShowAds passes only with item 1 in the first argument
 * and position 755 in the second. Items 2, 7, 9 and 10 must each come from the first argument, or
 * from the fourth when the third also has position 755. canShowPersonalizedAds fails when item 3
 * is missing, and isGDPR is checked for 0, 1 and 2.
 */
package com.tordelin.batakci.araclar;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** ConsentHelper'in kurallari, masaustu isleyicisinin onlara verdigi IABTCF_* dizgileriyle. */
class ConsentHelperTest
{
	/** uzunluk karakterlik, yalniz verilen (1'den baslayan) konumlarda '1' olan dizgi. */
	static String dizi(int uzunluk, int... birler)
	{
		// Every position starts as '0'; a position of 0 or above uzunluk throws
		// ArrayIndexOutOfBoundsException. Example: dizi(5, 1, 3) gives "10100".
		char[] c = new char[uzunluk];
		java.util.Arrays.fill(c, '0');
		for (int i : birler)
			c[i - 1] = '1';
		return new String(c);
	}

	/**
	 * Gives "11110010110": items 1 to 4, 7, 9 and 10 set, while 5, 6, 8 and 11 stay clear.
	 */
	static final String TUM_AMACLAR = dizi(11, 1, 2, 3, 4, 7, 9, 10);
	static final String GOOGLE = dizi(800, 755);
	static final String YOK = dizi(800);

	@Test
	void amac1IzinVeGoogleSaticiIzniIster()
	{
		assertTrue(ConsentHelper.canShowAds(TUM_AMACLAR, GOOGLE, YOK, YOK));
		assertFalse(ConsentHelper.canShowAds(dizi(11, 2, 7, 9, 10), GOOGLE, YOK, dizi(11, 1)));
		assertFalse(ConsentHelper.canShowAds(TUM_AMACLAR, YOK, GOOGLE, TUM_AMACLAR));
	}

	@Test
	void amac2_7_9_10IzinYaDaMesruMenfaatleKendiSaticiBayragiyla()
	{
		// 2, 7, 9, 10 mesru menfaatle, satici mesru menfaati de varken
		assertTrue(ConsentHelper.canShowAds(dizi(11, 1), GOOGLE, GOOGLE, dizi(11, 2, 7, 9, 10)));
		// satici mesru menfaati yoksa mesru menfaat sayilmaz
		assertFalse(ConsentHelper.canShowAds(dizi(11, 1), GOOGLE, YOK, dizi(11, 2, 7, 9, 10)));
		// biri (10) hicbir yoldan verilmemis
		assertFalse(ConsentHelper.canShowAds(dizi(11, 1, 2, 7), GOOGLE, GOOGLE, dizi(11, 9)));
	}

	@Test
	void kisisellestirilmisReklam3Ve4IzniDeIster()
	{
		assertTrue(ConsentHelper.canShowPersonalizedAds(TUM_AMACLAR, GOOGLE, YOK, YOK));
		String ucYok = dizi(11, 1, 2, 4, 7, 9, 10);
		assertTrue(ConsentHelper.canShowAds(ucYok, GOOGLE, YOK, YOK));
		assertFalse(ConsentHelper.canShowPersonalizedAds(ucYok, GOOGLE, YOK, YOK));
	}

	@Test
	void konumdanKisaDizgiIzinSayilmaz()
	{
		// dizi(754) ends one short of position 755, so that position is out of range and counts as
		// not granted; empty strings fail the same way.
		assertFalse(ConsentHelper.canShowAds(TUM_AMACLAR, dizi(754), YOK, YOK));
		assertFalse(ConsentHelper.canShowAds("", "", "", ""));
	}

	@Test
	void gdprYalniz1Iken()
	{
		assertTrue(ConsentHelper.isGDPR(1));
		assertFalse(ConsentHelper.isGDPR(0));
		assertFalse(ConsentHelper.isGDPR(2));
	}
}
