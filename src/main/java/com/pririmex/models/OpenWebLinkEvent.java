/*
 * Bundles a link string with a clearBackStack flag; both are set only by the constructor and
 * exposed only through getters.
 */
package com.pririmex.models;

public class OpenWebLinkEvent {

    private String link;
    private boolean clearBackStack;

    public OpenWebLinkEvent(String link, boolean clearBackStack) {
        this.link = link;
        this.clearBackStack = clearBackStack;
    }

    public String getLink() {
        return link;
    }

    public boolean isClearBackStack() {
        return clearBackStack;
    }
}
