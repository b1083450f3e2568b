/*
 * A scene2d button that shows a small and a big text side by side and tints the small one from its
 * button state. The constructors resolve a TextButtonStyle, build both labels from its font and
 * color and size the button to fit. setStyle keeps the labels in step with a new style, and draw
 * picks the color and then draws under its own rotation matrix.
 */
package com.tordelin.batakci.araclar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class CustomTextButton extends Button
{

	private TextButtonStyle style;
	private final Label label, labelBig;

	/**
	 * İki metinli buton
	 *
	 * @param text
	 * 			  	Küçük metin
	 * @param textBig
	 * 				Büyük metin
	 * @param skin
	 *            Stili içine alan skin
	 */
	public CustomTextButton(String text, String textBig, Skin skin)
	{
		this(text, textBig, skin.get(TextButtonStyle.class));
		setSkin(skin);
	}

	/**
	 * İki metinli buton
	 *
	 * @param text
	 * 			  	Küçük metin
	 * @param textBig
	 * 				Büyük metin
	 * @param skin
	 *            Stili içine alan skin
	 * @param stilAdi
	 *            style name
	 */
	public CustomTextButton(String text, String textBig, Skin skin, String stilAdi)
	{
		this(text, textBig, skin.get(stilAdi, TextButtonStyle.class));
		setSkin(skin);
	}

	/**
	 * İki metinli buton
	 *
	 * @param text
	 * 			  	Küçük metin
	 * @param textBig
	 * 				Büyük metin
	 * @param stil
	 *            style
	 */
	public CustomTextButton(String text, String textBig, TextButtonStyle stil)
	{
		super(stil);
		// Set again after super(stil), which can already have called the overriding setStyle while
		// both labels were still null; that is why setStyle checks label for null.
		style = stil;

		Table tablo = new Table();
		label = new Label(text, new Label.LabelStyle(stil.font, stil.fontColor));
		label.setAlignment(Align.center);

		labelBig = new Label(textBig, new Label.LabelStyle(stil.font, stil.fontColor));
		labelBig.setAlignment(Align.center);

		tablo.row();

		// label sits right-aligned and labelBig left-aligned in adjacent cells, so the two texts
		// meet in the middle of the row.
		tablo.add(label).right();
		tablo.add(labelBig).left();

		add(tablo).expand().fill();
		this.setWidth(getPrefWidth());
		this.setHeight(getPrefHeight());
		this.setTransform(true);
	}

	/**
	 * Sets the button's style, which must be a {@link TextButtonStyle}. The
	 * labels take the style's font and font color; the big label is drawn red.
	 */
	@Override
	public void setStyle(ButtonStyle stil)
	{
		// Only a TextButtonStyle carries the font and colors the labels need, so other styles are
		// rejected before the superclass sees them.
		if (!(stil instanceof TextButtonStyle)) throw new IllegalArgumentException("style must be a TextButtonStyle.");
		super.setStyle(stil);
		style = (TextButtonStyle) stil;
		if (label != null)
		{
			// label's style object is edited in place, and draw later writes into that same
			// object; labelBig gets a new style whose color is always red.
			Label.LabelStyle labelStyle = label.getStyle();
			labelStyle.font = style.font;
			labelStyle.fontColor = style.fontColor;
			label.setStyle(labelStyle);

			labelBig.setStyle(new Label.LabelStyle(style.font, Color.RED));
		}
	}

	@Override
	public TextButtonStyle getStyle()
	{
		return style;
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		Color fontColor;

		// Priority is disabled, pressed, checked (checked-over if also hovered), over, then plain.
		// A state counts only if its color is set, so a pressed button without downFontColor falls
		// through to the checked, over or plain color.
		if (isDisabled() && style.disabledFontColor != null) fontColor = style.disabledFontColor;
		else if (isPressed() && style.downFontColor != null) fontColor = style.downFontColor;
		else if (isChecked() && style.checkedFontColor != null)
			fontColor = (isOver() && style.checkedOverFontColor != null) ? style.checkedOverFontColor : style.checkedFontColor;
		else if (isOver() && style.overFontColor != null) fontColor = style.overFontColor;
		else fontColor = style.fontColor;
		if (fontColor != null)
		{
			label.getStyle().fontColor = fontColor;
			labelBig.getStyle().fontColor = Color.RED;
		}
		// temp starts as the identity, so the batch's earlier matrix is not combined in. It is
		// rotated by getRotation() degrees about the axis (x, y + height, 0) and stays the
		// identity at rotation 0.
		Matrix4 temp = new Matrix4();
		// Copied so the matrix restored after drawing is not the one setTransformMatrix
		// overwrites.
		Matrix4 oldTransform = batch.getTransformMatrix().cpy();
		temp.idt();
		temp.rotate(new Vector3(getX(), getY() + getHeight(), 0), getRotation());
		batch.setTransformMatrix(temp);
		super.draw(batch, parentAlpha);
		batch.setTransformMatrix(oldTransform);

	}

	public Label getLabel()
	{
		return label;
	}

	public void setText(String text, String textBig)
	{
		getLabel().setText(text);
		labelBig.setText(textBig);
	}

	public CharSequence getText()
	{
		return getLabel().getText();
	}

	public void setAlignment(int alignment)
	{
		getLabel().setAlignment(alignment);
		labelBig.setAlignment(alignment);
	}

	/** The style for a text button, see {@link CustomTextButton}.
	 * @see com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle
	 * @see CustomTextButton */
	public static class TextButtonStyle extends ButtonStyle
	{
		/** Optional. */
		public BitmapFont font;
		/** Optional. */
		public Color fontColor, downFontColor, overFontColor, checkedFontColor, checkedOverFontColor, disabledFontColor;

		public TextButtonStyle()
		{
		}

		public TextButtonStyle(Drawable up, Drawable down, Drawable checked)
		{
			super(up, down, checked);
		}

		/**
		 * Shares the font but gives each non-null color its own Color, so changing this copy's
		 * colors leaves the source style untouched.
		 */
		public TextButtonStyle(TextButtonStyle stil)
		{
			super(stil);
			this.font = stil.font;
			if (stil.fontColor != null) this.fontColor = new Color(stil.fontColor);
			if (stil.downFontColor != null) this.downFontColor = new Color(stil.downFontColor);
			if (stil.overFontColor != null) this.overFontColor = new Color(stil.overFontColor);
			if (stil.checkedFontColor != null) this.checkedFontColor = new Color(stil.checkedFontColor);
			if (stil.checkedOverFontColor != null) this.checkedOverFontColor = new Color(stil.checkedOverFontColor);
			if (stil.disabledFontColor != null) this.disabledFontColor = new Color(stil.disabledFontColor);
		}
	}

}
