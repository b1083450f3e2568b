/*
 * Holds the game's settings and shared constants as static fields, and moves the settings between
 * those fields and the libGDX Preferences store named by AYAR_AD. getAyar loads every stored value
 * over the current field values, using the field itself as the default when a key is absent.
 * kaydetAyar writes the values back, while the announcement and the consent timestamp are saved by
 * their own methods. The announcement is kept as JSON text built by getJson, whose DateSerializer
 * stores dates as epoch milliseconds. Changes made through the setters stay in memory until a save
 * method flushes them.
 */
package com.tordelin.batakci.araclar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.Date;

/**
 * Oyundaki ayarlarin kaydedilip depolandigi, ayar ve bilgi degerlerin uygulama genelinde paylasildigi sinif
 */
public class Ayar {

    /**
     * Name of the Preferences store shared by every load and save method here; changing it leaves
     * previously stored settings unread.
     */
    public static final String AYAR_AD = "Batakci";

    /**
     * Preference keys; player names use AYAR_OYUNCUAD followed by the seat index, giving oyuncuAd0
     * to oyuncuAd3.
     */
    public static final String AYAR_SESSEVIYE = "sesSeviye";
    public static final String AYAR_OYUNSAYI = "oyunDonmeSayi";
    public static final String AYAR_KARTAKSIYONSURE = "kartAksyonSure";
    public static final String AYAR_OYUNSONUYBEKRANI = "elSonuYBEkrani";
    public static final String AYAR_CIKARKENSOR = "cikarkenSor";
    public static final String AYAR_OYUNCUAD = "oyuncuAd";
    public static final String AYAR_KOZKURAL = "kozKural";
    public static final String AYAR_YANBATAR = "yanBatar";
    public static final String AYAR_KARTDIZME = "kartDizme";
    public static final String AYAR_ESININ_YERINE_OYNAMA = "esininYerineOynama";
    public static final String AYAR_DUYURU_STR = "duyuruStr";
    public static final String AYAR_LAST_CONSENT_CONFIRMATION_STR = "lastConsentConfirmationStr";

    public static final int GENISLIK = 480;
    public static final int YUKSEKLIK = 800;
    public static final int KARTSAYISI = 52;
    public static final float KARTGENISLIK = 138f;
    public static final float KARTYUKSEKLIK = 200f;
    public static final float kullaniciGommeX = 0f;
    public static final float kullaniciGommeY = 0f;
    public static final float gomAlinanGostermeSure = 1.2f;
    public static final float etiketW = 230f + 8f;
    public static final float etiketH = 30f;
    public static final float etiketBosluk = 5f;

