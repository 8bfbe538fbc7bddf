/*
 * Keeps key entries in a properties file named keyring.db in the working directory. Each key maps
 * to one value that joins the account and the password with a colon. The constructor loads the
 * file or creates an empty one. Every add, update, delete or init rewrites the whole file. Lookups
 * ignore case and split the value back into its two parts.
 */
package com.pelmelin.apps.keyring;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Properties;

public class KeyDB {
    private Properties  db;
    private String  dbfile =    "keyring.db";

    public KeyDB() {
        db  =   new Properties();

        try (FileInputStream    in  =   new FileInputStream(new File(dbfile))) {
            db.load(in);
        }
        catch   (java.io.FileNotFoundException fnfe) {
            try (FileOutputStream   out =   new FileOutputStream(new File(dbfile))) {
                db.store(out,"hekko");
            }
            catch   (java.io.IOException ioe) {
                ioe.printStackTrace();
            }
        }
        catch   (java.io.IOException    ioe) {
            ioe.printStackTrace();
        }
    }

    public  void    init() {
        db  =   new Properties();
        save();
    }

    private void    load() {
        try {
            db.load(new FileInputStream(new File(dbfile)));
        }
        catch   (java.io.FileNotFoundException fnfe) {
        }
        catch   (java.io.IOException    ioe) {
        }
    }

    private void    save() {
        try (FileOutputStream   out =   new FileOutputStream(new File(dbfile))) {
            db.store(out,"hekko");
        }
        catch   (java.io.IOException    ioe) {
            ioe.printStackTrace();
        }
    }

    public  void    add(KeyEntry    entry) throws DuplicateKeyException {
        // The duplicate check matches the key exactly, so a key that differs only in case is
        // stored as a new entry, even though find would match either one.
        if  (db.getProperty(entry.getKey()) == null) {
            db.setProperty(entry.getKey(),entry.getAccount() + ":" + entry.getPassword());
            save();
        }
        else {
            throw   new DuplicateKeyException(entry.getKey());
        }
    }

    public  void    update(KeyEntry entry) {
        db.setProperty(entry.getKey(),entry.getAccount() + ":" + entry.getPassword());
        save();
    }

    public  void    delete(KeyEntry entry) {
        db.remove(entry.getKey());
        save();
    }

    public  KeyEntry    find(KeyEntry   entry) {
        KeyEntry    found   =   null;

        String  key =   entry.getKey();
        Enumeration keys    =   db.keys();

        while (keys.hasMoreElements()) {
            String  stored  =   (String)keys.nextElement();
            // Returns the first case-insensitive match the enumeration yields. The value splits at
            // its first colon, so "bob:a:b" gives account "bob" and password "a:b". The returned
            // entry keeps the caller's spelling of the key.
            if  (key.compareToIgnoreCase(stored) == 0) {
                String  data    =   db.getProperty(stored);
                found   =   new KeyEntry(key,data.substring(0,data.indexOf(":")),data.substring(data.indexOf(":")+1));
                break;
            }
        }

        return  found;
    }
}
