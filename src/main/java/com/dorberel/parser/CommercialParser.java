package com.dorberel.parser;

import com.dorberel.pojo.Banner;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the club's own banners out of the main feed, the same document MainXmlDataParser reads
 * next. Every banner is one empty {@code <banner>} element, anywhere in the document, carrying its
 * data as attributes:
 *
 * <pre>
 * &lt;banners&gt;
 *     &lt;banner bannerID="12" bannerType="1" appPageIndex="1" position="2" width="640" height="100"
 *         sourceURL="http://host/ads/12.jpg" targetURL="http://host/offer" urlTimeStamp="1500000000"
 *         openInApp="1" closeDelay="0" googleAdMobStatus="0" preRollBetwenCount="3"/&gt;
 * &lt;/banners&gt;
 * </pre>
 *
 * bannerType: "1" picture, "2" video, "3" pre-roll video, "4" interstitial, "5" YouTube stream.
 * sourceURL is the picture or video file; for a stream it is the YouTube video id. targetURL is
 * the page a tap opens (the page an interstitial shows). width and height are the banner's size in
 * pixels, needed by pictures and videos only. appPageIndex is the screen code, position "0" the
 * screen's header, any other value the row in the screen's list. closeDelay (interstitials): above
 * 100 the banner shows (closeDelay - 100) seconds after the screen opens, otherwise on that tap.
 * googleAdMobStatus "1" lets AdMob fill in; preRollBetwenCount is read from the first banner.
 * Every attribute but width and height is expected on every banner.
 */
public class CommercialParser extends DefaultHandler {

    /**
     * Replaced on every parseXml call, so one instance must not parse two feeds at once.
     */
    private ArrayList<Banner> banners;

    /**
     * Returns the banners in document order; the list is empty, never null, when the feed has
     * none. A document that is not well-formed (an empty download too) throws.
     */
    public ArrayList<Banner> parseXml(StringBuffer response)
            throws ParserConfigurationException, SAXException, IOException {
        // A fresh list per call, so a reused parser carries no banners over.
        banners = new ArrayList<Banner>();

        SAXParserFactory sf = SAXParserFactory.newInstance();
        XMLReader xr = sf.newSAXParser().getXMLReader();
        xr.setContentHandler(this);
        // An empty buffer is not a well-formed document, so parse throws SAXException.
        xr.parse(new InputSource(new StringReader(new String(response))));

        return banners;
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {

        // Matched by name at any depth; no other element is read.
        if (localName.equals("banner")) {
            Banner banner = new Banner();
            // An absent attribute keeps Banner's default: "" for strings, 0 for width and height.
            if (attributes.getValue("bannerID") != null) {
                banner.setBannerId(attributes.getValue("bannerID"));
            }
            if (attributes.getValue("bannerType") != null) {
                banner.setBannerType(attributes.getValue("bannerType"));
            }
            if (attributes.getValue("appPageIndex") != null) {
                banner.setAppPageIndex(attributes.getValue("appPageIndex"));
            }
            if (attributes.getValue("position") != null) {
                banner.setPosition(attributes.getValue("position"));
            }
            if (attributes.getValue("width") != null) {
                // A width or height that is not an integer (e.g. "" or "1.5") throws
                // NumberFormatException out of parseXml, ending the whole parse.
                banner.setWidth(Integer.parseInt(attributes.getValue("width")));
            }
            if (attributes.getValue("height") != null) {
                banner.setHeight(Integer.parseInt(attributes.getValue("height")));
            }
            if (attributes.getValue("sourceURL") != null) {
                banner.setSourceUrl(attributes.getValue("sourceURL"));
            }
            if (attributes.getValue("targetURL") != null) {
                banner.setTargetUrl(attributes.getValue("targetURL"));
            }
            if (attributes.getValue("urlTimeStamp") != null) {
                banner.setUrlTimeStamp(attributes.getValue("urlTimeStamp"));
            }
            if (attributes.getValue("openInApp") != null) {
                banner.setOpenInApp(attributes.getValue("openInApp"));
            }
            if (attributes.getValue("closeDelay") != null) {
                banner.setCloseDelay(attributes.getValue("closeDelay"));
            }
            if (attributes.getValue("googleAdMobStatus") != null) {
                banner.setGoogleAdMobStatus(attributes.getValue("googleAdMobStatus"));
            }
            if (attributes.getValue("preRollBetwenCount") != null) {
                banner.setPreRollBetwenCount(attributes.getValue("preRollBetwenCount"));
            }
            // Added in document order, so a banner's position in the list matches its place in the
            // feed.
            banners.add(banner);
        }
    }
}
