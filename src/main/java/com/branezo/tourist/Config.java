/*
 * Holds the app's server addresses, identifiers, region labels and on/off switches as mutable
 * static fields that other classes read directly.
 */
package com.branezo.tourist;

public class Config {
        /**
         * Constant joins its request URLs to this value when it loads, so changing it afterwards
         * leaves those URLs as they were.
         */
        public static String BASEURL = "http://203.0.113.10:8080/tdgl/";


    public static String APPTYPE = "";
    public static String SHOPID = "17";
    public static String APPID = "YOUR_APP_ID";
    public static String CODEURL = "http://api.wopen.tv";
    public static String GAOAPIURL = "http://restapi.amap.com/v3/geocode/regeo";
    public static String VERSIONURL = "http://app.updates.example/appserives/Services.aspx";

    public static String CITY = "省内游";
    public static String CITYWAI = "省外游";
    public static  String CITYNAME="四川省";

    public static boolean ISSHOWCAPTURE=true;//手机证照
    public static boolean ISSHOWNEWENFORCE=true;//新增旅游行为、团队收入

}
