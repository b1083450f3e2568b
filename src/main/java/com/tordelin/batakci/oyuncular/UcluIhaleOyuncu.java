package com.tordelin.batakci.oyuncular;

import com.tordelin.batakci.araclar.Ayar;
import com.tordelin.batakci.oyunlar.Oyun;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Computer player that chooses cards to play, a bid, a trump suit and four cards to bury. Suits
 * are 0..3 and ranks 0..12, with 12 the highest. The code takes index 0 of each suit list as the
 * lowest card and the last index as the highest.
 */
public class UcluIhaleOyuncu extends OyuncuAbstract {

    private int kafaSayi = 0;

    /**
     * Set when top trumps and their draws cover every missing trump.
     */
    private boolean KozBitimi = false;

    private boolean olmayanSeri = false;

    /**
     * Highest estimate from the first evaluation, -1 until then, and read by later bid rounds.
     */
    private int maxIhale = -1;

    /**
     * Copy of the hand taken before burying, restored after the bid estimate.
     */
    private ArrayList<ArrayList<Integer>> EldekiKartlarYedek = new ArrayList<>();

    public ArrayList<ArrayList<Integer>> GomulecekKartlar = new ArrayList<>();

    public UcluIhaleOyuncu(Oyun _Oyun) {
        super(_Oyun);
    }

    @Override
    public void YeniOyunHazirlik() {
        // Per-deal state is reset so a later round cannot reuse the previous deal's estimate.
        super.YeniOyunHazirlik();
        kafaSayi = 0;
        KozBitimi = false;
        olmayanSeri = false;
        maxIhale = -1;
    }

    @Override
    public boolean AtilacakKartSec() {
        int renk;
        int index;
        ArrayList<List<Integer>> yerdekiler = getOyun().Oyun.getYerdekiKartlar();
        if (yerdekiler.size() == 0) {
            secIlkKart();
            return true;
        }
        yerdekiler = getOyun().Oyun.getYerdekiKartlar();
        renk = yerdekiler.get(0).get(1);
        int[] enBuyuk;
        if (getEldekiKartlar(renk).size() == 1) {
            setSecilenKart(renk, getEldekiKartlar(renk).get(0));
            return true;
        } else {
            if (getEldekiKartlar(renk).size() == 0) {
                secKoz();
                return true;
            } else {
                // With player count - 1 cards already down, we play last and can choose knowing
                // the whole trick.
                if (yerdekiler.size() == getOyun().Oyun.getOYUNCUSAYISI() - 1) {
                    secSonKart(renk);
                    return true;
                } else {
                    enBuyuk = yerEnBuyuk();
                    // When a trump leads the table and we follow another suit, no card of renk can
                    // win, so the lowest goes.
                    if (enBuyuk[0] != renk) {
                        if (enBuyuk[0] == getOyun().Oyun.getKOZ()) {
                            setSecilenKart(renk, getEldekiKartlar(renk).get(0));
                            return true;
                        }
                    }
                    // If even our highest card of renk is below the table's best, the lowest is
                    // given up.
                    if (getEldekiKartlar(renk).get(getEldekiKartlar(renk).size() - 1) < enBuyuk[1]) {
                        setSecilenKart(renk, getEldekiKartlar(renk).get(0));
                        return true;
                    } else {
                        ArrayList<List<Integer>> ihtimaller = hesaplaIhtimallerDenizi((float) (100.0 / 13.0), (float) (100.0 / 16.0), renk, getOyun().Oyun.getKOZ());
                        // ihtimaller has at least two entries here, because the one-card and void
                        // cases returned above. The 93 below is the chance of a card with exactly
                        // one higher rank unplayed.
                        int sd = seriDonmeSayi(renk);
                        // 最大的牌足够稳固时直接出
                        if (((ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(1) == 100 && ihtimaller.get(getEldekiKartlar(renk).size() - 2).get(1) == 93) || (sd > 0 && sd < 4 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(1) == 100))
                                && (ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(2) > 30)
                                && (ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(3) < 70)) {
                            setSecilenKart(renk, ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(0));

                            return true;
                        } else if (sd == 0 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(1) == 100 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(2) > 65 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(3) < 70) {
                            // 第二大的牌也能压过时先出它
                            if (ihtimaller.get(getEldekiKartlar(renk).size() - 2).get(0) > enBuyuk[1]) {
                                setSecilenKart(renk, ihtimaller.get(getEldekiKartlar(renk).size() - 2).get(0));
                                return true;
                            }
                            setSecilenKart(renk, ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(0));
                            return true;
                        } else if (ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(1) > 80 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(2) > 30 && ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(3) < 70) {
                            if (ihtimaller.get(getEldekiKartlar(renk).size() - 2).get(0) > enBuyuk[1]) {
                                setSecilenKart(renk, ihtimaller.get(getEldekiKartlar(renk).size() - 2).get(0));
                            } else {
                                setSecilenKart(renk, ihtimaller.get(getEldekiKartlar(renk).size() - 1).get(0));
                            }
                            return true;
                        }

                        // 出能压过桌面最大牌的最小一张，压不过则出最小的
                        index = 0;
                        for (int i = 0; i < getEldekiKartlar().get(renk).size(); i++) {
                            if (getEldekiKartlar().get(renk).get(i) > enBuyuk[1]) {
                                index = i;
                                break;
                            }
                        }
                        setSecilenKart(renk, getEldekiKartlar().get(renk).get(index));
                        return true;
                    }
                }
            }
        }
    }

