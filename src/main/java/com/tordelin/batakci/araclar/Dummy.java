package com.tordelin.batakci.araclar;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Boş bir Actor sınıfı.
 */
public class Dummy extends Actor
{

}
