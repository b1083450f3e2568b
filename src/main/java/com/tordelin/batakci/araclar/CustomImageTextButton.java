/*
 * An Actor that draws an Image with a Label over it and stretches both to its own bounds on every
 * draw, so moving or resizing the actor moves both parts. Both parts must be set before the actor
 * is drawn, and the setters reapply centered alignment.
 */
package com.tordelin.batakci.araclar;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class CustomImageTextButton extends Actor {
    private Image imaj;
    private Label label;

    public CustomImageTextButton() {

    }

    public CustomImageTextButton(Image imaj) {
        this.imaj = imaj;
    }

    public CustomImageTextButton(Label label) {
        this.label = label;
    }

    public CustomImageTextButton(Image imaj, Label label) {
        this.imaj = imaj;
        this.label = label;
    }

    public CustomImageTextButton(Image imaj, String etiket) {
        this.imaj = imaj;
        // The label's style comes from the shared skin, and its text is centered.
        this.label = new Label(etiket, Kaynak.getSkin());
        setLabelDefaultProperties();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // update runs first so both parts use this frame's bounds; the label is drawn after the
        // image so the text appears above it.
        update();
        imaj.draw(batch, parentAlpha);
        label.draw(batch, parentAlpha);
    }

    private void update() {
        imaj.setBounds(getX(), getY(), getWidth(), getHeight());
        label.setBounds(getX(), getY(), getWidth(), getHeight());
    }

    public void setImageDefaultProperties() {
        imaj.setAlign(Align.center);
    }

    public void setLabelDefaultProperties() {
        this.label.setAlignment(Align.center);
    }

    public Image getImaj() {
        return imaj;
    }

    /**
     * Replacing the image re-centers it; the constructors that take an Image do not apply this
     * alignment.
     */
    public void setImaj(Image imaj) {
        this.imaj = imaj;
        setImageDefaultProperties();
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
        setLabelDefaultProperties();
    }
}
