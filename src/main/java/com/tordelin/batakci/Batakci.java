package com.tordelin.batakci;

import com.badlogic.gdx.Game;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Kaynak;
import com.tordelin.batakci.ekranlar.AnaMenu;

/**
 * Oyunun ana sinifi: ayarlari okur, kaynaklari yukler ve ana menuyu acar.
 */
public class Batakci extends Game
{
	/**
	 * Ekranin ust ve alt bosluklari; telefon baslaticisi verir, -1 bosluk yok demektir.
	 */
	public static int topOffset = -1;
	public static int bottomOffset = -1;

	public IActivityRequestHandler myRequestHandler;

	public Batakci(IActivityRequestHandler handler)
	{
		myRequestHandler = handler;
	}

	@Override
	public void create()
	{
		Ayar.getAyar();
		Kaynak.Yukle();
		setScreen(new AnaMenu(this));
	} // create

	@Override
	public void dispose()
	{
		super.dispose();
		Kaynak.dispose();
	} // dispose

} // Batakci
