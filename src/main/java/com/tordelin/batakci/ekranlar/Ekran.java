/*
 * Base class for the game's screens. The constructor builds a Stage on a stretched viewport that
 * is taller by the top and bottom ad strips, adds a background chosen by the concrete class name,
 * an optional back image and an ad-strip backdrop, then sends all input to that stage. The simple
 * class name is kept in the static ekranAd, and geriTusu reads it to decide what the back key
 * does: exit the app, swap screens, or open a quit-confirmation dialog on OyunEkrani. Each frame,
 * render re-centres the camera using cameraYOffset and keeps the ad images in front. show runs a
 * consent check.
 */
package com.tordelin.batakci.ekranlar;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.tordelin.batakci.Batakci;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.CustomDialog;
import com.tordelin.batakci.araclar.Kaynak;

import java.util.Date;

public abstract class Ekran implements Screen {
	/**
	 * Static, so it holds the class name of the most recently constructed screen, not necessarily
	 * this one; geriTusu and initConsentCheck both read it.
	 */
	public static String ekranAd = "";
	/**
	 * True while the quit dialog is open; it blocks a second dialog or a direct exit on repeated
	 * back presses.
	 */
	boolean kontrol = false;
	protected Stage stage = null;
	public Image geriButon = null;
    protected Image adViewBg = null;
    protected Image adViewBgText = null;
    private Viewport viewport;
    /**
     * Vertical camera shift in world units, set by calculateCameraOffset and applied in render.
     */
    private float cameraYOffset;
    private Batakci AnaOyun;
	
	public Ekran(Batakci batakci){
		super();
		
		AnaOyun = batakci;

        // The concrete subclass name drives the background, the back image position, the
        // screen-name report and the back-key behaviour.
        String firebaseEkran = this.getClass().getSimpleName();
		setEkranAd(firebaseEkran);

        if(!firebaseEkran.equalsIgnoreCase("OyunEkrani")){
            getAnaOyun().myRequestHandler.sendScreenName(firebaseEkran);
        }

        // 480x800 dunya; ust ve alt bosluklar varsa viewport yuksekligine eklenir
        OrthographicCamera camera = new OrthographicCamera(Ayar.GENISLIK,Ayar.YUKSEKLIK);
        camera.setToOrtho(false);
        float reklamYukseklik = 0;

        // A topOffset of -1 means no offsets are known; otherwise the world grows by both strips,
        // e.g. offsets 100 and 60 add 160.
        if(Batakci.topOffset != -1){
            reklamYukseklik = Batakci.topOffset + Batakci.bottomOffset;
        }

        calculateCameraOffset();
        viewport = new ScalingViewport(Scaling.stretch, Ayar.GENISLIK, Ayar.YUKSEKLIK + reklamYukseklik, camera);
        stage = new Stage(viewport) {
			@Override
			public boolean keyDown(int keyCode) {
				// The back key runs geriTusu and returns false, so the stage reports the key as
				// unhandled.
				if (keyCode == Input.Keys.BACK) {
					geriTusu();
					return false;
				}
				
				return super.keyDown(keyCode);
			}
		};
		
		geriButon = null;
		geriButon = new Image(Kaynak.getGeriButon());
		geriButon.setName("geriButon");
		geriButon.addListener(new InputListener(){
			// Returning true from touchDown is what makes the stage deliver the matching touchUp;
			// the dialog listeners below rely on the same rule.
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// Only a release still inside the image's bounds counts, so dragging off the image
				// cancels the press.
				if(x >= 0 && x <= event.getListenerActor().getWidth()){
					if(y >= 0 && y <= event.getListenerActor().getHeight()){
						geriTusu();
					}
				}
			}});
		
		geriButon.setWidth(70);
		geriButon.setHeight(50);
		
		Image arkaplan;

		// The game screen gets its own background and a back image inset 40 units from the
		// top-left corner; the other screens use 10.
		if(firebaseEkran.equals("OyunEkrani")){
			arkaplan = new Image(Kaynak.oyunbg);
            geriButon.setX(40f);
            geriButon.setY(Ayar.YUKSEKLIK - geriButon.getHeight() - 40f);
		}else if(firebaseEkran.equals("AyarEkrani")){
            arkaplan = new Image(Kaynak.bg2);
            geriButon.setX(10f);
            geriButon.setY(Ayar.YUKSEKLIK - geriButon.getHeight() - 10f);
        }else{
            arkaplan = new Image(Kaynak.bg);
            geriButon.setX(10f);
            geriButon.setY(Ayar.YUKSEKLIK - geriButon.getHeight() - 10f);
        }

        // Added first, so every later actor is drawn above the background.
        arkaplan.setName("arkaplan");
        stage.addActor(arkaplan);
		// The back image is added only off the main menu, and only on iOS and desktop.
		if(!ekranAd.equals("AnaMenu")){
		
		if (Gdx.app.getType().equals(Application.ApplicationType.iOS) || Gdx.app.getType().equals(Application.ApplicationType.Desktop)){
			stage.addActor(geriButon);
		}
		}