    private boolean secIlkKart() {

        int k = getOyun().Oyun.getKOZ();//Koz

        // Under kozKural 1, the bidder continues a run of top trumps led from the first trick,
        // unless it already holds every remaining trump.
        if (Ayar.kozKural == 1 && getOyun().Oyun.getIhaleci() == getID() && kalanKozSayisi() != getEldekiKartlar(k).size() && kozBitir1()) return true;

        float H = (float) (100.0 / 13.0);
        float LOffset = (float) (100.0 / 16.0);
        ArrayList<List<Integer>> ihtimaller = hesaplaIhtimallerDenizi(H, LOffset, k, getOyun().Oyun.getKOZ());
        if ((Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti()) && (getOyun().Oyun.getIhaleci() == getID() || getEldekiKartlar(k).size() == 1) && kalanKozSayisi() != getEldekiKartlar(k).size() && kozBitir0(k, ihtimaller)) return true;
        // 剩下的牌全是Koz时拉Koz
        if (getEldekiKartlar(k).size() == getOyun().Oyun.getMAXELSAYISI() - getOyun().Oyun.getOynananElSayisi() && kozCek()) return true;

        ArrayList<ArrayList<List<Integer>>> ihtimallerRenk = hesaplaIhtimallerDenizi(H, LOffset, getOyun().Oyun.getKOZ());

        // Koz以外的三种花色，随机顺序
        Random rn = new Random();
        Set<Integer> pshkk = new LinkedHashSet<>();
        // Draws until three distinct non-trump suits are collected. The LinkedHashSet keeps draw
        // order, which decides every "first suit" choice below.
        do {
            int renk = rn.nextInt(4);
            if (renk != getOyun().Oyun.getKOZ()) pshkk.add(renk);
        } while (pshkk.size() < 3);

        ArrayList<Integer> shkk = new ArrayList<>();
        ArrayList<Integer> shhkk = new ArrayList<>();
        ArrayList<Integer> shkkk = new ArrayList<>();// 手上有的花色
        // shkkk gets every held side suit. shkk gets those with a certain top card, kozWinP >= 30
        // and _H < 70. shhkk gets those with a certain top card and kozWinP 0 or _H >= 70. A
        // kozWinP from 1 to 29 lands in neither.
        for (Integer _kk : pshkk) {
            if (ihtimallerRenk.get(_kk).size() == 0) continue;
            shkkk.add((_kk));
            if (ihtimallerRenk.get(_kk).get(ihtimallerRenk.get(_kk).size() - 1).get(1) == 100) {
                if (ihtimallerRenk.get(_kk).get(ihtimallerRenk.get(_kk).size() - 1).get(2) == 0) {
                    shhkk.add(_kk);
                } else if (ihtimallerRenk.get(_kk).get(ihtimallerRenk.get(_kk).size() - 1).get(2) >= 30) {
                    if (ihtimallerRenk.get(_kk).get(ihtimallerRenk.get(_kk).size() - 1).get(3) < 70) {
                        shkk.add(_kk);
                    } else
                        shhkk.add(_kk);
                }
            }
        }

        // Once we hold all remaining trumps, this leads the top card of shkk.get(0), the first
        // sure side suit in draw order.
        if (shkk.size() > 0 && (getEldekiKartlar(k).size() - kalanKozSayisi()) == 0) {
            int renk = shkk.get(0);
            setSecilenKart(renk, ihtimallerRenk.get(renk).get(ihtimallerRenk.get(renk).size() - 1).get(0));
            return true;
        }

        // kk stays true only if every held side suit is a singleton. Then the bidder runs a
        // certain top trump first, and with a single trump only when that trump is certain.
        if (shkk.size() == shkkk.size() || (shkk.size() > 0 && (getEldekiKartlar(k).size() - kalanKozSayisi()) == 0)) {
            boolean kk = true;
            for (int i = 0; i < shkkk.size(); i++) {
                if (getEldekiKartlar(shkkk.get(i)).size() != 1) {
                    kk = false;
                    break;
                }
            }
            if (kk
                    && (getEldekiKartlar(k).size() != 1
                    || (getEldekiKartlar(k).size() == 1 && ihtimaller.get(0).get(1) == 100)
            )
                    && getOyun().Oyun.getIhaleci() == getID()
                    && (Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti())
                    && kozBitir0(k, ihtimaller)) return true;
            int renk = shkkk.get(0);
            setSecilenKart(renk, ihtimallerRenk.get(renk).get(ihtimallerRenk.get(renk).size() - 1).get(0));
            return true;
        }

        // Leads the second-highest card and keeps the certain top card. A singleton suit falls
        // through.
        if (shhkk.size() > 0) {
            boolean kk = true;
            for (int i = 0; i < shkkk.size(); i++) {
                if (getEldekiKartlar(shkkk.get(i)).size() != 1) {
                    kk = false;
                    break;
                }
            }
            if (kk
                    && (getEldekiKartlar(k).size() != 1
                    || (getEldekiKartlar(k).size() == 1 && ihtimaller.get(0).get(1) == 100)
            )
                    && getOyun().Oyun.getIhaleci() == getID()
                    && (Ayar.kozKural == 0 || getOyun().Oyun.getkozCikti())
                    && kozBitir0(k, ihtimaller)) return true;
            int renk = shhkk.get(0);
            if (getEldekiKartlar(renk).size() > 1) {
                setSecilenKart(renk, getEldekiKartlar(renk).get(getEldekiKartlar(renk).size() - 2));
                return true;
            }
        }

        // Side suits whose top card is likely but not certain (93, 85 or 77) also lead their
        // second-highest.
        ArrayList<Integer> _ykk = new ArrayList<>();
        for (Integer _kk : pshkk) {
            if (shkkk.contains(_kk) && !shkk.contains(_kk)) {
                if (ihtimallerRenk.get(_kk).get(ihtimallerRenk.get(_kk).size() - 1).get(1) > 75
                        && ihtimallerRenk.get(_kk).get(ihtimallerRenk.get(_kk).size() - 1).get(1) < 100
                ) _ykk.add(_kk);
            }
        }
        if (_ykk.size() > 0) {
            int renk = _ykk.get(0);
            if (getEldekiKartlar(renk).size() > 1) {
                setSecilenKart(renk, getEldekiKartlar(renk).get(getEldekiKartlar(renk).size() - 2));
                return true;
            }
        }
        // Otherwise the first held side suit outside shkk leads its second-highest card, or its
        // only card.
        for (Integer _kk : pshkk) {
            if (shkkk.contains(_kk) && !shkk.contains(_kk)) {
                if (getEldekiKartlar(_kk).size() > 2) {
                    setSecilenKart(_kk, getEldekiKartlar(_kk).get(getEldekiKartlar(_kk).size() - 2));
                    return true;
                }
                if (getEldekiKartlar(_kk).size() == 2) {
                    setSecilenKart(_kk, getEldekiKartlar(_kk).get(getEldekiKartlar(_kk).size() - 2));
                    return true;
                }
                if (getEldekiKartlar(_kk).size() == 1) {
                    setSecilenKart(_kk, getEldekiKartlar(_kk).get(getEldekiKartlar(_kk).size() - 1));
                    return true;
                }
            }
        }

        // Starting from the trump means the lowest trump is led when no side suit has cards.
        int renk = getOyun().Oyun.getKOZ();
        // 出第一个有牌的花色中最小的一张
        for (Integer _kk : pshkk) {
            if (getEldekiKartlar().get(_kk).size() != 0) {
                renk = _kk;
                break;
            }
        }
        setSecilenKart(renk, getEldekiKartlar().get(renk).get(0));
        return true;
    }

