/*
 * A card actor holding its suit index Tip and rank index Sira, drawn from its texture region
 * tinted by the actor color. It starts just off-screen and untouchable. YereAt plays it onto the
 * table and starts a throw action, and setKartAsEsli marks it to be shown small.
 */
package com.tordelin.batakci.araclar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.tordelin.batakci.aksiyonlar.KartAt;
import com.tordelin.batakci.oyuncular.OyuncuAbstract;

import java.util.Arrays;

public class Kart extends Actor
{
	public final int Tip, Sira;
	private TextureRegion textureKart;
	Rectangle bounds = new Rectangle();
	private boolean kartEsli; // Bu kartın eşli ise kart küçük basılacak.

	/**
	 * Constructor Metodu
	 * 
	 * @param textureKart
	 *            Kartın görselinin texture'u
	 * @param Tip
	 *            Kartın Tipi (Sinek, Kupa, Maça, Karo)
	 * @param Sira
	 *            Kartın Sırası (2,3, ... , Vale, Papaz, As)
	 */
	public Kart(TextureRegion textureKart, int Tip, int Sira)
	{
		this.textureKart = textureKart;
		this.Tip = Tip;
		this.Sira = Sira;

		setName(Integer.toString(Tip) + "-" + Integer.toString(Sira));
		setZIndex(Tip * 13 + Sira);
		setTouchable(Touchable.disabled);

		this.setWidth(Ayar.KARTGENISLIK);
		this.setHeight(Ayar.KARTYUKSEKLIK);
		this.setX(-this.getWidth()); // görünmemesi için
		this.setY(-this.getHeight());
		this.setScale(1);

		this.setOriginX(this.getWidth() / 2);
		// The pivot is a quarter of the height above the bottom; for example, a 100-high card
		// scales and rotates about y 25.
		this.setOriginY(this.getHeight() / 2 - this.getHeight() / 4);

		kartEsli = false;
	} // constructor

	@Override
	public void act(float delta)
	{
		super.act(delta);
	} // act

	/**
	 * bounds is refreshed only here, so call this after moving the card and before using
	 * getBounds, which returns the same shared Rectangle.
	 */
	public void updateBounds()
	{
		bounds.set(getX(), getY(), getWidth(), getHeight());

	} // updateBounds

	public Rectangle getBounds()
	{
		return bounds;
	} // getBounds

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		Color tmp = batch.getColor().cpy();
		batch.setColor(this.getColor());
		batch.draw(this.textureKart, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		batch.setColor(tmp);
	} // draw

	public void YereAt(OyuncuAbstract Oyuncu)
	{

		Integer[] Liste = { Oyuncu.getID(), this.Tip, this.Sira };
		Oyuncu.getOyun().Oyun.addYerdekiKartlar(Arrays.asList(Liste));
		// Each trick adds 100, so cards of a later trick stack above earlier ones, and within a
		// trick each turn adds one.
		this.setZIndex(Oyuncu.getOyun().Oyun.getDonmeSayisi() + ((Oyuncu.getOyun().Oyun.getOynananElSayisi() + 1) * 100));

		// Fans a trick's cards around zero: with 4 players, turns 0 to 3 give 22.5, 7.5, -7.5 and
		// -22.5 degrees.
		float Rot = (Oyuncu.getOyun().Oyun.getOYUNCUSAYISI() - 1) * 15 / 2.0f - (Oyuncu.getOyun().Oyun.getDonmeSayisi() ) * 15;

		KartAt AtmaAction = new KartAt(Rot,kartEsli);
		this.addAction(AtmaAction.getAction());

		// Only the flag is cleared, after KartAt has read it; the 0.5 scale set by setKartAsEsli
		// is left unchanged.
		if (kartEsli)
		{
			this.setKartAsNormal();
		}
	} // YereAt

	/**
	 * Eğer eşliyse
	 */
	public void setKartAsEsli()
	{
		setScale(0.5f);
		kartEsli = true;
	}

	/**
	 * Eğer eşli değilse
	 */
	public void setKartAsNormal()
	{
		kartEsli = false;
	}
} // Kart
