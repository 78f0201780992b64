/*
 * Holds seven fixed String keys, each value spelled exactly like its field name, used for storing
 * and reading named values elsewhere.
 */
package com.pririmex.models.storage;

@SuppressWarnings("ALL") public class BundleKeys {
  public static final String toolbarAdapter = "toolbarAdapter";
  public static final String link = "link";
  public static final String newsKey = "newsKey";
  public static final String ClubID = "ClubID";
  public static final String playerObj = "playerObj";
  public static final String managersObj = "managersObj";

  public static final String flag = "flag";
}
