/*
 * A Table that behaves like a modal window: it stays on top, keeps itself inside the stage and,
 * while modal, absorbs touches, scrolls and keys both on and off its area. hit returns the dialog
 * itself for misses, which lets its touch listener see taps outside the bounds. When the dialog is
 * named "YazBozEkrani", such a tap disposes the screen given to setEkran. Its appearance comes
 * from the nested WindowStyle, loaded from a Skin or passed in directly.
 */
package com.tordelin.batakci.araclar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.tordelin.batakci.ekranlar.YazBozEkrani;

public class CustomDialog extends Table {

    /**
     * Scratch vectors shared by all instances and overwritten on each drawBackground call.
     */
    private static final Vector2 tmpPosition = new Vector2();
    private static final Vector2 tmpSize = new Vector2();
    boolean dragging;
    private WindowStyle style;
    private String ad = null;
    private YazBozEkrani ekran = null;
    /**
     * Both default to true; the modal flag decides whether listener events are consumed and
     * whether misses land on the dialog.
     */
    boolean isMovable = true, isModal = true;
    final Vector2 dragOffset = new Vector2();
    boolean keepWithinStage = true;

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setEkran(YazBozEkrani yazBozEkrani) {
        this.ekran = yazBozEkrani;
    }

    public CustomDialog(Skin skin) {
        // The skin must hold an entry of this nested CustomDialog.WindowStyle class, not the
        // scene2d Window style.
        this(skin.get(WindowStyle.class));
        setSkin(skin);
    }

    public CustomDialog(Skin skin, String styleName) {
        this(skin.get(styleName, WindowStyle.class));
        setSkin(skin);
    }


    public CustomDialog(WindowStyle style) {
        this.setTouchable(Touchable.enabled);
        this.setClip(true);
        this.setStyle(style);
        this.setWidth(150.0F);
        this.setHeight(150.0F);
        // The capture phase runs before children handle the touch; returning false brings the
        // dialog to the front without consuming the event.
        this.addCaptureListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                CustomDialog.this.toFront();
                return false;
            }
        });
        this.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (ad != null) {
                    if (ad.equals("YazBozEkrani")) {
                        // Local coordinates outside 0..width or 0..height mean the tap landed off
                        // the dialog, and it only arrives here because hit returns this dialog for
                        // modal misses; ekran must have been set whenever this name is used.
                        if (x < 0 || y < 0 || getWidth() - x < 0 || getHeight() - y < 0) {
                            ekran.dispose();
                        }
                    }
                }
                if (button == 0) {
                    // A drag starts only for the primary button inside the top padding band: for a
                    // dialog 150 high with padTop 20, y must be at least 130 and below 150.
                    CustomDialog.this.dragging = CustomDialog.this.isMovable && getHeight() - y <= getPadTop() && (y < CustomDialog.this.getHeight() && x > 0 && x < CustomDialog.this.getWidth());
                    CustomDialog.this.dragOffset.set(x, y);
                }

                // Returning true keeps the rest of this touch with the dialog and stops it from
                // reaching anything else.
                return CustomDialog.this.dragging || CustomDialog.this.isModal;
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {
            }

            // While modal, these handlers return true so mouse, scroll and key events stop here.
            public boolean mouseMoved(InputEvent event, float x, float y) {
                return CustomDialog.this.isModal;
            }

            public boolean scrolled(InputEvent event, float x, float y, int amount) {
                return CustomDialog.this.isModal;
            }

            public boolean keyDown(InputEvent event, int keycode) {
                return CustomDialog.this.isModal;
            }

            public boolean keyUp(InputEvent event, int keycode) {
                return CustomDialog.this.isModal;
            }

            public boolean keyTyped(InputEvent event, char character) {
                return CustomDialog.this.isModal;
            }
        });
    }

    public void setStyle(WindowStyle style) {
        // Null is rejected; otherwise the background is applied and the layout is invalidated,
        // because a background drawable can change the table's padding.
        if(style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        } else {
            this.style = style;
            this.setBackground(style.background);
            this.invalidateHierarchy();
        }
    }

    public WindowStyle getStyle() {
        return this.style;
    }

    public void draw(Batch batch, float parentAlpha) {
        Stage stage = this.getStage();
        // Clamping applies only when the dialog is a direct child of the stage root, since only
        // then are its coordinates stage coordinates; the dialog must already be on a stage when
        // drawn.
        if(this.keepWithinStage && this.getParent() == stage.getRoot()) {
            float parentWidth = stage.getWidth();
            float parentHeight = stage.getHeight();
            if(this.getX() < 0.0F) {
                this.setX(0.0F);
            }

            // Example: with a stage 480 wide, a dialog 150 wide at x 400 has its right edge at
            // 550, so x becomes 330.
            if(this.getRight() > parentWidth) {
                this.setX(parentWidth - this.getWidth());
            }

            if(this.getY() < 0.0F) {
                this.setY(0.0F);
            }

            if(this.getTop() > parentHeight) {
                this.setY(parentHeight - this.getHeight());
            }
        }

        super.draw(batch, parentAlpha);
        // The dialog is brought to the front on every frame so that actors added later cannot
        // cover it.
        this.toFront();
    }

    protected void drawBackground(Batch batch, float parentAlpha, float x, float y) {
        // The optional stageBackground is positioned from the stage origin mapped into local
        // coordinates, so it extends over the area around the dialog as well.
        if(this.style.stageBackground != null) {
            Color color = this.getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
            Stage stage = this.getStage();
            CustomDialog.tmpPosition.set(0.0F, 0.0F);
            this.stageToLocalCoordinates(CustomDialog.tmpPosition);
            CustomDialog.tmpSize.set(stage.getWidth(), stage.getHeight());
            this.stageToLocalCoordinates(CustomDialog.tmpSize);
            this.style.stageBackground.draw(batch, x + CustomDialog.tmpPosition.x, y + CustomDialog.tmpPosition.y, x + CustomDialog.tmpSize.x, y + CustomDialog.tmpSize.y);
        }

        super.drawBackground(batch, parentAlpha, x, y);
        this.toFront();
    }

    public Actor hit(float x, float y, boolean touchable) {
        Actor hit = super.hit(x, y, touchable);
        // When no child is hit, a modal dialog claims the hit if touchability is ignored or the
        // dialog is touchable, which blocks actors beneath it.
        if(hit == null && this.isModal && (!touchable || this.getTouchable() == Touchable.enabled)) {
            return this;
        } else {
            return hit;
        }
    }

    public void setMovable(boolean isMovable) {
        this.isMovable = isMovable;
    }

    public void setModal(boolean isModal) {
        this.isModal = isModal;
    }

    public void setKeepWithinStage(boolean keepWithinStage) {
        this.keepWithinStage = keepWithinStage;
    }

    public boolean isDragging() {
        return this.dragging;
    }


    /**
     * Style fields for the dialog; the drawing code reads only background and stageBackground.
     */
    public static class WindowStyle {
        public BitmapFont titleFont;
        public Color titleFontColor;
        public Drawable background;
        public Drawable stageBackground;

        public WindowStyle() {
            this.titleFontColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
        }

        public WindowStyle(BitmapFont titleFont, Color titleFontColor, Drawable background) {
            this.titleFontColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
            this.background = background;
            this.titleFont = titleFont;
            this.titleFontColor.set(titleFontColor);
        }

        /**
         * Copies the background, the font and a new Color copy of the font color.
         */
        public WindowStyle(WindowStyle style) {
            this.titleFontColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
            this.background = style.background;
            this.titleFont = style.titleFont;
            this.titleFontColor = new Color(style.titleFontColor);
        }
    }

}
