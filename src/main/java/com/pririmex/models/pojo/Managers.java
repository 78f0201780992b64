/*
 * Describes one manager profile as strings plus a list of PlayerPicture entries, and implements
 * Serializable so that whole objects can go through Java serialization. All fields are independent
 * and reached only through plain getters and setters; nothing is derived or validated. Most
 * strings start as "", but managerPosition has no initialiser and starts as null.
 */
package com.pririmex.models.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape. Adding or
 * removing fields changes that value, and copies serialized earlier will no longer read back.
 * Serialization also succeeds only if the list's PlayerPicture elements are themselves
 * serializable.
 */
public class Managers implements Serializable {

  private String managerNumber = "";
  private String managerBirthPlace = "";
  /**
   * Weight, height, birth date and age are kept as text, so their units and formats are whatever
   * the data source supplies.
   */
  private String managerWeight = "";
  private String managerHeight = "";
  private String managerNickName = "";
  private String managerBirth = "";
  private String pastClub = "";
  private String teamIdx = "";
  private String managerID = "";
  private String managerName = "";
  /**
   * setManagerPictures stores the caller's list reference instead of copying it, so later changes
   * to that list show up here.
   */
  private ArrayList<PlayerPicture> managerPictures = new ArrayList<PlayerPicture>();
    /**
     * managerPosition has no default, unlike its neighbours, so getManagerPosition returns null
     * until it is set.
     */
    private String managerPosition;
    private String managerAge = "";

    public String getManagerNumber() {
        return managerNumber;
    }

    public void setManagerNumber(String managerNumber) {
        this.managerNumber = managerNumber;
    }

    public String getManagerBirthPlace() {
        return managerBirthPlace;
    }

    public void setManagerBirthPlace(String managerBirthPlace) {
        this.managerBirthPlace = managerBirthPlace;
    }

    public String getManagerWeight() {
        return managerWeight;
    }

    public void setManagerWeight(String managerWeight) {
        this.managerWeight = managerWeight;
    }

    public String getManagerHeight() {
        return managerHeight;
    }

    public void setManagerHeight(String managerHeight) {
        this.managerHeight = managerHeight;
    }

    public String getManagerNickName() {
        return managerNickName;
    }

    public void setManagerNickName(String managerNickName) {
        this.managerNickName = managerNickName;
    }

    public String getManagerBirth() {
        return managerBirth;
    }

    public void setManagerBirth(String managerBirth) {
        this.managerBirth = managerBirth;
    }

    public String getPastClub() {
        return pastClub;
    }

    public void setPastClub(String pastClub) {
        this.pastClub = pastClub;
    }

    public String getTeamIdx() {
        return teamIdx;
    }

    public void setTeamIdx(String teamIdx) {
        this.teamIdx = teamIdx;
    }

    public String getManagerPosition() {
        return managerPosition;
    }

    public void setManagerPosition(String managerPosition) {
        this.managerPosition = managerPosition;
    }

    public String getManagerAge() {
        return managerAge;
    }

    public void setManagerAge(String managerAge) {
        this.managerAge = managerAge;
    }

    public String getManagerID() {
        return managerID;
    }

    public void setManagerID(String managerID) {
        this.managerID = managerID;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public ArrayList<PlayerPicture> getManagerPictures() {
        return managerPictures;
    }

    public void setManagerPictures(ArrayList<PlayerPicture> playerPictures) {
        this.managerPictures = playerPictures;
    }
    /**
     * managernation is declared after the accessors but is initialised to "" like the other
     * strings; where a field is declared does not change its default.
     */
    private String managernation = "";

    public String getManagernation() {
        return managernation;
    }

    public void setManagernation(String managernation) {
        this.managernation = managernation;
    }
}
