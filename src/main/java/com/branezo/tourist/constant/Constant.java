/*
 * Keeps shared app state and the request and page addresses the screens use, all as static fields.
 * Each request URL is joined to Config.BASEURL once, when this class is first loaded, so it
 * follows whatever BASEURL holds at that moment. The Context and Activity fields are plain statics
 * that nothing here clears, so whoever sets them decides how long those references live.
 */
package com.branezo.tourist.constant;

import android.app.Activity;
import android.content.Context;

import com.branezo.tourist.Config;

public class Constant {
    public static boolean isFirstIntoApp = false;
    public static Context c;
    public static String IsFirstTour="isFirst";
    public static  String MANAGERID="managerId";
    public static Activity currentActivity;
    public static String MANAGECUSTOMER="file:///android_asset/web/tourists.html";//每日游客城机动态
    public static String MANAGEDESTINATION="file:///android_asset/web/destination.html";//旅游目的地动态
    public static String MANAGETEAM="file:///android_asset/web/team-num.html";//旅行社的团队


    //旅游社保存新增旅游行为调查中的异常
    public static String NEWTOURSAVE =  Config.BASEURL+"/rest/law?method=exception.save";
    public static  String NEWTOURTO=  Config.BASEURL+"/rest/law?method=exception.formNew";
    /**
     * NEWTOURSEARCH and NEWTOURSEARCHDETIAL hold the same address, so callers reach the same
     * endpoint through either one.
     */
    public static   String NEWTOURSEARCH=Config.BASEURL+"/rest/law?method=tour.detail";
    public static   String NEWTOURSEARCHDETIAL=Config.BASEURL+"/rest/law?method=tour.detail";
    //   获取文化执法类型
    public static   String ENFORCELIST =  Config.BASEURL+"rest/dict?method=dict.info&pkey=queryType";
    //   当前APPUI界面中的ENFORCELIS数组对应后台的数据key值
    public static   String ENFORCELISTSTR ="ENFORCELIST";


    //    获取导游信息
    public  static   String GUIDINFORMSG= Config.BASEURL+"rest/guide?method=guide.info&guideNo=";

    //    旅游社查询行为调查中的执法记录中的图片检索
    public static String GUIDESEARCH= Config.BASEURL+"rest/item";

    //   密码处理模块接口
    //    账号是否存在
    public  static String ACCOUNTISHAVE= Config.BASEURL+"rest/passwordrest";
    // 获取验证码
    public static   String GETMA=  Config.BASEURL+"rest/passwordrest";
    //    验证码是否有效
    public static   String ISVALIDATEISQUREQTE=  Config.BASEURL+"rest/passwordrest";

    //    根据账号密码重置密码
    public static   String SETPASSWORD=  Config.BASEURL+"rest/passwordrest";

    //    旅游统计模块接口
    //    游客行为动态
    public static   String NEWTOURSEARCHh=Config.BASEURL+"/rest/law";



    /**
     * These stay unset until assigned elsewhere: ScreenH and W are boxed Integers that start as
     * null, so unboxing them before assignment throws, while H starts at 0.
     */
    public static Integer ScreenH;
    public static Integer W;
    public static int H;


}
