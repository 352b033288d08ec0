/*
 * Holds one back-info JSON record as six string fields with bean getters and setters. The download
 * service stores a record only when baslik, icerik and tarih are all non-null, and it converts
 * baslik and icerik from HTML to plain text.
 */
package com.lanlano.v1.update.value;

public class Record4BackInfo {
    private String baslik;
    private String icerik;
    private String yazi_baslik;
    private String yazi_icerik;
    private String tarih;
    private String yazi_tarihi;

    public String getBaslik() {
        return baslik;
    }

    public void setBaslik(String baslik) {
        this.baslik = baslik;
    }

    public String getIcerik() {
        return icerik;
    }

    public void setIcerik(String icerik) {
        this.icerik = icerik;
    }

    public String getYazi_baslik() {
        return yazi_baslik;
    }

    public void setYazi_baslik(String yazi_baslik) {
        this.yazi_baslik = yazi_baslik;
    }

    public String getYazi_icerik() {
        return yazi_icerik;
    }

    public void setYazi_icerik(String yazi_icerik) {
        this.yazi_icerik = yazi_icerik;
    }

    public String getTarih() {
        return tarih;
    }

    public void setTarih(String tarih) {
        this.tarih = tarih;
    }

    public String getYazi_tarihi() {
        return yazi_tarihi;
    }

    public void setYazi_tarihi(String yazi_tarihi) {
        this.yazi_tarihi = yazi_tarihi;
    }
}
