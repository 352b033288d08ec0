/*
 * Binds the back-info JSON response: sonuc is the success flag and kayitlar the record list, and
 * both are checked before the download service replaces stored rows.
 */
package com.lanlano.v1.update.value;

import java.util.List;

/**
 * Sunucudan gelen json sonucunu tutar
 */
public class FaziletBackInfoRestValue {

    private boolean sonuc;

    List<Record4BackInfo> kayitlar;

    public boolean isSonuc() {
        return sonuc;
    }

    public void setSonuc(boolean sonuc) {
        this.sonuc = sonuc;
    }

    public List<Record4BackInfo> getKayitlar() {
        return kayitlar;
    }

    public void setKayitlar(List<Record4BackInfo> kayitlar) {
        this.kayitlar = kayitlar;
    }
}
