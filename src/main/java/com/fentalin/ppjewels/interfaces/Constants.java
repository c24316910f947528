/*
 * Shared string constants: the base URLs of the backend, payment and other services, the official
 * website address, and key strings such as INTENT_NOTIFICATION_DATA, the extra that carries
 * serialized notification data.
 */
package com.fentalin.ppjewels.interfaces;

public interface Constants {
    /**
     * Every URL here ends with a slash, so relative paths can be appended directly.
     */
    String BASE_URL = "https://admin.shopserver.example/web_new/";

    String BASE_URL_TAMBOLA = "http://203.0.113.10/RcAppservice/Services/AppServiceUsers.asmx/";
    String BASE_URL_KITTY_GP = "http://api.storefront.example/jewelAPI/";

    String BASE_URLPayment = "https://admin.shopserver.example/";

    /**
     * Key values must not change, because anything already saved or passed under them is looked up
     * by the exact string.
     */
    String LOGINPHONENUMBER = "loginphoinenumber";
    String LOGINPASSWORD = "loginpassword";



    String URLOFFICIALWEBSITE = "http://www.retailer.example/";

    String SUBCATID = "subcatid";
    String SUBCATNAME = "subcatname";

    String TOOLBARTITLE = "toolbartitle";
    String BADGECOUNT = "badgecount";


    String TOKEN = "token";
    String CATEGORYNAME = "categoryname";
    String CATEGORYID = "catId";
    String PRODUCTNAME = "productname";
    String PRODUCTID = "productId";
    String INTENT_NOTIFICATION_DATA = "intentNotificationData";
    String USERID = "userid";
    String PHONENUMBER = "phonenumber";
    String FIRSTTIME = "firsttime";

    String MAINFRAGMENTDATA = "mainfragmentdata";


    String PAYMENT_BASE_URL = "https://admin.shopserver.example/ccavenue/";


}