        // initAdViewBg returns null when the backdrop already exists, which also skips the text
        // image.
        this.initAdViewBGText(this.initAdViewBg());

		// Catching the back key stops the system from handling it, so the stage's keyDown receives
		// it.
		Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
	}

    /**
     * Shifts the camera by half the difference between the strips. Top 100 and bottom 60 give 20;
     * top 60 and bottom 100 give -20. A bottomOffset of -1 leaves 0.
     */
    protected void calculateCameraOffset(){
        cameraYOffset = 0;
        if(Batakci.bottomOffset != -1){
            cameraYOffset = Math.abs(Batakci.topOffset - Batakci.bottomOffset) / 2;
            if(Batakci.bottomOffset > Batakci.topOffset){
               cameraYOffset = cameraYOffset * -1;
            }
        }
    }

    /**
     * Converts the ad's pixel height to world units and places a 210-tall backdrop whose top edge
     * sits 12 units above that height. A 1600-pixel screen with a 200-pixel ad gives y = YUKSEKLIK
     * / 8, which is 100 in an 800-high world, and a backdrop y of -98. Returns that y, or null if
     * the backdrop already existed.
     */
    protected Float initAdViewBg(){

        Float y = null;

        if(adViewBg == null){

            // The default ad height is 90 scaled by screen density; the handler's value replaces
            // it when the handler reports one.
            float height = 90 * Gdx.graphics.getDensity();

            if(getAnaOyun().myRequestHandler.getAdHeight() != null){
                height = getAnaOyun().myRequestHandler.getAdHeight();
            }

            adViewBg = new Image(Kaynak.adViewBg);
            adViewBg.setWidth(Ayar.GENISLIK);
            adViewBg.setHeight(210);
            adViewBg.setX(0);
            y = Ayar.YUKSEKLIK / (Gdx.graphics.getHeight() / height);
            adViewBg.setY(-(200 - y) + 2);
            getStage().addActor(adViewBg);
        }

        return y;
    }

    /**
     * Centres the 30-unit text image in the strip below y: y = 100 gives (100 - 30) / 2 = 35. Does
     * nothing when y is null or the image already exists.
     */
    protected void initAdViewBGText(Float y){

        if(y != null){

            if(adViewBgText == null){

                adViewBgText = new Image(Kaynak.adViewBgText);
                adViewBgText.setWidth(Ayar.GENISLIK);
                adViewBgText.setHeight(30);
                adViewBgText.setX(0);
                y = (y - adViewBgText.getHeight()) / 2;
                adViewBgText.setY(y);
                getStage().addActor(adViewBgText);
            }
        }
    }

	protected void setEkranAd(String ad){
		ekranAd = ad;
	}
	
	/**
	 * Acts on the static ekranAd; screen names not listed here do nothing.
	 */
	protected void geriTusu(){
		if(ekranAd.equals("AnaMenu") || ekranAd.equals("BaslangicEkrani")){
			Gdx.app.exit();
		}else if(ekranAd.equals("AyarEkrani") || ekranAd.equals("OyunMenu")){
			this.dispose();
			getAnaOyun().setScreen(new AnaMenu(getAnaOyun()));
		}else if(ekranAd.equals("OyunEkrani")){
			
			OyunEkrani ekran = (OyunEkrani) this;
			
			// When disposeYBEkran returns true, nothing more happens on this press.
			boolean yeniBas = ekran.disposeYBEkran();
			
			// With cikarkenSor set, the player confirms in a dialog; without it, the game screen
			// goes straight to OyunMenu. kontrol blocks both paths while a dialog is already
			// shown.
			if(Ayar.cikarkenSor && yeniBas == false && kontrol == false){
				cikisOnayDialog();
			}else if(Ayar.cikarkenSor == false && yeniBas == false && kontrol == false){
                // Restores the default 10-unit corner placement before the screen is disposed.
                geriButonOrjinalKoordinat();
				ekran.dispose();
				getAnaOyun().setScreen(new OyunMenu(getAnaOyun()));
			}
		}
	}

    private void geriButonOrjinalKoordinat(){
        geriButon.setX(10);
        geriButon.setY(Ayar.YUKSEKLIK - geriButon.getHeight() - 10f);
    }

	/**
	 * Builds a three-row dialog: a title with an X close label, the question spanning two columns,
	 * then the Evet and Hayır buttons. Evet disposes the game screen and opens OyunMenu. X and
	 * Hayır both go through cikisDialogHayir, which clears kontrol so a later back press can
	 * reopen the dialog.
	 */
	private void cikisOnayDialog(){
		
		kontrol = true;
		final OyunEkrani oyunEkrani = (OyunEkrani) this;

        Skin skin = Kaynak.getSkin();
        final CustomDialog dialog = new CustomDialog(skin);
		dialog.setSkin(skin);
		dialog.setBackground("default-window");
        dialog.pad(10);
        dialog.padTop(-5);
        dialog.top();

		final int hucreYukseklik = 50;
		dialog.row().height(hucreYukseklik).fillX().top();
		final Label labelBaslik =  new Label("Eli Bitir",skin);
		labelBaslik.setAlignment(Align.left);
		dialog.add(labelBaslik).padLeft(5);
		
		
		final Label iptalButon =  new Label("X",skin);
		iptalButon.setAlignment(Align.right);
		iptalButon.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if(x >= 0 && x <= event.getListenerActor().getWidth()){
					if(y >= 0 && y <= event.getListenerActor().getHeight()){
						cikisDialogHayir(dialog);
					}
				}
			}});
		dialog.add(iptalButon).padRight(5);
		
		dialog.row().colspan(2).height(hucreYukseklik).fillX();
		final Label label =  new Label("Oyundan \u00e7\u0131kmak istedi\u011finize emin misiniz?",skin,"default-18-siyah");
		label.setAlignment(Align.center);
        dialog.add(label).fillX();
		dialog.row().height(hucreYukseklik).fillX();
		
		//evet button

		final TextButton evetButon = new TextButton("Evet",skin);

		evetButon.addListener(
			new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
	
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					if(x >= 0 && x <= event.getListenerActor().getWidth()){
						if(y >= 0 && y <= event.getListenerActor().getHeight()){
							dialog.clear();
							dialog.remove();
							oyunEkrani.dispose();
                            getAnaOyun().setScreen(new OyunMenu(getAnaOyun()));
						}
					}
				}
			}
		);
        dialog.add(evetButon).fill().padRight(10);

		//hayir button

		final TextButton hayirButon = new TextButton("Hay\u0131r",skin);

		hayirButon.addListener(
			new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
	
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {
					if(x >= 0 && x <= event.getListenerActor().getWidth()){
						if(y >= 0 && y <= event.getListenerActor().getHeight()){
							cikisDialogHayir(dialog);
						}
					}
				}
			}
		);
        dialog.add(hayirButon).fill().padLeft(10);
        dialog.pack();
		// Centred on the camera's view and rounded to whole units.
		dialog.setPosition(Math.round((stage.getWidth() - dialog.getWidth()) / 2), Math.round(stage.getCamera().position.y - dialog.getHeight() / 2));
		dialog.setBounds(dialog.getX(), dialog.getY(), dialog.getWidth(), dialog.getHeight());
		dialog.setZIndex(10000);
		// Added last, so it sits above the existing actors, although render still pulls the ad
		// images above it.
		stage.addActor(dialog);
	}
	
	/**
	 * Clearing kontrol lets the next back press act again.
	 */
	private void cikisDialogHayir(CustomDialog dialog){
		kontrol = false;
		dialog.clear();
		dialog.remove();
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Kamera 480x800 dunyanin ortasina, reklam boslugu farki kadar kaydirilarak konur
        stage.getCamera().position.set(240, 400 + cameraYOffset, 0);
		stage.getCamera().update();
		stage.act(delta);
		stage.draw();

        // toFront runs after draw, so the new order shows from the next frame. The ad images stay
        // above anything added later, dialogs included.
        if(adViewBg != null){
            adViewBg.toFront();
        }
        if(adViewBgText != null){
            adViewBgText.toFront();
        }
	}

	@Override
	public void resize(int width, int height) {
		// centerCamera is true here, but render overwrites the camera position every frame anyway.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void dispose() {
		stage.clear();
		stage.dispose();
	}

	@Override
	public void hide() {
		 
	}

	@Override
	public void pause() {
		 
	}

	@Override
	public void resume() {
		 
	}


	@Override
	public void show() {
		initConsentCheck();
	}

    /**
     * Off the game screen, once consent info is updated, this shows the privacy form when more
     * than getConsentDelay milliseconds have passed since lastConsentCheck. With last 1000, delay
     * 500 and now 1600, 1100 > 1000, so it calls setLastConsentConfirmation and shows the form.
     */
    private void initConsentCheck() {

        if (!ekranAd.equals("OyunEkrani")) {
            if (getAnaOyun().myRequestHandler.isConsentInfoUpdated()) {
                if (new Date().getTime() - Ayar.getConsentDelay() > Ayar.lastConsentCheck) {
                    Ayar.setLastConsentConfirmation();
                    getAnaOyun().myRequestHandler.showPrivacyOptionsForm(true);
                }
            }
        }
    }

    public Batakci getAnaOyun() {
		return AnaOyun;
	}
	
	public Stage getStage(){
		return stage;
	}

}