    /**
     * Leads the only trump, or the highest when ustuVarMi finds nothing above it, else the
     * second-highest. Past the one-card check there are at least two trumps.
     */
    private boolean kozCek() {
        int k = getOyun().Oyun.getKOZ();//Koz
        if (getEldekiKartlar(k).size() == 0) return false;
        if (getEldekiKartlar().get(k).size() == 1) {
            setSecilenKart(k, getEldekiKartlar(k).get(0));
            return true;
        }
        boolean kk = ustuVarMi(k, getEldekiKartlar(k).get(getEldekiKartlar(k).size() - 1));
        if (!kk) {
            setSecilenKart(k, getEldekiKartlar(k).get(getEldekiKartlar(k).size() - 1));
            return true;
        } else {
            setSecilenKart(k, getEldekiKartlar(k).get(getEldekiKartlar(k).size() - 2));
            return true;
        }
    }

    /**
     * Leads the highest trump only when its chance is 100. The last entry is the highest because
     * entries follow hand order.
     */
    private boolean kozBitir0(int k, ArrayList<List<Integer>> ihtimaller) {
        if (ihtimaller.size() == 0) return false;
        if (ihtimaller.get(ihtimaller.size() - 1).get(1) == 100) {
            setSecilenKart(k, ihtimaller.get(ihtimaller.size() - 1).get(0));
            return true;
        } else return false;
    }

