/*
 * Fixed hatim data: six type codes numbered 0 to 5, the intent extra key that carries a hatim
 * selection, and one total read count per type.
 */
package com.lanlano.v1.constants;

public final class HatimConstants {
    public static final Integer IHLASI_SERIF_HATIM_INT = 0;
    public static final Integer YASINI_SERIF_HATIM_INT = 1;
    public static final Integer TEVHID_HATIM_INT = 2;
    public static final Integer ENBIYA_HATIM_INT = 3;
    public static final Integer AYETUL_KURSI_HATIM_INT = 4;
    public static final Integer SALATI_TEFRICIYYE_HATIM_INT = 5;

    public static final String INTENT_STR_HATIM_TYPE = "HATIM_TYPE";

    /**
     * Each total read count pairs with the type code of the same name, for example TEVHID (code 2)
     * with 70000.
     */
    public static final Integer IHLASI_SERIF_HATIM_TOTAL_READ_COUNT = 100;
    public static final Integer YASINI_SERIF_HATIM_TOTAL_READ_COUNT = 41;
    public static final Integer TEVHID_HATIM_TOTAL_READ_COUNT = 70000;
    public static final Integer ENBIYA_HATIM_TOTAL_READ_COUNT = 500;
    public static final Integer AYETUL_KURSI_TOTAL_READ_COUNT = 313;
    public static final Integer SALATI_TEFRICIYYE_TOTAL_READ_COUNT = 4444;

}