    public static final int MACA = 1;
    public static final int KUPA = 2;
    public static final int KARO = 0;
    public static final int SINEK = 3;
    /**
     * Rank labels from lowest to highest; KartDeger holds 2 to the power of the same index, so the
     * 2 is worth 1 and the A is worth 4096, and every set of distinct ranks adds up to a different
     * sum.
     */
    public static final String[] KartSiralama = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};
    public static final int[] KartDeger = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096};
    public static final int oyuncuAdUzunluk = 8;

    // Yeni ayar degiseknlerini en alta ekleyin
    public static int OyunDonmeSayisi = 5;
    public static float KartAksiyonSure = 0.7f;
    public static float KartAlmaBeklemeSure = 0.5f;
    public static boolean elSonuYBEkrani = false;
    public static boolean sesAcik = true;
    public static float sesSeviye = 1f;
    public static boolean cikarkenSor = true;
    /**
     * Index into kozKuralString, so it must stay within 0 to 2.
     */
    public static int kozKural = 2; // 0: her zaman, 1: aq1 varsa 2: cakildiginda
    public static String[] kozKuralString = {"Her zaman koz çekilebilir", "A, K, Q varsa çekilebilir", "Çakılmadan koz çekilemez"};
    /**
     * Index into kartDizmeString, so only 0 or 1 are valid.
     */
    public static int kartDizme = 0; // 0: kucukten buyuge 1: buyukten kucuge
    public static String[] kartDizmeString = {"Küçükten büyüğe diz", "Büyükten küçüğe diz"};
    public static int yanBatar = 3;
    public static String[] evetHayir = {"Evet", "Hayır"};
    public static boolean esininYerineOynama = false;
    public static String[] oyuncuAdlar = {"Siz", "Oyuncu1", "Oyuncu2", "Oyuncu3"};

    public static Duyuru duyuru;
    /**
     * Epoch milliseconds of the last consent confirmation, set by getAyar or
     * setLastConsentConfirmation.
     */
    public static long lastConsentCheck = 0;



    /**
     * Each value is read with the current field as its default, so keys that were never saved keep
     * the values declared above.
     */
    public static void getAyar() {
        try {
            Preferences ayarlar = Gdx.app.getPreferences(AYAR_AD);
            sesSeviye = ayarlar.getFloat(AYAR_SESSEVIYE, sesSeviye);
            // sesAcik is derived, not stored: a saved volume of exactly 0 means sound off.
            if (sesSeviye == 0) {
                sesAcik = false;
            } else {
                sesAcik = true;
            }


            OyunDonmeSayisi = ayarlar.getInteger(AYAR_OYUNSAYI, OyunDonmeSayisi);
            KartAksiyonSure = ayarlar.getFloat(AYAR_KARTAKSIYONSURE, KartAksiyonSure);
            elSonuYBEkrani = ayarlar.getBoolean(AYAR_OYUNSONUYBEKRANI, elSonuYBEkrani);
            cikarkenSor = ayarlar.getBoolean(AYAR_CIKARKENSOR, cikarkenSor);
            for (int i = 0; i < 4; i++) {
                oyuncuAdlar[i] = ayarlar.getString(AYAR_OYUNCUAD + Integer.toString(i), oyuncuAdlar[i]);
            }

            kozKural = ayarlar.getInteger(AYAR_KOZKURAL, kozKural);
            yanBatar = ayarlar.getInteger(AYAR_YANBATAR, yanBatar);
            kartDizme = ayarlar.getInteger(AYAR_KARTDIZME, kartDizme);
            esininYerineOynama = ayarlar.getBoolean(AYAR_ESININ_YERINE_OYNAMA, esininYerineOynama);

            // An empty or missing announcement string is skipped by duyuruToObje, leaving duyuru
            // as it was.
            duyuruToObje(ayarlar.getString(AYAR_DUYURU_STR));
            // With no stored timestamp the default is the current time, so a first launch counts
            // as confirmed just now.
            lastConsentCheck = ayarlar.getLong(AYAR_LAST_CONSENT_CONFIRMATION_STR, new Date().getTime());

        } catch (Exception ex) {
            // Any failure while reading restores the declared defaults, with a fresh name array so
            // that names read before the failure are discarded; sesSeviye and lastConsentCheck
            // keep whatever value they had reached.
            sesAcik = true;
            OyunDonmeSayisi = 5;
            KartAksiyonSure = 0.7f;
            elSonuYBEkrani = false;
            cikarkenSor = true;
            oyuncuAdlar = new String[]{"Siz", "Oyuncu1", "Oyuncu2", "Oyuncu3"};
            kozKural = 2;
            yanBatar = 3;
            kartDizme = 0;
            esininYerineOynama = false;
            duyuru = null;
        }
    }

    /**
     * Parses stored JSON into duyuru; parse errors are swallowed, and duyuru then keeps its
     * previous value.
     */
    public static void duyuruToObje(String value) {
        try {
            if (value != null && value.length() != 0) {
                Json json = getJson();
                // ilk karakter ufeff olabiliyor buna dikkat
                if (value.charAt(0) == '\uFEFF') {
                    // A leading U+FEFF byte order mark is dropped before parsing.
                    value = new StringBuilder(value).deleteCharAt(0).toString();
                }
                // bitis tarihi gecmisse duyuru degerini null yap
                duyuru = json.fromJson(Duyuru.class, value);
                // An expired announcement is discarded, and kaydetDuyuru then removes its key from
                // Preferences so it is not read again on the next load.
                if (duyuru.getBitisTarihi().before(new Date())) {
                    duyuru = null;
                    kaydetDuyuru();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the JSON text of duyuru, or null when there is none or serialization throws.
     */
    public static String duyuruToStr() {
        String result = null;
        try {
            if (duyuru != null) {
                result = getJson().toJson(duyuru);
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Builds a new Json instance on each call, with DateSerializer registered so Date fields
     * round-trip as numbers.
     */
    private static Json getJson(){
        Json json = new Json();
        json.setSerializer(Date.class,new DateSerializer());
        return  json;
    }

    /**
     * Touches only the announcement key: a null result from duyuruToStr removes the key, otherwise
     * it is overwritten, and then the store is flushed.
     */
    public static void kaydetDuyuru() {
        try {
            Preferences ayarlar = Gdx.app.getPreferences(AYAR_AD);
            String duyuruStr = duyuruToStr();
            if (duyuruStr != null) {
                ayarlar.putString(AYAR_DUYURU_STR, duyuruStr);
            } else {
                ayarlar.remove(AYAR_DUYURU_STR);
            }
            ayarlar.flush();
        } catch (Exception ignored) {
        }
    }

    /**
     * Writes every setting that getAyar reads except the announcement and the consent time, then
     * flushes so the values reach storage; errors are ignored.
     */
    public static void kaydetAyar() {
        try {
            Preferences ayarlar = Gdx.app.getPreferences(AYAR_AD);
            ayarlar.putFloat(AYAR_SESSEVIYE, sesSeviye);
            ayarlar.putInteger(AYAR_OYUNSAYI, OyunDonmeSayisi);
            ayarlar.putFloat(AYAR_KARTAKSIYONSURE, KartAksiyonSure);
            ayarlar.putBoolean(AYAR_OYUNSONUYBEKRANI, elSonuYBEkrani);
            ayarlar.putBoolean(AYAR_CIKARKENSOR, cikarkenSor);
            for (int i = 0; i < 4; i++) {
                ayarlar.putString(AYAR_OYUNCUAD + Integer.toString(i), oyuncuAdlar[i]);
            }
            ayarlar.putInteger(AYAR_KOZKURAL, kozKural);
            ayarlar.putInteger(AYAR_YANBATAR, yanBatar);
            ayarlar.putInteger(AYAR_KARTDIZME, kartDizme);
            ayarlar.putBoolean(AYAR_ESININ_YERINE_OYNAMA, esininYerineOynama);
            ayarlar.flush();
        } catch (Exception ignored) {
        }
    }

    /**
     * The field is updated only after the put and flush have completed, so it matches the stored
     * value unless an exception skips both.
     */
    public static void setLastConsentConfirmation() {
        try {
            long zaman = new Date().getTime();
            Preferences ayarlar = Gdx.app.getPreferences(AYAR_AD);
            ayarlar.putLong(AYAR_LAST_CONSENT_CONFIRMATION_STR, zaman);
            ayarlar.flush();
            lastConsentCheck = zaman;
        } catch (Exception ignored) {
        }
    }

    /**
     * Keeps sesAcik in step with the level; nothing is persisted until kaydetAyar runs.
     */
    public static void setSesSeviye(float sesSeviye) {
        if (sesSeviye == 0) {
            sesAcik = false;
        } else {
            sesAcik = true;
        }
        Ayar.sesSeviye = sesSeviye;
    }

    public static float getSesSeviye() {
        return sesSeviye;
    }

    /**
     * Returns 86,400,000 ms; the int product 1000*60*60*24 stays well below the int limit of
     * 2,147,483,647 before it is widened to long.
     */
    public static long getConsentDelay() {
        // 1 gun
        return 1000 * 60 * 60 * 24;
    }

    /**
     * Stores a Date as its epoch-millisecond long and rebuilds it from that long when reading.
     */
    static class DateSerializer implements Json.Serializer<Date> {

        @Override
        public void write(Json json, Date date, Class aClass) {
            json.writeValue(date.getTime());
        }

        @Override
        public Date read(Json json, JsonValue jsonValue, Class aClass) {
            return new Date(jsonValue.asLong());
        }
    }
}
