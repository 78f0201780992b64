/*
 * Holds one squad member as a bean: string fields that start as "", plus two lists created with
 * the object and never replaced. The parser appends picture variants and extra attributes through
 * the getters. Both lists are returned by reference, so changes made through them alter the player
 * itself.
 */
package com.pririmex.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One squad member from a singlePlayer element. Strings default to "" because callers compare
 * them with "". Serializable because it is passed in a Bundle ("playerObj"); the lists are created
 * here and filled by the parser.
 */
public class Player implements Serializable {

    private String playerID = "";
    private String playerName = "";
    private String playerNation = "";
    private String playerAge = "";
    private String playerPosition = "";
    private String playerNumber = "";
    private String playerTeamIdx = "";
    /**
     * Final and never null. It is serialized with the player, which relies on PlayerPicture being
     * Serializable through NewsPicture.
     */
    private final ArrayList<PlayerPicture> playerPictures = new ArrayList<PlayerPicture>();
    /**
     * Its elements are extraInfoPlayer, which is Serializable too, so the whole player can go into
     * a Bundle.
     */
    private final ArrayList<extraInfoPlayer> extraInfoPlayers = new ArrayList<extraInfoPlayer>();

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerNation() {
        return playerNation;
    }

    public void setPlayerNation(String playerNation) {
        this.playerNation = playerNation;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerTeamIdx() {
        return playerTeamIdx;
    }

    public void setPlayerTeamIdx(String playerTeamIdx) {
        this.playerTeamIdx = playerTeamIdx;
    }

    public ArrayList<PlayerPicture> getPlayerPictures() {
        return playerPictures;
    }

    /**
     * The getter name is singular, but it returns the whole list.
     */
    public ArrayList<extraInfoPlayer> getExtraInfoPlayer() {
        return extraInfoPlayers;
    }
}