    /**
     * Continues a descending run of trumps led from the first trick (12, then 11, and so on). Each
     * trick's lead is read at index times the player count. Example: tricks led with 12 and 11 leave kart = 10, which
     * is played only if held. Before any trick, 12, 11 and 10 must all be in hand.
     */
    private boolean kozBitir1() {

        int index = 0;
        int kart = 12;
        while (index < getOyun().Oyun.getOynananElSayisi()) {
            if (getOyun().Oyun.getAtilanKartlar().get(index * getOyun().Oyun.getOYUNCUSAYISI()).get(1) == getKOZ() && getOyun().Oyun.getAtilanKartlar().get(index * getOyun().Oyun.getOYUNCUSAYISI()).get(2) == kart) {
                index++;
                kart--;
            } else {
                break;
            }
        }

        // Any trick not led by the expected trump ends the run.
        if (index != getOyun().Oyun.getOynananElSayisi()) {
            return false;
        }
        if (index == 0 && !getEldekiKartlar(getKOZ()).containsAll(Arrays.asList(12, 11, 10))) {
            return false;
        }

        if (getEldekiKartlar().get(getKOZ()).indexOf(kart) == -1) {
            return false;
        }
        setSecilenKart(getKOZ(), kart);
        return true;
    }

    /**
     * Last to play: with a trump on the table, the lowest card goes. Otherwise the lowest card
     * above the table's best goes, or the lowest if none is above it.
     */
    private boolean secSonKart(int renk) {
        if (getEldekiKartlar().get(renk).size() == 0 || renk == getOyun().Oyun.getKOZ()) {
            secKoz();
            return true;
        }
        int[] enBuyuk = yerEnBuyuk();
        int index = 0;
        if (enBuyuk[0] == getOyun().Oyun.getKOZ()) {
            setSecilenKart(renk, getEldekiKartlar(renk).get(0));
            return true;
        }
        // 出能压过桌面最大牌的最小一张
        for (int i = 0; i < getEldekiKartlar().get(renk).size(); i++) {
            if (getEldekiKartlar().get(renk).get(i) > enBuyuk[1]) {
                index = i;
                break;
            }
        }
        setSecilenKart(renk, getEldekiKartlar().get(renk).get(index));
        return true;
    }

    /**
     * Void in the led suit. index holds a rank here, not a position, and it defaults to the lowest
     * trump.
     */
    private boolean secKoz() {

        int _Koz = getOyun().Oyun.getKOZ();
        if (getEldekiKartlar().get(_Koz).size() != 0) {
            int[] enBuyuk = yerEnBuyuk();
            int index;
            if (enBuyuk[0] != _Koz) {
                setSecilenKart(_Koz, getEldekiKartlar().get(_Koz).get(0));
                return true;
            } else {
                // 出能压过桌面最大Koz的最小一张
                index = getEldekiKartlar().get(_Koz).get(0);
                for (int i = 0; i < getEldekiKartlar().get(_Koz).size(); i++) {
                    if (getEldekiKartlar().get(_Koz).get(i) > enBuyuk[1]) {
                        index = getEldekiKartlar().get(_Koz).get(i);
                        break;
                    }
                }
                setSecilenKart(_Koz, index);
                return true;
            }

        } else {
            Random rn = new Random();
            Set<Integer> _kks = new LinkedHashSet<>();
            do {//设定先飞最多的
                int renk = rn.nextInt(4);
                if (renk != getOyun().Oyun.getKOZ()) _kks.add(renk);
            } while (_kks.size() < 3);
            // Discards the lowest card of the longest side suit. The threshold starts from suit 0
            // because this branch holds no trumps: if suit 0 is trump its size is 0, otherwise it
            // competes itself. Ties keep the earlier suit.
            int _eskiKK = getEldekiKartlar().get(0).size();
            int _kk = 0;
            for (Integer renk : _kks) {
                if (getEldekiKartlar().get(renk).size() > _eskiKK) {
                    _eskiKK = getEldekiKartlar().get(renk).size();
                    _kk = renk;
                }
            }
            setSecilenKart(_kk, getEldekiKartlar().get(_kk).get(0));
            return true;
        }

    }

