/*
 * Builds the main menu screen: a centred column of buttons that open the game menu or the settings
 * screen, plus a privacy-options button when the request handler asks for one and an icon button
 * on platforms other than iOS. Each time the screen is shown it tries to add a notice image above
 * the buttons. If Ayar.duyuru is not set yet, it fetches notice JSON over HTTP once. On the render
 * thread it stores the result through Ayar and calls initDuyuru again on whichever main menu is
 * current, which places the image and, when a link exists, opens that link on tap.
 */
package com.tordelin.batakci.ekranlar;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.tordelin.batakci.Batakci;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Duyuru;
import com.tordelin.batakci.araclar.Kaynak;

public class AnaMenu extends Ekran
{
    private final float butonH = 100;
    private final float butonW = 300;
    private final float padding = 10;
    /**
     * Stage y of the button table's top edge, set in the constructor; initDuyuru uses it to place
     * the notice in the gap above the table.
     */
    private float tableTop;
        
    private Image duyuruImage = null;
    /**
     * Static, so every AnaMenu instance shares it; this class only ever sets it to true, so at
     * most one notice request is sent however often a main menu is shown, even when that request
     * fails.
     */
    private static boolean duyuruIstek = false;


    public AnaMenu(Batakci batakci)
    {
        super(batakci);

        // Decides below whether the icon row is added; on iOS there is no icon row.
        final boolean ios = Gdx.app.getType().equals(Application.ApplicationType.iOS);

        Table table = new Table(Kaynak.getSkin());

        // Each button row gets a fixed 300 by 100 cell with 10 padding, and fill() on add
        // stretches the button to that cell.
        table.row().height(butonH).width(butonW).pad(padding);
        TextButton oyna = new TextButton("Oyna", Kaynak.getSkin());
        oyna.addListener(new InputListener()
        {
            // Returning true claims the touch, which is what makes scene2d deliver the matching
            // touchUp to this listener.
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button)
            {
                    return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {                
                // x and y are local to the button, so this test passes only when the finger is
                // lifted over the button; dragging off before release cancels the action, and the
                // other rows below follow the same pattern.
                if (x>=0 && x <= event.getListenerActor().getWidth()
                && y>=0 && y <= event.getListenerActor().getHeight()) {
                    getAnaOyun().setScreen(new OyunMenu(getAnaOyun()));
                }
            }
        });
        table.add(oyna).fill();

        table.row().height(butonH).width(butonW).pad(padding);
        final TextButton ayarlar = new TextButton("Ayarlar", Kaynak.getSkin());
        ayarlar.addListener(new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button)
            {
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button)
            {                
                if (x>=0 && x <= event.getListenerActor().getWidth()
                && y>=0 && y <= event.getListenerActor().getHeight()) {
                    getAnaOyun().setScreen(new AyarEkrani(getAnaOyun()));
                }
            }
        });
        table.add(ayarlar).fill();

        // The privacy row exists only when the request handler reports that privacy options are
        // required; its padding of 20 sets it further apart than the two main buttons.
        if (getAnaOyun().myRequestHandler.isPrivacyOptionsRequired()) {
            table.row().height(butonH).width(butonW).pad(20);
            final TextButton reklamAyar = new TextButton("Reklam Ayar", Kaynak.getSkin());
    
            reklamAyar.addListener(new InputListener()
            {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button)
                {
                    return true;
                }
    
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                {                
                    if (x>=0 && x <= event.getListenerActor().getWidth()
                    && y>=0 && y <= event.getListenerActor().getHeight()) {
                        getAnaOyun().myRequestHandler.showPrivacyOptionsForm(false);
                    }
                }
            });
            table.add(reklamAyar).fill();
        }

        if (!ios) {
            table.row().height(butonH).width(butonW).pad(10);
            Image fbicon = new Image(Kaynak.FBICON);
            fbicon.addListener(new InputListener()
            {
                @Override
                public boolean touchDown(InputEvent event, float x, float y,
                                         int pointer, int button)
                {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                {                
                    if (x>=0 && x <= event.getListenerActor().getWidth()
                    && y>=0 && y <= event.getListenerActor().getHeight()) {
                        getAnaOyun().myRequestHandler.fbAc();
                    }
                }
            });
            // The icon cell overrides the row's 300 by 100 size with 103 by 50.
            table.add(fbicon).width(103).height(50);
        }

        // Preferred size is read only after every row is added, so it covers the optional rows
        // too. The table is centred on x 240 and y 400; for example a preferred height of 240
        // gives padTop 280, so the table spans y 280 to 520 and tableTop is 520.
        float th = table.getPrefHeight();
        float tw = table.getPrefWidth();
        float padTop = 400 - th / 2;
        table.setBounds(240 - tw / 2, padTop, tw, th);
        
        this.tableTop = th + padTop;

        this.stage.addActor(table);

    }

    @Override
    public void show()
    {
        super.show();
        
        initDuyuru();

    }

    private void initDuyuru() {
        // Runs only while this exact class is the current screen; the network callback also comes
        // through here, so a notice arriving after the player left the menu adds nothing, and a
        // subclass screen is skipped too.
        if (!AnaMenu.class.equals(this.getAnaOyun().getScreen().getClass())) return;

        Duyuru duyuru = Ayar.duyuru;
        
        if (duyuru == null) {
            // With no notice yet, a fetch starts unless one has already been sent; the callback
            // re-enters this method once the JSON is parsed.
            if (!duyuruIstek) 
                getDuyuru();
        } else {
            final boolean ios = Gdx.app.getType().equals(Application.ApplicationType.iOS);
            // Image and link are chosen per platform: iOS uses the iOS pair, every other platform
            // the Android pair.
            Texture texture =  ios ? duyuru.getImageIOS(): duyuru.getImageAndroid();
            
            duyuruImage = new Image(texture);

            float th = duyuruImage.getPrefHeight();
            float tw = duyuruImage.getPrefWidth();

            // Tablonun üstünde kalan boşluğun ortasına yerleştir
            float spaceLen = Ayar.YUKSEKLIK - tableTop;
            float spaceTop = tableTop;
            // Worked example: if Ayar.YUKSEKLIK were 800 and tableTop 520, the gap is 280 and its
            // centre 660, so a 100-high image gets y 610 and spans 610 to 710.
            float spaceCenter = spaceTop + spaceLen / 2;
            float duyuruY = spaceCenter - th / 2;

            // Horizontally the image is centred on x 240, the same axis as the button table.
            duyuruImage.setBounds(240 - tw / 2, duyuruY, tw, th);

            
            final String duyuruUrl = ios ? duyuru.getUrlIOS(): duyuru.getUrlAndroid();     
            
            // Without a usable link the image is added with no listener, so taps on it do nothing.
            if (duyuruUrl != null && !duyuruUrl.isEmpty()) {
                duyuruImage.addListener(new InputListener()
                {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y,
                                             int pointer, int button)
                    {
                        return true;
                    }
                    
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button)
                    {                
                        // Unlike the buttons, this opens the link on any release of a touch that
                        // began on the image, with no bounds test.
                        Gdx.net.openURI(duyuruUrl);
                    }
                });
            }
            // The image goes straight onto the stage rather than into the table, so the table's
            // layout stays as it is.
            this.stage.addActor(duyuruImage);            
        }
    }

    private void getDuyuru() {
        
        // Set before sending, so a second show() before the reply arrives does not start another
        // request.
        duyuruIstek = true;

        final Net.HttpRequest httpRequest = new Net.HttpRequest("GET");

        // A batakci.duyuru system property replaces the default address.
        httpRequest.setUrl(System.getProperty("batakci.duyuru", "https://www.duyuru-sunucu.example/batakciduyuru.json"));
		httpRequest.setHeader("Content-Type", "application/json; charset=UTF-8");
		httpRequest.setHeader("Accept", "application/json");

		try {
            Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
                @Override
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    // The body is read here in the network callback, which libGDX runs off the
                    // render thread; only the resulting string is passed on.
                    final String jsonString = httpResponse.getResultAsString();
					
                    // postRunnable moves parsing, saving and the stage changes onto the render
                    // thread, where scene2d actors may be changed.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            Ayar.duyuruToObje(jsonString);
                            Ayar.kaydetDuyuru();

                            // Re-entering initDuyuru here cannot loop. If Ayar.duyuru is still
                            // null after parsing, duyuruIstek is already true, so no new request
                            // is made. The menu on screen may be a newer one than this.
                            if (getAnaOyun().getScreen() instanceof AnaMenu) ((AnaMenu) getAnaOyun().getScreen()).initDuyuru();
                        }
                    });
                }
    
                // Failure or cancellation leaves Ayar.duyuru unset and duyuruIstek true, so no
                // notice appears and none is requested again.
                @Override
                public void failed(Throwable t) {
                }
    
                @Override
                public void cancelled() {
                }
            });
		} catch (Exception e) {
		}
    }

}
