// Stand-in for the Facebook SDK (com.facebook), a sign-in service that is not rebuilt here: the answer of a GraphRequest.
package com.facebook;

public class GraphResponse {
}
