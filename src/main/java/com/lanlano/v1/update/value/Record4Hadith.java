package com.lanlano.v1.update.value;

/**
 * One hadith record from the JSON list: date, text and the Arabic text.
 */
public class Record4Hadith {
    /**
     * All three fields stay null until set.
     */
    private String tarih;
    private String icerik;
    private String icerik_arapca;

    public String getTarih() {
        return tarih;
    }

    public void setTarih(String tarih) {
        this.tarih = tarih;
    }

    public String getIcerik() {
        return icerik;
    }

    public void setIcerik(String icerik) {
        this.icerik = icerik;
    }

    public String getIcerik_arapca() {
        return icerik_arapca;
    }

    public void setIcerik_arapca(String icerik_arapca) {
        this.icerik_arapca = icerik_arapca;
    }
}