    // Koz dışındaki, elde bulunan her renk için ihtimalleri hesaplar
    private ArrayList<ArrayList<List<Integer>>> hesaplaIhtimallerDenizi(float _H, float _LOffset, int getIhaleci) {
        ArrayList<List<Integer>> _ik;
        ArrayList<ArrayList<List<Integer>>> _yr = new ArrayList<>(4);
        for (int _kk : Arrays.asList(0, 1, 2, 3)) {
            if (getOyun().Oyun.getKOZ() == _kk || getEldekiKartlar(_kk).size() == 0) {
                _yr.add(new ArrayList<>());
                continue;
            }
// Hesapla
            _ik = hesaplaIhtimallerDenizi(_H, _LOffset, _kk, getIhaleci);
            _yr.add(_ik);
        }
        return _yr;
    }

    /**
     * Returns one entry per held card of renk, in hand order: [rank, chance, kozWinP, _H]. The
     * chance is 100 - (int)(kk*H), where kk counts higher ranks not yet played, our own included.
     * With H = 100/13, kk 0 gives 100, kk 1 gives 93 and kk 2 gives 85. At every call the
     * getIhaleci parameter receives the trump suit.
     */
    private ArrayList<List<Integer>> hesaplaIhtimallerDenizi(float H, float LOffset, int renk, int getIhaleci) {
        int k = kalanKozSayisi(); //剩余Koz数量
        ArrayList<List<Integer>> _sk = new ArrayList<>();
        int YanS = 0;
        int _H = 0;
        Set<Object> atilanCards = new LinkedHashSet<Object>();
        Set<Object> AtilanKozlar = new LinkedHashSet<Object>();

        int i = 0;
        // Played cards are read in blocks of one card per player, one block per trick, the same
        // stride kozBitir1 uses. The first entry of a block is its lead.
        int getOyun = getOyun().Oyun.getOYUNCUSAYISI();
//this part is for calculating AtilanKozlar, atilanCards, YanS and _H
        int cikanKK = 0;
        while (i + getOyun <= getOyun().Oyun.getAtilanKartlar().size()) {

            int son = i + getOyun;
            int max = 0;
            int msd = 12;
            boolean cikan = getOyun().Oyun.getAtilanKartlar().get(i).get(1) == renk;
            // Only blocks led in renk are scanned. YanS counts how often renk was led, and trumps
            // are recorded only from those blocks.
            if (cikan) {
                YanS++;
                max = getOyun().Oyun.getAtilanKartlar().get(i).get(2);
            }
// 记录该花色的最大牌及比它小的牌与它的最小差距
            while (cikan && i < son) {
                if (getOyun().Oyun.getAtilanKartlar().get(i).get(1) == renk && getOyun().Oyun.getAtilanKartlar().get(i).get(2) > max) {
                    max = getOyun().Oyun.getAtilanKartlar().get(i).get(2);
                } else if (getOyun().Oyun.getAtilanKartlar().get(i).get(1) == renk && getOyun().Oyun.getAtilanKartlar().get(i).get(2) < max) {
                    if (max - getOyun().Oyun.getAtilanKartlar().get(i).get(2) < msd) {
                        msd = max - getOyun().Oyun.getAtilanKartlar().get(i).get(2);
                    }
                }
                if (getOyun().Oyun.getAtilanKartlar().get(i).get(1) == getOyun().Oyun.getKOZ()) {
                    AtilanKozlar.add(getOyun().Oyun.getAtilanKartlar().get(i).get(0));
                    atilanCards.add(getOyun().Oyun.getAtilanKartlar().get(i).get(2));
                    cikanKK = 1;
                }
                if (AtilanKozlar.contains(getOyun().Oyun.getAtilanKartlar().get(i).get(0)) && getOyun().Oyun.getAtilanKartlar().get(i).get(1) != getOyun().Oyun.getKOZ() && getOyun().Oyun.getAtilanKartlar().get(i).get(1) != renk) {
                    AtilanKozlar.remove(getOyun().Oyun.getAtilanKartlar().get(i).get(0));

                }
                i = i + 1;
            }

            // msd is the smallest gap below the block's highest renk card. If no lower renk card
            // fell, it stays 12 and puan = 100 - (int)(12*H) = 8; a gap of 1 gives 93. _H keeps
            // the largest puan over all blocks.
            int puan = 100 - (int) (msd * H);
            if (puan > _H) _H = puan;

            i = son;

        }

        List<Integer> _ek = getEldekiKartlar(renk);//我们手上的卡
        List<Integer> _ck = cikanKartlar(renk);
        int kozWinP = 0;
        // With no trump seen in a renk-led block, the risk falls per accounted card. For example,
        // 3 played + 4 held + led twice gives 100 - (int)(9*6.25) = 44. Once any trump is seen, it
        // stays 0.
        if (cikanKK == 0) kozWinP = 100 - (int) (LOffset * (_ck.size() + _ek.size() + YanS));

        // Forced to 100 when no trumps remain outside this hand: none remain, or all remaining
        // ones are held.
        if (k == 0 || k - getEldekiKartlar(getIhaleci).size() == 0) kozWinP = 100;

        int kk = 1;
        for (int kart : _ek) {
            kk = 12 - kart;
            for (int ck : _ck) if (ck > kart) kk -= 1;
            _sk.add(Arrays.asList(kart, 100 - (int) (kk * H), kozWinP, _H));
        }
        return _sk;
    }


