package com.tordebex.pojo;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * Root of the parsed side menu: the header settings and the menu rows keyed "0", "1", ... in feed
 * order. It travels in an Intent, so everything it holds is Serializable.
 */
public class WraperParser implements Serializable {

    /**
     * Header must be Serializable too, or writing this object throws NotSerializableException.
     */
    private Header header;
    /**
     * A LinkedHashMap keeps insertion order, also through serialization, which Util relies on when
     * walking the rows.
     */
    private LinkedHashMap<String, MenuRow> menuRowmap;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public LinkedHashMap<String, MenuRow> getMenuRowmap() {
        return menuRowmap;
    }

    public void setMenuRowmap(LinkedHashMap<String, MenuRow> menuRowmap) {
        this.menuRowmap = menuRowmap;
    }
}
