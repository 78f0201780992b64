// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the token of a login.
package com.facebook;

public class AccessToken {
}
