package com.tordelin.batakci.araclar;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Base64Coder;

import java.io.Serializable;
import java.util.Date;

/**
 * Android ve iOS için görsel ve adres içeren duyuru.
 */
public class Duyuru implements Serializable
{

	public Date bitisTarihi;

	public String imageStrAndroid;
	public String urlAndroid;

	public String imageStrIOS;
	public String urlIOS;

	public Texture imageAndroid = null;
	public Texture imageIOS = null;

	/**
	 * Default constructor
	 */
	public Duyuru()
	{
	} // constructor

	/**
	 * @return the bitisTarihi
	 */
	public Date getBitisTarihi()
	{
		return bitisTarihi;
	}

	/**
	 * @return the imageAndroid
	 */
	public Texture getImageAndroid()
	{

		// Built on first call and cached. Later changes to imageStrAndroid are ignored. The string
		// must be Base64 of an image file that Pixmap can decode, and the call must run where a GL
		// context exists.
		if (imageAndroid == null)
		{
			byte[] tmp = Base64Coder.decode(imageStrAndroid);
			Pixmap pixmap = new Pixmap(tmp, 0, tmp.length);
			imageAndroid = new Texture(pixmap);
			pixmap.dispose();
		}

		return imageAndroid;
	} // getImageAndroid

	/**
	 * @return the imageIOS
	 */
	public Texture getImageIOS()
	{

		// Same lazy, cached build as the Android image, from imageStrIOS.
		if (imageIOS == null)
		{
			byte[] tmp = Base64Coder.decode(imageStrIOS);
			Pixmap pixmap = new Pixmap(tmp, 0, tmp.length);
			imageIOS = new Texture(pixmap);
			pixmap.dispose();
		}

		return imageIOS;
	} // getImageIOS

	/**
	 * @param value
	 *            the bitisTarihi to set
	 */
	public void setBitisTarihi(Date value)
	{
		bitisTarihi = value;
	}

	/**
	 * @return the imageStrAndroid
	 */
	public String getImageStrAndroid()
	{
		return imageStrAndroid;
	}

	/**
	 * @param imageStrAndroid
	 *            the imageStrAndroid to set
	 */
	public void setImageStrAndroid(String imageStrAndroid)
	{
		this.imageStrAndroid = imageStrAndroid;
	}

	/**
	 * @return the urlAndroid
	 */
	public String getUrlAndroid()
	{
		return urlAndroid;
	}

	/**
	 * @param urlAndroid
	 *            the urlAndroid to set
	 */
	public void setUrlAndroid(String urlAndroid)
	{
		this.urlAndroid = urlAndroid;
	}

	/**
	 * @return the imageStrIOS
	 */
	public String getImageStrIOS()
	{
		return imageStrIOS;
	}

	/**
	 * @param imageStrIOS
	 *            the imageStrIOS to set
	 */
	public void setImageStrIOS(String imageStrIOS)
	{
		this.imageStrIOS = imageStrIOS;
	}

	/**
	 * @return the urlIOS
	 */
	public String getUrlIOS()
	{
		return urlIOS;
	}

	/**
	 * @param urlIOS
	 *            the urlIOS to set
	 */
	public void setUrlIOS(String urlIOS)
	{
		this.urlIOS = urlIOS;
	}

} // Duyuru
