/*
 * Holds the API key and the base URL that ApiClient reads when it first builds its client.
 */
package com.Lorsazo.Lovevideostatusforwhatsapp.api;

public class Confige {
    public static final String ApiKey = "lvs-7f3a9c21";
    // The web API; here the stand-in server in stubs/ on this machine.
    public static String BaseUrl = "http://127.0.0.1:8089/";
}
