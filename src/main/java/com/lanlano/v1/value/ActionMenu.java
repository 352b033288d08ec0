package com.lanlano.v1.value;

/**
 * Each constant carries a fixed menu code, 0 to 4, used to identify options menu items.
 */
public enum ActionMenu {
    /**
     *  Paylaş başlığını içeren menü kodu
     */
    SHARE(0),
    /**
     *  Tarihe git başlığını içeren menü kodu
     */
    GO_TO_DATE(1),
    /**
     *  Bugüne git başlığını içeren menü kodu
     */
    TODAY(2),
    /**
     *  Uygulamayı paylaş başlığını içeren menü kodu
     */
    SHARE_APP(3),
    /**
     *  Uygulama hakkında başlığını içeren menü kodu
     */
    ABOUT(4);

    /**
     * Codes are explicit rather than ordinal, so reordering the constants does not change them.
     */
    private final int menuCode;

    ActionMenu(int menuCode){
        this.menuCode = menuCode;
    }

    public int getMenuCode(){
        return menuCode;
    }
}
