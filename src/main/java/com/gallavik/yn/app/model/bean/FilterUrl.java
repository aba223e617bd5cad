package com.gallavik.yn.app.model.bean;

/**
 * The choice last made in a drop-down filter menu: which menu (position), the chosen title and,
 * for two-level menus, the chosen left and right entries.
 */
public class FilterUrl {
    private static FilterUrl instance;

    public int position;
    public String positionTitle = "";
    public String singleListPosition = "";
    public String doubleListLeft = "";
    public String doubleListRight = "";
    public String doubleLeftCode = "";

    public static synchronized FilterUrl instance() {
        if (instance == null) {
            instance = new FilterUrl();
        }
        return instance;
    }

    public void clear() {
        position = 0;
        positionTitle = "";
        singleListPosition = "";
        doubleListLeft = "";
        doubleListRight = "";
        doubleLeftCode = "";
    }
}
