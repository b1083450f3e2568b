/*
 * Starts the game on the desktop through the LWJGL3 backend, in a window sized from Ayar.GENISLIK
 * and Ayar.YUKSEKLIK, with DesktopRequestHandler answering every platform call the game's screens
 * make.
 */
package com.tordelin.batakci.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.tordelin.batakci.Batakci;
import com.tordelin.batakci.araclar.Ayar;

/**
 * Masaustu baslaticisi: 480x800 pencerede oyunu acar.
 */
public class DesktopLauncher
{
	public static void main(String[] arg)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Batakci");
		config.setWindowedMode(Ayar.GENISLIK, Ayar.YUKSEKLIK);
		new Lwjgl3Application(new Batakci(new DesktopRequestHandler()), config);
	} // main

} // DesktopLauncher
