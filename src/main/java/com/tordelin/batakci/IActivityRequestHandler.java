package com.tordelin.batakci;

/**
 * Platformun reklam, izin ve analiz servislerine ekranlarin yaptigi cagrilar.
 */
public interface IActivityRequestHandler
{
	void sendScreenName(String ekranAd);

	/**
	 * @return reklam bandinin piksel yuksekligi, bant yoksa null
	 */
	Float getAdHeight();

	boolean isConsentInfoUpdated();

	boolean isPrivacyOptionsRequired();

	void showPrivacyOptionsForm(boolean otomatik);

	void showInterstitial();

	void fbAc();
}
