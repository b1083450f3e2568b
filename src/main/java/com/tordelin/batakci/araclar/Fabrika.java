package com.tordelin.batakci.araclar;

import com.tordelin.batakci.oyuncular.OyuncuAbstract;
import com.tordelin.batakci.oyunlar.Oyun;
import com.tordelin.batakci.oyunlar.OyunAbstract;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Builds game and player objects by reflection from the class names in OyunTipleri.
 */
public class Fabrika
{
	/**
	 * Belirlenen OyunTipi ne göre bir Oyun üretir.
	 * 
	 * @param Tip
	 *            Oyun Tipi
	 * @param Oyun
	 *            Çağıran Oyun
	 * @return Üretilen OyunAbstract
	 */
	public static OyunAbstract getOyun(OyunTipleri Tip, Oyun Oyun)
	{
		// Example: DORTLUIHALEBATAK gives com.tordelin.batakci.oyunlar.DortluIhaleOyun.
		return (OyunAbstract) getUrun(Tip.getOyunAd4Fab(), Oyun);
	} // getOyun

	/**
	 * Belirlenen OyunTipi ne göre bir Oyuncu üretir.
	 * 
	 * @param Tip
	 *            Oyun Tipi
	 * @param Oyun
	 *            Çağıran Oyun
	 * @return Üretilen OyuncuAbstract
	 */
	public static OyuncuAbstract getOyuncu(OyunTipleri Tip, Oyun Oyun)
	{
		return (OyuncuAbstract) getUrun(Tip.getOyuncuAd4Fab(), Oyun);
	} // getOyuncu

	/**
	 * Ürün üreten kısım
	 * 
	 * @param UrunAdi
	 *            Ürünün Sınıfının Tam Adı
	 * @param Oyun
	 *            Ürünün yapıcısına verilen Oyun
	 * @return Üretilen Ürün
	 */
	public static Object getUrun(String UrunAdi, Oyun Oyun)
	{
		Object Urun = null;

		Class<?> cls;
		Constructor<?> oCons;

		try {
			cls = Class.forName(UrunAdi);
		}
		catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			cls = null;
		}

		Class<?>[] params = new Class[1];
		// getConstructor finds only a public constructor whose single parameter is exactly Oyun.
		params[0] = Oyun.class;

		try {
			oCons = cls.getConstructor(params);
		}
		catch (NoSuchMethodException e1) {
			e1.printStackTrace();
			oCons = null;
		}
		catch (SecurityException e1) {
			e1.printStackTrace();
			oCons = null;
		}

		Object[] obj = new Object[1]; // build the arguments
		obj[0] = Oyun;

		try {
			// Errors thrown while constructing are printed, and the method then returns null, so
			// the callers' casts also yield null.
			Urun = oCons.newInstance(obj);
		}
		catch (InstantiationException e) {
			e.printStackTrace();
		}
		catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return Urun;
	} // getUrun
} // Fabrika
