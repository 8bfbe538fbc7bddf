/*
 * Holds one keyring record: a key with its account and password, set once by the constructor and
 * only read afterwards through getters.
 */
package com.pelmelin.apps.keyring;

public class KeyEntry {
    private String  key;
    private String  account;
    private String  password;

    public  KeyEntry(String key,String  account,String  password) {
        this.key    =   key;
        this.account    =   account;
        this.password   =   password;
    }

    public  String  getKey() {
        return  key;
    }

    public  String  getAccount() {
        return  account;
    }

    public  String  getPassword() {
        return  password;
    }
}
