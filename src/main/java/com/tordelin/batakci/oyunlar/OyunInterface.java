/*
 * Declares the hook that each game uses to place its seats and labels.
 */
package com.tordelin.batakci.oyunlar;

public interface OyunInterface {

    public void OyuncuKonumlariBelirle();

}
