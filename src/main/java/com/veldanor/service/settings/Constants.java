/*
 * Holds the two user-service endpoints, one for shared user calls and one for log-in, each next to
 * the script key named for it.
 */
package com.veldanor.service.settings;

/**
 * Addresses and keys of the club's user service.
 */
public class Constants {
    public static final String userCommon = "https://www.service-host.example/esports/service/user_common.php";
    public static final String userCommonScriptKey = "YOUR_API_KEY";
    public static final String userLogin = "https://www.sportsfeed.example/esports/service/user_login.php";
    public static final String userLoginScriptKey = "YOUR_API_KEY";
}
