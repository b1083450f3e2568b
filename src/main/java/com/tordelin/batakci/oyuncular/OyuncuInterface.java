/*
 * Calls each player type implements for bidding and choosing a card.
 */
package com.tordelin.batakci.oyuncular;

public interface OyuncuInterface
{
	int IhaleHesap(int enKucukIhale,int enBuyukIhale,int suankiIhale);
	int KozHesap(int ihale);
	boolean AtilacakKartSec();
}
