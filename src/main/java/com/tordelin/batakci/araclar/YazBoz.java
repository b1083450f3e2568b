/*
 * Keeps an integer score table with one row per game and one column per player, plus a
 * current-score row that callers add to and reset. The constructor and clearGenelSkor fill every
 * row with zeros and point anlikSkor at the last row built. Until clearAnlikSkor runs,
 * current-score changes therefore also change that game's row. increaseGenelSkor appends zero
 * rows, and clearAnlikSkor gives anlikSkor its own detached list.
 */
package com.tordelin.batakci.araclar;

import java.util.ArrayList;

//Kağıt kalem gibi skor tutan, sonuçlarına göre toplayan ve anlık skor hesaplayan fonksiyonlara sahip

public class YazBoz {
    /**
     * For YazBoz(3, 4) the table becomes three rows of [0, 0, 0, 0], and anlikSkor is the row at
     * index 2. With OyunSayisi 0 no row is built and anlikSkor stays null.
     */
    public YazBoz(int OyunSayisi, int oyuncuSayisi) {
        this.oyuncuSayi = oyuncuSayisi;
        this.oyunSayi = OyunSayisi;
        this.genelSkor = new ArrayList<>(this.oyunSayi);
        for (int i = 0; i < this.oyunSayi; i++) {
            this.anlikSkor = new ArrayList<>(this.oyuncuSayi);
            for (int j = 0; j < this.oyuncuSayi; j++) this.anlikSkor.add(j, 0);
            this.genelSkor.add(i, this.anlikSkor);
        }
    }

    public int oyuncuSayi;
    int oyunSayi;
    ArrayList<ArrayList<Integer>> genelSkor;
    ArrayList<Integer> anlikSkor;

    /**
     * Returns the stored table itself, so changes a caller makes through it show up here.
     */
    public ArrayList<ArrayList<Integer>> getGenelSkor() {
        return this.genelSkor;
    }

    public ArrayList<Integer> getGenelSkor(int OyunNo) {
        return this.genelSkor.get(OyunNo);
    }

    public int getGenelSkor(int oyun, int oyuncu) {
        return this.genelSkor.get(oyun).get(oyuncu);
    }

    public void addGenelSkor(int OyunNo, int OyuncuNo, int Miktar) {
        // Reads, adds and writes back: a stored 5 with Miktar -3 becomes 2.
        this.setGenelSkor(OyunNo, OyuncuNo, this.getGenelSkor(OyunNo, OyuncuNo) + Miktar);
    }

    public void setGenelSkor(int OyunNo, int OyuncuNo, int YeniDeger) {
        this.genelSkor.get(OyunNo).set(OyuncuNo, YeniDeger);
    }

    public void setGenelSkor(int OyunNo, ArrayList<Integer> YeniDeger) {
        genelSkor.set(OyunNo, YeniDeger);
    }

    public void increaseGenelSkor(int oyunSayiArtis) {
        // Rows are added at index oyunSayi, which equals the list size while the count and rows
        // stay in step. For example, oyunSayi 3 with an increase of 2 adds rows 3 and 4 and ends
        // at 5; a zero or negative increase adds nothing.
        int yeniOyunSayi = oyunSayiArtis + this.oyunSayi;

        this.genelSkor.ensureCapacity(yeniOyunSayi);
        while (this.oyunSayi < yeniOyunSayi) {
            ArrayList<Integer> yeniSkor = new ArrayList<>(this.oyuncuSayi);
            for (int j = 0; j < this.oyuncuSayi; j++) yeniSkor.add(j, 0);
            this.genelSkor.add(this.oyunSayi, yeniSkor);
            this.oyunSayi++;
        }
    }

    public void clearGenelSkor() {
        this.genelSkor = new ArrayList<>(this.oyunSayi);
        for (int i = 0; i < this.oyunSayi; i++) {
            this.anlikSkor = new ArrayList<>(this.oyuncuSayi);
            for (int j = 0; j < this.oyuncuSayi; j++) this.anlikSkor.add(j, 0);
            this.genelSkor.add(i, this.anlikSkor);
        }
    }

    public ArrayList<Integer> getAnlikSkor() {
        return this.anlikSkor;
    }

    public int getAnlikSkor(int OyuncuNo) {
        return this.anlikSkor.get(OyuncuNo);
    }

    public void addAnlikSkor(int OyuncuNo, int Miktar) {
        this.setAnlikSkor(OyuncuNo, this.getAnlikSkor(OyuncuNo) + Miktar);
    }

    public void setAnlikSkor(int OyuncuNo, int Miktar) {
        this.anlikSkor.set(OyuncuNo, Miktar);
    }

    public void clearAnlikSkor() {
        // The new list is not part of genelSkor, so later current-score changes no longer touch
        // any game row.
        this.anlikSkor = new ArrayList<>(this.oyuncuSayi);
        for (int i = 0; i < this.oyuncuSayi; i++) this.anlikSkor.add(0);
    }
}
