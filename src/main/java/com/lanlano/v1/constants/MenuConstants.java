package com.lanlano.v1.constants;

/**
 * This class covers constants for menus.
 */
public final class MenuConstants {
    /**
     * The menu ints below are the values of ARG_LEFT_MENU_ITEM_NUMBER in LeftNavigationMenuFragment
     * and the positions of the drawer's menu titles.
     */
    public static final String PRESSED_HOME = "PRESSED_HOME";
    public static final int ENTRANCE_MENU_INT = 0;
    public static final int ALL_LESSONS_MENU_INT = 1;
    public static final int SAYING_MENU_INT = 2;
    public static final int HATM_CALCULATION_MENU_INT = 3;
    public static final int SHARE_MESSAGE_MENU_INT = 4;
    public static final int SETTINGS_MENU_INT = 5;
}
