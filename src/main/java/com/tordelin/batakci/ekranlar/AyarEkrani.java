/*
 * Builds the settings screen as one top-aligned outer table whose rows each hold a small nested
 * table of a label and a control: four player-name fields, three choice lists, two number lists, a
 * speed slider, a volume checkbox with slider, and two more checkboxes. Every control's listener
 * writes its value straight into the static Ayar fields as it changes, and the back key then saves
 * them through Ayar.kaydetAyar. The volume checkbox and slider keep each other in step through
 * sesDeger and eskiSesDeger, and the labels beside the last two checkboxes toggle them when
 * clicked.
 */
package com.tordelin.batakci.ekranlar;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.tordelin.batakci.Batakci;
import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.araclar.Kaynak;

public class AyarEkrani extends Ekran
{
    /**
     * Volume remembered when the sound checkbox is cleared, so ticking it again can bring the
     * slider back to that level.
     */
    private float eskiSesDeger;
    
    private final float ekranPadTop = 40;
    private final float butonH = 30;
    private final float selectBoxH = 40;
    private final float butonW = 460;

    private final float comboW = 60;

    private final float padTop = 5;
    private final float padBottom = 10;
    private final float padLeft = 10;

    /**
     * Game count choices run from minOyunSayi to maxOyunSayi in steps of oyunSayiArtis: 1, 3, 5,
     * 7, 9 and 11.
     */
    private int minOyunSayi = 1;
    private int maxOyunSayi = 11;
    private int oyunSayiArtis = 2;
    /**
     * Working copy of the volume from 0 to 1, started from Ayar.sesSeviye and kept equal to it by
     * the volume handlers.
     */
    private float sesDeger;

