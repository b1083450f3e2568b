/*
 * Stand-in: the desktop has none of the phone's ad, consent and analytics services. This handler
 * logs screen names, the privacy form and the interstitial, shows no banner, and decides with
 * ConsentHelper on the IABTCF_* values found in the game's Preferences, where a consent platform
 * would store them.
 */
package com.tordelin.batakci.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.tordelin.batakci.IActivityRequestHandler;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.ConsentHelper;

public class DesktopRequestHandler implements IActivityRequestHandler
{
	public static final String LOG = "Batakci";
	public static final String FACEBOOK_SAYFA = "https://www.facebook.com/batakci";

	private Preferences izinler()
	{
		return Gdx.app.getPreferences(Ayar.AYAR_AD);
	}

	@Override
	public void sendScreenName(String ekranAd)
	{
		Gdx.app.log(LOG, "Ekran: " + ekranAd);
	}

	@Override
	public Float getAdHeight()
	{
		return null;
	}

	@Override
	public boolean isConsentInfoUpdated()
	{
		return true;
	}

	@Override
	public boolean isPrivacyOptionsRequired()
	{
		return ConsentHelper.isGDPR(izinler().getInteger(ConsentHelper.PREF_gdprApplies, 0));
	}

	@Override
	public void showPrivacyOptionsForm(boolean otomatik)
	{
		Gdx.app.log(LOG, "Gizlilik formu" + (otomatik ? " (gunluk)" : ""));
	}

	@Override
	public void showInterstitial()
	{
		Preferences p = izinler();
		if (ConsentHelper.canShowAds(p.getString(ConsentHelper.PREF_purposeConsents, ""),
				p.getString(ConsentHelper.PREF_vendorConsents, ""),
				p.getString(ConsentHelper.PREF_vendorLegitimateInterests, ""),
				p.getString(ConsentHelper.PREF_purposeLegitimateInterests, "")))
		{
			Gdx.app.log(LOG, "Gecis reklami gosterildi");
		}
		else
		{
			Gdx.app.log(LOG, "Gecis reklami: izin yok");
		}
	}

	@Override
	public void fbAc()
	{
		Gdx.net.openURI(FACEBOOK_SAYFA);
	}
}
