/*
 * Parses a bet-ranking XML document with SAX and shares the result through the MyApplication
 * key-value store. Parsing starts only when the ParseBetRanking method is called explicitly. That
 * method resets state and drives the parser, whose callbacks fill the registerBetUser record from
 * userRank and rankCount and create one BetUsers per rankLine. The mode flag decides where
 * rankLine entries go. Mode 0 builds a fresh list that is stored, together with the registered
 * user, at the closing meritum tag. Mode 1 appends to the list already stored under betuserslist.
 */
package com.pririmex.models.parsers;

import android.util.Log;

import com.pririmex.models.pojo.BetUsers;
import com.pririmex.models.storage.MyApplication;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseBetRanking extends DefaultHandler {

    private ArrayList<BetUsers> betUserses;
    private BetUsers betUser;
    private BetUsers registerBetUser;
    private StringBuilder sb = null;
    // 0 builds a new ranking list, 1 appends to the stored one
    private int extraDataParsing;

    /**
     * Any exception, such as malformed XML, is printed and swallowed. In mode 0 nothing is stored
     * unless meritum closed before the failure.
     */
    public void ParseBetRanking(StringBuffer sb1, int extraData) {

        extraDataParsing = extraData;

        try {
            betUserses = new ArrayList<>();
            registerBetUser = new BetUsers();
            SAXParser sp = SAXParserFactory.newInstance().newSAXParser();
            XMLReader xr = sp.getXMLReader();
            xr.setContentHandler(this);
            xr.parse(new InputSource(new StringReader(new String(sb1))));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {

        // sb is replaced at every opening tag, so it holds only the text since the latest start
        // tag, which endElement reads for rankCount.
        if (sb != null) {
            for (int i = start; i < start + length; i++)
                sb.append(ch[i]);
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {

        super.startElement(uri, localName, qName, attributes);
        sb = new StringBuilder();

        // A repeated userRank overwrites only the fields whose attributes it carries.
        if (localName.equals("userRank")) {

            if (attributes.getValue("user_rank") != null)
                registerBetUser.setUserRank(attributes.getValue("user_rank"));

            if (attributes.getValue("score") != null)
                registerBetUser.setScore(attributes.getValue("score"));

            if (attributes.getValue("user_wallet") != null)
                registerBetUser.setUserWallet(attributes.getValue("user_wallet"));

            if (attributes.getValue("user_nick") != null)
                registerBetUser.setUserNick(attributes.getValue("user_nick"));
        }

        // A rankLine without user_nick is dropped in both modes. In mode 1, a missing betuserslist
        // entry makes the add fail, which ends the parse.
        if (localName.equals("rankLine")) {

            betUser = new BetUsers();

            if (attributes.getValue("app_id") != null)
                betUser.setAppId(attributes.getValue("app_id"));

            if (attributes.getValue("user_id") != null)
                betUser.setUserId(attributes.getValue("user_id"));

            if (attributes.getValue("score") != null)
                betUser.setScore(attributes.getValue("score"));

            if (attributes.getValue("user_wallet") != null)
                betUser.setUserWallet(attributes.getValue("user_wallet"));

            if (attributes.getValue("user_nick") != null) {
                if (extraDataParsing == 0) {
                    betUser.setUserNick(attributes.getValue("user_nick"));
                    betUserses.add(betUser);
                }
            }

            if (attributes.getValue("user_nick") != null) {
                if (extraDataParsing == 1) {
                    betUser.setUserNick(attributes.getValue("user_nick"));
                    ArrayList<BetUsers> temp = (ArrayList<BetUsers>) MyApplication.getInstance().get("betuserslist");
                    temp.add(betUser);
                }

            }

        }

    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        super.endElement(uri, localName, qName);

        // Mode 1 never reaches this store, so its registered-user data and rankCount stay local to
        // this parser.
        if (localName.equals("meritum") && extraDataParsing == 0) {
            if (betUserses == null) {
                betUserses = new ArrayList<>();
            }
            MyApplication.getInstance().set("betuserslist", betUserses);
            MyApplication.getInstance().set("registerBetuser", registerBetUser);
            Log.d("", "");

        } else if (localName.equals("rankCount")) {
            // The text is trimmed, so " 12 " is stored as "12".
            registerBetUser.setRankCount(sb.toString().trim());
        }

    }

}
