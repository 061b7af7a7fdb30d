// Stand-in for the com.ny.key sign-in service: only the members this app calls. Answers with the app.apikey setting; no answer when unset.
package com.ny.key;

public class KeyInfro {
    public static void getAcccount(String appId, boolean flag, String secret, AccountCallBack callBack) {
        String key = System.getProperty("app.apikey");
        if (key != null && !key.isEmpty()) callBack.jishuInfro(key);
    }
}
