// Stand-in for the com.ny.key sign-in service's callback: only the members this app calls.
package com.ny.key;

public abstract class AccountCallBack {
    public abstract void jishuInfro(String content);
}
