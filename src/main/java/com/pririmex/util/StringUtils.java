package com.pririmex.util;

import android.net.Uri;

import java.util.regex.Pattern;

public class StringUtils {
    public static boolean isPopulated(String value) {
        return ((value != null) && (value.length() > 0));
    }

    /**
     * Returns null unless the text holds at least two lines. A single line gives null, not a
     * one-element array.
     */
    public static String[] explode(String value) {
        String[] tmpArr;

        /* null or empty input returns null */
        if ((value == null) || ((value != null) && (value.length() == 0)))
            return null;

        String[] crln = value.split("\r\n");
        String[] cr   = value.split("\r");
        String[] ln   = value.split("\n");

                 // CRLF is tried first. Splitting "a\r\nb" on \r alone would leave ["a", "\nb"].
                 if ((crln != null) && (crln.length > 1)) { tmpArr = crln; }
        else if ( (cr  != null) && (cr.length > 1))       { tmpArr = cr; }
        else if ( (ln  != null) && (ln.length > 1))       { tmpArr = ln; }
        else    { tmpArr = null; }

        return tmpArr;

    }

    /* Load email regex and check it */
    public static boolean checkRegex(String emailStr) {
        // The pattern is compiled on every call and must match the whole string. The part after
        // the last dot is limited to 2-4 letters. A null argument throws.
        Pattern emailPattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
        return emailPattern.matcher(emailStr).matches();
    }


    /**
     * Returns the text before the first '*'. Input like "*x" gives null because the leading part
     * is empty.
     */
    public static String termsSpliter(String data){
         /* null or empty input returns null */
        if ((data == null) || ((data != null) && (data.length() == 0)))
            return null;

        String[] self = data.split("[*]");
        return (self != null && !self[0].isEmpty()) ? self[0] : null;

    }

    /* for a string like pl#1, returns the part after the #; without # returns the whole string */
    public static String splitManagerPosition(String in) {
        String[] self = in.split("#");
        // "pl#1" gives "1" and "a#b#c" gives "b". Input without '#' comes back unchanged.
        return ((self != null) && (self.length > 1)) ? self[1] : self[0];
    }

    /*
    * Returns "" for data that doesn't look like a full date
    * (no separator, or fewer than three parts); otherwise returns the input.
    * */
    public static String splitDateString(String date){
        // Only the first separator found is checked. "xx.yy.zz" (three parts) is returned
        // unchanged, while "xx.yy" and "xxyy" give "".
        boolean found = false;
        /* if we have dot in the date string */
        if(date.indexOf(".") > -1)
            found = date.split("\\.").length <= 2;
        /* if we have - in the date string */
        else if(date.indexOf("-") > -1)
            found = date.split("-").length <= 2;
        /* if we have / in the date string */
        else if(date.indexOf("/") > -1)
            found = date.split("/").length <= 2;
        /* no separator at all */
        else
            found = true;

        /*wrong data*/
        return (found) ? "" : date;
    }

    public static String [] splitBySpace(String name){
        return name.split("\\s+");
    }

    /**
     * Reverses dash-separated parts: "aaaa-bb-cc" gives "cc/bb/aaaa". Fewer than three parts gives
     * "".
     */
    public static String splitDate(String date) {
        String monthArr[] = date.split("-");
        return (monthArr.length > 2) ? monthArr[2] + "/" + monthArr[1] + "/" + monthArr[0] : "";
    }

    public static String splitTerm(String value){
        // Text before the first '*', or the whole string when there is none. Unlike termsSpliter,
        // this never maps an empty leading part to null.
        return value.split("\\*")[0];
    }

    /**
     * The video id of a YouTube link: the text after "watch?v=", or the link's last path segment
     * when it has no such part, e.g. "https://youtu.be/abc123" gives "abc123".
     */
    public static String youtubeVideoId(String url) {
        String[] urlParts = url.split("watch\\?v=");
        return urlParts.length > 1 ? urlParts[1] : Uri.parse(url).getLastPathSegment();
    }

    public static String fixNull(String data){
        return (data == null) ? "" : data;
    }
}
