package com.lanlano.v1.update.value;

import java.util.List;

/**
 * Holds the JSON answer of the hadith list: a success flag and the records.
 */
public class FaziletHadithRestValue {

    /**
     * Set true by the server when the request succeeded; records are used only when it is true.
     */
    private boolean sonuc;

    private List<Record4Hadith> kayitlar;

    /**
     * This is false until set, so records stay unused by default.
     */
    public boolean isSonuc() {
        return sonuc;
    }

    public void setSonuc(boolean sonuc) {
        this.sonuc = sonuc;
    }

    public List<Record4Hadith> getKayitlar() {
        return kayitlar;
    }

    public void setKayitlar(List<Record4Hadith> kayitlar) {
        this.kayitlar = kayitlar;
    }
}