    //--------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public int IhaleHesap(int _IHALEELEMANI, int _IHALEFARK, int MaxIhale) {
        // In a later round, once a trump is chosen, this only repeats a pass, holds at the top
        // bid, jumps to maxIhale when it exceeds the top bid, or passes.
        getOyun().Oyun.IhaleHesapBaslangic(getID());
        int sayi = 0;

        if (getKOZ() != -1 && getIhale() == -1) {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }

        if (getKOZ() != -1 && getIhale() == MaxIhale) {
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }

        if (getKOZ() != -1 && maxIhale > MaxIhale) {
            setIhale(maxIhale);
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }

        if (getKOZ() != -1) {
            setIhale(-1);
            getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
            return getIhale();
        }
        olmayanSeri = false;
        for (int renk = 0; renk < 4; renk++) {
            if (getEldekiKartlar(renk).size() == 0) {
                olmayanSeri = true;
                break;
            }
        }
        // The estimate runs on the hand with four cards buried. The backup restored below must
        // stay after it, or the buried cards are lost.
        sayi = KozSec();
        setKOZ(sayi);
        gomulecekKartlariSec(sayi);
        sayi = KozHesap(sayi) + YanSay(sayi);
        // sayi is an int, so only 7 is raised to 8.
        if (sayi >= 7 && sayi < 8) {
            sayi = 8;
        }
        // Estimate 10 against a top bid of 7 opens at 8. Within 2 of the top bid, the bid is the
        // estimate, or estimate - 1 under the getArttirma/getDonmeSayisi condition. At or below
        // the top bid, the bid is unchanged.
        if (sayi > MaxIhale) {
            maxIhale = sayi;
            if (sayi - 2 > MaxIhale) {
                setIhale((sayi - 2));
            } else {
                if (getOyun().Oyun.getArttirma() == 0 && getOyun().Oyun.getDonmeSayisi() == getID() && sayi >= _IHALEELEMANI + 2) {
                    setIhale(sayi - 1);
                } else {
                    setIhale(sayi);
                }
            }
        }
        setEldekiKartlar(EldekiKartlarYedek);
        getOyun().Oyun.IhaleHesapBitis(getID(), getIhale());
        return getIhale();
    }

    /**
     * Highest degerler[i][0], ties broken by [i][1]. Full ties keep the lower suit.
     */
    private int KozSec() {
        // 选degerler最高的花色作为Koz
        int index = 0;
        for (int i = 1; i < 4; i++) {
            if (degerler[index][0] < degerler[i][0] || (degerler[index][0] == degerler[i][0] && degerler[index][1] < degerler[i][1])) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Each top-run trump is assumed to draw three missing trumps, lowest first. If that covers all
     * missing trumps, KozBitimi is set and every held trump counts. Example: holding 12, 11, 9, 8
     * gives a run of 2 and removes missing ranks 0..5. The 9-8 group, with the gap at 10, scores 2
     * - 1/3, giving 2 + (int)1.67 = 3.
     */
    @Override
    public int KozHesap(int renk) {
        ArrayList<Integer> alinansem = (ArrayList<Integer>) getEldekiKartlar().get(renk);
        ArrayList<Integer> alinmayansem = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            if (!alinansem.contains(i)) alinmayansem.add(i);
        }
        int elsayisi = alinansem.size();
        int askidaBuyukSayi = alinmayansem.size();

// 计算从最大牌起连续拥有的牌数
        int KafaSayi = 0;
        int kafa = 12;
        // The check stops at the missing count: with 5 held, only 12 down to 8 can form the run.
        while (kafa >= askidaBuyukSayi) {
            if (alinansem.contains(kafa)) {
                KafaSayi++;
                kafa--;
            } else break;
        }
        kafaSayi = KafaSayi;
        int atilacak = (int) (KafaSayi * 3.0F);

        boolean atis = atilacak < alinmayansem.size();

        if (atis) {
            for (int i = 0; i < atilacak; i++) {
                alinmayansem.remove(0);
            }
        } else {
            alinmayansem.clear();
        }
        if (!atis) {
            KozBitimi = true;
            return elsayisi;
        }

        float FazlalikReyting = 0;
        int _br = 0;//Border
        int _Say = 0;
        int BosSayac = 0;//Bos

        // Goes down to -1 so a group reaching rank 0 still closes. Each group adds its size minus
        // 1/3 per preceding missing rank; ranks already drawn out are not gaps. BosSayac restarts
        // at 1 because the closing rank is itself a gap.
        for (int i = 12 - KafaSayi; i >= -1; i--) {
            if (alinansem.contains(i)) {
                _Say += 1;
                _br = 1;
            } else if (_br == 1) {
                FazlalikReyting = FazlalikReyting + (_Say - BosSayac * (float) 0.33333334);
                _br = 0;
                _Say = 0;
                BosSayac = 1;
            } else if (alinmayansem.contains(i)) {
                if (_br == 0) BosSayac += 1;
            }
        }

        return KafaSayi + (int) FazlalikReyting;

    }

    // Koz dışındaki renklerden beklenen el sayısı
    private int YanSay(int renk) {

        // Same scoring per side suit, but every unheld rank counts as a gap, and a negative group
        // total is clamped to 0 before the run is added.
        int sayi = 0;
        float _fr;
        for (int _dg = 0; _dg < 4; _dg++) {
            if (_dg == renk) continue;
            if (getEldekiKartlar(_dg).size() == 0) {
                continue;
            }

            int alinmayansem_ = (int) (13 - getEldekiKartlar(_dg).size());
            int KafaSayi_ = 0;
            int kafa_ = 12;
            while (kafa_ >= alinmayansem_) {
                if (getEldekiKartlar(_dg).contains(kafa_)) {
                    KafaSayi_ = KafaSayi_ + 1;
                    kafa_ = kafa_ - 1;
                } else {
                    break;
                }
            }

            _fr = 0;
            int _Border = 0;
            int _Say = 0;
            int BosSayac_ = 0;
            for (int i = 12 - KafaSayi_; i >= -1; i--) {
                if (getEldekiKartlar(_dg).contains(i)) {
                    _Say += 1;
                    _Border = 1;
                } else if (_Border == 1) {
                    _fr = _fr + (_Say - BosSayac_ * (float) 0.33333334);
                    _Border = 0;
                    _Say = 0;
                    BosSayac_ = 1;
                } else if (!getEldekiKartlar(_dg).contains(i)) {
                    if (_Border == 0) BosSayac_ += 1;
                }
            }
            if (_fr < 0) {
                _fr = 0;
            }
            _fr += KafaSayi_;
            if (KafaSayi_ == 0) {
                _fr -= (KafaSayi_ * (float) 0.33333334) * 2;
            }
            if (_fr < 0) _fr = 0;
            sayi += (int) _fr;
        }
        return sayi;
    }

    /**
     * Backs up each suit list, then four times removes the lowest card of the first-ranked suit.
     * The ranking is recomputed after each removal.
     */
    private void gomulecekKartlariSec(int _Koz) {
        ArrayList<Integer> _eskiSR2;
        ArrayList<List<Integer>> _Seriler;
        EldekiKartlarYedek = new ArrayList<>(getEldekiKartlar().size());
        for (ArrayList<Integer> x : getEldekiKartlar()) {
            EldekiKartlarYedek.add((ArrayList<Integer>) x.clone());
        }
        GomulecekKartlar = new ArrayList<>();
        do {
            _Seriler = gomulecekSerileriSirala(_Koz);
            // 从排在最前的花色中取出最小的牌
            _eskiSR2 = new ArrayList<>(2);
            _eskiSR2 = new ArrayList<>(2);
            _eskiSR2.add(_Seriler.get(0).get(0));
            _eskiSR2.add(getEldekiKartlar(_Seriler.get(0).get(0)).get(0));
            getEldekiKartlar(_Seriler.get(0).get(0)).remove(0);
            GomulecekKartlar.add(_eskiSR2);
        } while (GomulecekKartlar.size() < 4);
    }

    /**
     * Side suits come lowest score first as [suit, score, run length], and pure top runs are left
     * out. The longest side suit and then the trump follow as one-element fallbacks, added after
     * the insertion because it reads indexes 1 and 2. The list is never empty.
     */
    private ArrayList<List<Integer>> gomulecekSerileriSirala(int _Koz) {

        int _kk = 0;
        boolean _Border = false;
        int _Say = 0;
        int BosSayac = 0;
        int Seri = 0;
        int _Saatligi = 0;
        float _Yan = 0;
        int _pkk = 0;
        ArrayList<List<Integer>> _Seriler = new ArrayList<>();
        for (int renk = 0; renk < 4; renk++) {
            if (renk == _Koz) continue;
            if (getEldekiKartlar(renk).size() == 0) {
                continue;
            }
            _pkk = (int) (13 - getEldekiKartlar(renk).size());
            _kk = 0;
            int kafa = 12;
            while (kafa >= _pkk) {
                if (getEldekiKartlar(renk).contains(kafa)) {
                    kafa = kafa - 1;
                    _kk = _kk + 1;
                } else break;
            }

// 全是从最大牌起连续的牌时跳过
            if (_kk == getEldekiKartlar(renk).size()) continue;

            _Yan = 0;
            BosSayac = 0;
            _Border = false;
            _Say = 0;
            for (int i = (12 - _kk); i >= -1; i--) {
                if (getEldekiKartlar(renk).contains(i)) {
                    _Say += 1;
                    _Border = true;
                } else if (_Border) {
                    // The gap penalty here is 1/2, against 1/3 when bidding.
                    _Yan += _Say - BosSayac * (float) 0.5;
                    _Border = false;
                    _Say = 0;
                    BosSayac = 1;
                } else {
                    if (!getEldekiKartlar(renk).contains(i)) {
                        if (!_Border) BosSayac += 1;
                    }
                }
            }
            if (_Yan < 0) _Yan = 0;
            Seri = (int) _Yan;
            // (int)_Yan is scaled by 10, so 1.5 scores 10.
            _Saatligi = (int) (Seri * 10);
// 按分数从小到大插入
            int Siralama = 0;
            int _Yer = 0;
            while (Siralama < _Seriler.size()) {
                List<Integer> seri = _Seriler.get(Siralama);
                if (_Saatligi > seri.get(1)
                        || (_Saatligi == seri.get(1) && _kk > seri.get(2) && degerler[renk][1] >= degerler[seri.get(0)][1])) {
                    Siralama++;
                    _Yer++;
                }
                else break;
            }
            _Seriler.add(_Yer, Arrays.asList(renk, _Saatligi, _kk));
        }

        _Seriler.add(gomulecekKafaKoz(_Koz));
        _Seriler.add(Arrays.asList(_Koz));

        return _Seriler;
    }

// Koz以外牌最多的花色
    private List<Integer> gomulecekKafaKoz(int _Koz) {

        // Longest side suit in random order, with ties keeping the first drawn. The trump is the
        // one just chosen (_Koz); the game's is not set yet.
        Set<Integer> _kks = new LinkedHashSet<>();
        Random rn = new Random();
        do {
            int renk = rn.nextInt(4);
            if (renk != _Koz) _kks.add(renk);
        } while (_kks.size() < 3);
        List<Integer> _Dizi = new ArrayList<>(_kks);
        int _MKK = _Dizi.get(0);
        for (int i = 1; i < 3; i++) {
            if (getEldekiKartlar(_Dizi.get(i)).size() > getEldekiKartlar(_MKK).size()) _MKK = _Dizi.get(i);
        }
        List<Integer> _pshkk = new ArrayList<>(1);
        _pshkk.add(_MKK);
        return _pshkk;
    }

    @Override
    public void kozGom() {
        // Hands over the list itself. A later gomulecekKartlariSec assigns a new list, leaving
        // this one as it was.
        getOyun().Oyun.GomulecekKartlar = GomulecekKartlar;
    }
}