    public AyarEkrani(final Batakci batakci)
    {
        super(batakci);

        final boolean ios = Gdx.app.getType().equals(Application.ApplicationType.iOS);
        final boolean android = Gdx.app.getType().equals(Application.ApplicationType.Android);

        sesDeger = Ayar.sesSeviye;

        // Maximum number of characters allowed in each player name field.
        int maxLen = 8;

        final Skin skin = Kaynak.getSkin();

        Table table = new Table(skin);
        
        // Rows stack from the top with a 40 gap above the first one; the final setBounds then
        // places the whole table against the top of the stage.
        table.top().padTop(ekranPadTop);
        
        // Oyuncu İsimleri başı ************************************************************************
        table.row().height(butonH).width(butonW).fill();
        Label oyuncuIsimLabel = new Label("Oyuncu \u0130simleri", skin, "default-18");
        oyuncuIsimLabel.setAlignment(Align.center);
        table.add(oyuncuIsimLabel);

        // One row per player, four in all; each field starts from Ayar.oyuncuAdlar, so that array
        // needs at least four entries.
        for (int i = 0; i < 4; i++) {
            table.row().height(butonH).width(butonW).padTop(padTop).padBottom(padBottom).fill();
            
            Table tableOyuncu = new Table(skin);
            tableOyuncu.setWidth(butonW);
            
            tableOyuncu.row().fillX();

            Label label = new Label("Oyuncu " + Integer.toString(i + 1), skin, "default-18");
            tableOyuncu.add(label).expand();

            TextField oyuncuText = new TextField(Ayar.oyuncuAdlar[i], skin, "default-18");
            // The name carries the player index after a dash, such as oyuncu-2; keyTyped splits on
            // the dash and parses the second part to find which slot to write.
            oyuncuText.setName("oyuncu" + "-" + Integer.toString(i));
            oyuncuText.setMaxLength(maxLen);
            
            oyuncuText.setTextFieldListener(new TextField.TextFieldListener() {

                @Override
                public void keyTyped(TextField textField, char c) {
                    // Enter only hides the on-screen keyboard and stores nothing; every other key
                    // copies the field's whole current text into the player's slot.
                    if (c == '\n') {
                        textField.getOnscreenKeyboard().show(false);
                    } else {
                        String name = textField.getName();

                        String[] names = name.split("-");
                        
                        oyuncuAdTyped(Integer.parseInt(names[1]), textField.getText());
                    }
                    
                }
                
            });

            tableOyuncu.add(oyuncuText).expand().right();
            
            table.add(tableOyuncu);     
        }

        // Oyuncu İsimleri sonu ************************************************************************

        // Koz Oynama kuralı başı ************************************************************************
        table.row().height(butonH).width(butonW).padTop(padTop).padBottom(padBottom).fillX();
        Table kozTable = new Table(skin);
        kozTable.setWidth(butonW);
        kozTable.row().fillX();            
        
        Label koz = new Label("Koz Oynama Kural\u0131", skin, "default-18");
        koz.setName("kozkural");
        kozTable.add(koz).expand();

        // Uses the stored koz rule as the list index when it is 0, 1 or 2, and leaves index 0 for
        // any other value; for example kozKural 2 selects the third entry and kozKural 7 the
        // first.
        int kozKuralItem = 0;
        for (int i = 0; i < 3; i++) {
            if (Ayar.kozKural == i)
                kozKuralItem = i;
        }

        SelectBox<String> kozSelect = new SelectBox<String>(skin, "default-18");
        kozSelect.setItems(Ayar.kozKuralString);
        kozSelect.setName("kozkuralselection");
        kozSelect.setHeight(butonH);

        kozSelect.setSelectedIndex(kozKuralItem);
        
        kozSelect.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                kozKuralChanged((SelectBox<String>) changeEvent.getListenerActor());
            }
        }); 

        kozTable.add(kozSelect);
        
        table.add(kozTable);     
        // Koz Oynama kuralı sonu ************************************************************************

        // Kart Dizme Şekli başı ************************************************************************
        table.row().height(butonH).width(butonW).padTop(padTop).padBottom(padBottom).fillX();
        Table kartDizmeTable = new Table(skin);
        kartDizmeTable.setWidth(butonW);
        kartDizmeTable.row().fillX();            
        
        Label kartDizme = new Label("Kart Dizme \u015eekli", skin, "default-18");
        kartDizme.setName("kartdizme");
        kartDizmeTable.add(kartDizme).expand();

        // Starts from kozKuralItem and becomes Ayar.kartDizme when that is 0 or 1; any other value
        // keeps the koz rule's index.
        int kartDizmeItem = kozKuralItem;
        for (int i = 0; i < 2; i++) {
            if (Ayar.kartDizme == i)
                kartDizmeItem = i;
        }

        SelectBox<String> kartDizmeSelect = new SelectBox<String>(skin, "default-18");
        kartDizmeSelect.setItems(Ayar.kartDizmeString);
        kartDizmeSelect.setName("kartdizmeselection");
        kartDizmeSelect.setHeight(butonH);

        kartDizmeSelect.setSelectedIndex(kartDizmeItem);
        
        kartDizmeSelect.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                kartDizmeChanged((SelectBox<String>) changeEvent.getListenerActor());
            }
        }); 

        kartDizmeTable.add(kartDizmeSelect);

        table.add(kartDizmeTable);     
        // Kart Dizme şekli Sonu ************************************************************************

        // Eşinin yerine oynama başı ************************************************************************
        table.row().height(butonH).width(butonW).padTop(padTop).padBottom(padBottom).fillX();
        Table esTable = new Table(skin);
        esTable.setWidth(butonW);
        esTable.row().fillX();            
        
        Label esinin = new Label("E\u015finin yerine oynama", skin, "default-18");
        esinin.setName("esininYerineOynama");
        esTable.add(esinin).expand();

        // True maps to index 0 and false to index 1, the reverse of what esininYerineOynamaChanged
        // reads, so the first item of Ayar.evetHayir stands for true.
        int esininItem = Ayar.esininYerineOynama ? 0 : 1;

        SelectBox<String> esSelect = new SelectBox<String>(skin, "default-18");
        esSelect.setItems(Ayar.evetHayir);
        esSelect.setName("esininYerineOynamaselection");
        esSelect.setHeight(butonH);

        esSelect.setSelectedIndex(esininItem);
        
        esSelect.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                esininYerineOynamaChanged((SelectBox<String>) changeEvent.getListenerActor());
            }
        }); 

        esTable.add(esSelect);
        
        table.add(esTable);     
        // Eşinin yerine oynama sonu ************************************************************************

        // Oyun sayısı başı ************************************************************************
        table.row().height(selectBoxH).width(butonW).padTop(padTop).padBottom(padBottom).fillX();
        Table tableOyun = new Table(skin);
        tableOyun.setWidth(butonW);
        tableOyun.row().fillX();            

        Label toplamOyun = new Label("Oyun Say\u0131s\u0131", skin, "default-18");
        toplamOyun.setName("oyunsayisi");

        tableOyun.add(toplamOyun).expand();

        Integer ilk = minOyunSayi;
        Integer son = maxOyunSayi;
        Integer i = ilk;

        // Counts the values from ilk to son in steps of two: (11 + 1 - 1) / 2 + (11 % 2) = 5 + 1 =
        // 6, matching the six entries 1 to 11.
        int len = (son + 1 - ilk) / 2 + ((son + 1 - ilk) % 2);

        String[] oyunItems = new String[len];
        
        Integer j = 0;
        int oyunIndex= 0;
        while (i <= son) {
            oyunItems[j] = i.toString();

            // The stored count selects its own entry; for example OyunDonmeSayisi 7 is found at j
            // 3. A count not in the list leaves index 0, which is the entry 1.
            if (Ayar.OyunDonmeSayisi == i)
                oyunIndex = j;
            i = i + oyunSayiArtis;
            j++;
        }

        SelectBox<String> oyunSayi = new SelectBox<String>(skin, "default");
        oyunSayi.setItems(oyunItems);
        
        oyunSayi.setName("oyunsayiselection");
        oyunSayi.setSelectedIndex(oyunIndex);
        
        oyunSayi.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                oyunSayiChanged((SelectBox<String>) changeEvent.getListenerActor());
            }
        }); 

        // The number list gets a fixed 60-wide cell while the label expands into the rest of the
        // row.
        tableOyun.add(oyunSayi).width(comboW);

        table.add(tableOyun);
        // Oyun sayısı sonu ************************************************************************

        // Koz Maçı yan batma sayısı başı ************************************************************************
        table.row().height(selectBoxH).width(butonW).padTop(padTop).padBottom(padBottom).fillX();

        Table tableYanBatar = new Table(skin);
        tableYanBatar.setWidth(butonW);
        tableYanBatar.row().fillX();            

        Label toplamYanBatar = new Label("Koz Ma\u00e7a Yan Batma Say\u0131s\u0131", skin, "default-18");
        toplamYanBatar.setName("yanbatar");

        tableYanBatar.add(toplamYanBatar).expand();

        // Reuses the same length of 6, which matches the six values 0 to 5 filled below.
        len = (son + 1 - ilk) / 2 + ((son + 1 - ilk) % 2);
        String[] ybItems = new String[len];
        
        j = 0;
        i = 0;
        int ybIndex= 0;
        // Values 0 to 5; i and j both start at 0 and rise by 1, so i always equals j, the stored
        // yanBatar value is its own list index, and yanBatarChanged can store the selected index
        // as the number.
        while (i <= 5) {
            ybItems[j] = i.toString();

            if (Ayar.yanBatar == i)
                ybIndex = i;
            i = i + 1;
            j++;
        }

        SelectBox<String> yanBatar = new SelectBox<String>(skin, "default");
        yanBatar.setItems(ybItems);
        
        yanBatar.setName("yanbatarselection");
        yanBatar.setSelectedIndex(ybIndex);
        
        yanBatar.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                yanBatarChanged((SelectBox<String>) changeEvent.getListenerActor());
            }
        }); 

        tableYanBatar.add(yanBatar).width(comboW);

        table.add(tableYanBatar);
        // Koz Maçı yan batma sayısı sonu ************************************************************************            

        // Oyun hızı başı ************************************************************************
        table.row().height(butonH).width(butonW).padTop(padTop).padBottom(padBottom).fillX();    
        Table tableHiz = new Table(skin);
        tableHiz.setWidth(butonW);
        tableHiz.row().fillX();           
        
        Label oyunHizLabel = new Label("Oyun H\u0131z\u0131", skin, "default-18"); 
        oyunHizLabel.setName("oyunhizetiket");
        tableHiz.add(oyunHizLabel);  
        // Speed is stored inverted: the slider holds 1 minus Ayar.KartAksiyonSure, so its range of
        // 0 to 0.9 covers durations from 1.0 down to 0.1; for example a duration of 0.3 shows as
        // 0.7, and dragging to 0.9 stores 0.1.
        Slider hizSlider = new Slider(0, 0.9f, 0.01f, false, skin);
        hizSlider.setName("oyunhizslider");
        hizSlider.setValue(1.0f - Ayar.KartAksiyonSure);

        hizSlider.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                oyunHizChanged((Slider) changeEvent.getListenerActor());
            }
        });
        tableHiz.add(hizSlider).padLeft(10).expand();

        table.add(tableHiz);     
        // Oyun hızı  sonu ************************************************************************

        // Ses seviyesi başı ************************************************************************
        table.row().height(butonH).width(butonW).padTop(padTop).padBottom(padBottom).fillX();
        
        Table tableSes = new Table(skin);
        tableSes.setWidth(butonW);
        tableSes.row().fillX();            
        
        CheckBox sesCheck = new CheckBox("", skin, "default-18");
        // The tick starts from Ayar.sesAcik while the slider starts from sesDeger, so the two are
        // set independently here.
        sesCheck.setChecked(Ayar.sesAcik);
        sesCheck.setName("sescheckbox");
        sesCheck.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                sesChecked((CheckBox) changeEvent.getListenerActor());
            }
        });

        tableSes.add(sesCheck);

        // The label shows the volume as a whole percentage, cut down by the int cast; 0.5 shows as
        // Ses (50).
        Label sesLabel = new Label("Ses (" + (int) (sesDeger * 100) +")", skin, "default-18");
        sesLabel.setName("sesetiket");

        tableSes.add(sesLabel).padLeft(10);

        Slider slider = new Slider(0, 1, 0.01f, false, skin);
        slider.setName("sesslider");
        slider.setValue(sesDeger);
        slider.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                sesChanged((Slider) changeEvent.getListenerActor());
            }
        });
        tableSes.add(slider).padLeft(10).expand();
        
        table.add(tableSes);     
        // Ses seviyesi  sonu ************************************************************************                    
        
        // El sonu yazboz ekranı başı ************************************************************************
        table.row().height(butonH).width(butonW).padTop(padTop).padBottom(padBottom).fill();    
        Table reklamTable = new Table(skin);
        reklamTable.setWidth(butonW);

        reklamTable.row().fillX();           
        
        final CheckBox elTamariCheck = new CheckBox("", skin, "default-18");
        elTamariCheck.setHeight(butonH);
        elTamariCheck.setWidth(butonH);
        elTamariCheck.setChecked(Ayar.elSonuYBEkrani);
        elTamariCheck.setName("ybekrancheckbox");
        elTamariCheck.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                // The checkbox listener is what stores the setting, and the label's click handler
                // below relies on it as well.
                Ayar.elSonuYBEkrani = ((CheckBox) changeEvent.getListenerActor()).isChecked();
            }
        });
        reklamTable.add(elTamariCheck);
        
        final Label elTamariLabel = new Label("El sonunda yazboz ekran\u0131n\u0131 goster", skin, "default-18");
        elTamariLabel.setName("yazbozetiket");
        elTamariLabel.addListener(new EtiketClickListener() {

            @Override
            public void clicked() {
                // Clicking the label stores the inverse of the checkbox's state and then sets the
                // checkbox to match, which also fires the checkbox's change listener with the same
                // value.
                Ayar.elSonuYBEkrani = !elTamariCheck.isChecked();
                elTamariCheck.setChecked(Ayar.elSonuYBEkrani);
            }
            
        });
        reklamTable.add(elTamariLabel).padLeft(padLeft).expand();

        table.add(reklamTable);
        // El sonu yazboz ekranı sonu ************************************************************************
           
        // Çıkarken sor başı ************************************************************************
        table.row().height(butonH).width(butonW).padTop(padTop).padBottom(padBottom).fill();    
        Table ciksorTable = new Table(skin);
        ciksorTable.setWidth(butonW);

        ciksorTable.row().fillX();           
        
        final CheckBox cikarkenSor = new CheckBox("", skin, "default-18");
        cikarkenSor.setHeight(butonH);
        cikarkenSor.setWidth(butonH);
        cikarkenSor.setChecked(Ayar.cikarkenSor);
        cikarkenSor.setName("cikarkensorcheckbox");
        cikarkenSor.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent changeEvent, Actor actor) {
                Ayar.cikarkenSor = ((CheckBox) changeEvent.getListenerActor()).isChecked();
            }
        });
        ciksorTable.add(cikarkenSor);
        
        final Label cikarkenSorLabel = new Label("\u00c7\u0131karken sor", skin, "default-18");
        cikarkenSorLabel.setName("cikarkensoretiket");
        cikarkenSorLabel.addListener(new EtiketClickListener() {

            @Override
            public void clicked() {
                // The label flips the checkbox and the setting together, in the same way as the
                // end-of-hand score label above.
                Ayar.cikarkenSor = !cikarkenSor.isChecked();
                cikarkenSor.setChecked(Ayar.cikarkenSor);
            }
            
        });
        ciksorTable.add(cikarkenSorLabel).padLeft(padLeft).expand();

        table.add(ciksorTable);
        // Çıkarken sor sonu ************************************************************************

        float h = table.getPrefHeight();
        float w = table.getPrefWidth();
        // Centred on x 240 with its top edge at Ayar.YUKSEKLIK, so the table hangs down from the
        // top of the stage by its preferred height.
        table.setBounds(240 - w / 2, Ayar.YUKSEKLIK - h, w, h);

        this.stage.addActor(table);

    }

    /**
     * Changes on this screen are written to Ayar at once but saved only here, when the back key
     * leaves the screen.
     */
    @Override
    protected void geriTusu() {
        super.geriTusu();

        Ayar.kaydetAyar();
    }

    /**
     * Stores the typed text for player i, where i was parsed from the field's name.
     */
    private void oyuncuAdTyped(int i, String text) {
        Ayar.oyuncuAdlar[i] = text;
        
    }

    /**
     * The checkbox sits in tableSes, whose parent is the outer table; findActor searches
     * descendants, so the label and slider are found by name from there.
     */
    private void sesChecked(CheckBox c) {
        Table parentTable = (Table) c.getParent().getParent();
        Label label = parentTable.findActor("sesetiket");
        Slider slider = parentTable.findActor("sesslider");
        
        // Clearing the box remembers the current volume and sets volume, slider and label to 0.
        // Ticking it again restores the remembered volume only if the slider is still at 0; for
        // example 0.6, clear, tick gives 0.6 back, but if the slider was moved to 0.3 in between
        // that value stays.
        if (!c.isChecked()) {
            eskiSesDeger = sesDeger;
            sesDeger = 0;
            Ayar.sesSeviye = 0;
            slider.setValue(sesDeger);
            label.setText("Ses (" + (int) (sesDeger * 100) +")");
        } else {
            // slider 0 ise eski değere getirilecek
            if (slider.getValue() == 0) { // yani slider hareket ettirilmemiş
                sesDeger = eskiSesDeger;
                Ayar.sesSeviye = sesDeger;
                slider.setValue(sesDeger);
                label.setText("Ses (" + (int) (sesDeger * 100) +")");
            }
        }
    }

    private void sesChanged(Slider s) {
        Table parentTable = (Table) s.getParent();
        Label label = parentTable.findActor("sesetiket");
        CheckBox check = parentTable.findActor("sescheckbox");
        
        // The slider sets the volume through Ayar.setSesSeviye, and the checkbox is then set from
        // Ayar.sesAcik, so the tick follows whatever that setter decides for the new value.
        sesDeger = s.getValue();
        Ayar.setSesSeviye(sesDeger);
        
        check.setChecked(Ayar.sesAcik);
        
        label.setText("Ses (" + (int) (sesDeger * 100) +")");
    }

    private void oyunSayiChanged(SelectBox<String> selectBox) {
        String oyunSayi = selectBox.getSelected();
        // Every entry is a number string built in the constructor, so the parse always succeeds.
        Ayar.OyunDonmeSayisi = Integer.parseInt(oyunSayi);
    }

    private void oyunHizChanged(Slider slider) {
        // Inverse of the constructor's mapping: the slider's 0 to 0.9 becomes a duration of 1.0 to
        // 0.1.
        Ayar.KartAksiyonSure = 1.0f - slider.getValue();  
    }

    private void kozKuralChanged(SelectBox<String> selectBox) {
        // Stores the list index itself as the rule, so the order of Ayar.kozKuralString decides
        // which index means which rule; the card-layout and side-count handlers below work the
        // same way.
        Ayar.kozKural = selectBox.getSelectedIndex();  
    }

    private void yanBatarChanged(SelectBox<String> selectBox) {
        Ayar.yanBatar = selectBox.getSelectedIndex();  
    }

    private void kartDizmeChanged(SelectBox<String> selectBox) {
        Ayar.kartDizme = selectBox.getSelectedIndex();  
    }

    private void esininYerineOynamaChanged(SelectBox<String> selectBox) {
        // Index 0 means true, matching the constructor's initial selection.
        Ayar.esininYerineOynama = selectBox.getSelectedIndex() == 0;
    }

    /**
     * Adapts ClickListener to a method without arguments so the checkbox labels can be given short
     * click handlers; the event and position are dropped.
     */
    private abstract class EtiketClickListener extends ClickListener {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            clicked();
        }

        public abstract void clicked();
    }
}
