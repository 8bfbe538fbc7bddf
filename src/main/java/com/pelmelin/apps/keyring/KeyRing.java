/*
 * Command-line front end for the key store: main fills a Properties map from the arguments, then
 * run checks the map and passes one operation to KeyDB. parseCommandline must be called before
 * run, because run reads the map it creates. Results go to standard output, and a duplicate add
 * prints a stack trace.
 */
package com.pelmelin.apps.keyring;

import java.util.Properties;

public class KeyRing {
    private Properties  props;
    /**
     * Created along with the object, so keyring.db is loaded or created even when the arguments
     * later turn out to be invalid.
     */
    private KeyDB   db  =   new KeyDB();

    public static  void    main(String[]   args)   {
        KeyRing kr  =   new KeyRing();
        kr.parseCommandline(args);
        kr.run();
        System.out.println("HEllo");
    }

    public  void    run() {
        System.out.println("Hello");
        System.out.println(props.getProperty("command"));
        System.out.println(props.getProperty("key"));
        System.out.println(props.getProperty("account"));
        System.out.println(props.getProperty("password"));

        String  command =   props.getProperty("command");

        // Usage is printed when there is no command, when the key is missing for any command but
        // init, or when add or update has no password. The password is set only when there are
        // exactly four arguments, so "add k acct" fails here. An unknown command that has a key
        // passes this check and does nothing.
        if  ((command == null) || ((props.getProperty("key") == null) && ("init".compareToIgnoreCase(command) != 0))
            || ((props.getProperty("password") == null) && (("add".compareToIgnoreCase(command) == 0) || ("update".compareToIgnoreCase(command) == 0)))) {
            System.out.println("Usage: add|update KEY ACCOUNT PASSWORD, find|delete KEY, init");
            return;
        }

        if  ("add".compareToIgnoreCase(command) == 0) {
            add();
        }

        if  ("update".compareToIgnoreCase(command) == 0) {
            update();
        }

        if  ("delete".compareToIgnoreCase(command) == 0) {
            delete();
        }

        if  ("find".compareToIgnoreCase(command) == 0) {
            KeyEntry    personal    =   find();
            if  (personal == null) {
                System.out.println("Not found");
            }
            else {
                System.out.println("Found[" + personal.getKey() + "-" + personal.getAccount() + "-" + personal.getPassword() + "]");
            }
        }

        if  ("init".compareToIgnoreCase(command) == 0) {
            init();
        }
    }

    private void    add() {
        KeyEntry    personal    =   new KeyEntry(props.getProperty("key"),props.getProperty("account"),props.getProperty("password"));
        try {
            db.add(personal);
        }
        catch   (DuplicateKeyException dke)    {
            dke.printStackTrace();
        }
    }

    private void    delete() {
        // Only the key matters for delete and find; account and password are null for these
        // commands.
        KeyEntry    personal    =   new KeyEntry(props.getProperty("key"),props.getProperty("account"),props.getProperty("password"));
        db.delete(personal);
    }

    private void    update() {
        KeyEntry    personal    =   new KeyEntry(props.getProperty("key"),props.getProperty("account"),props.getProperty("password"));
        db.update(personal);
    }

    private KeyEntry    find() {
        KeyEntry    personal    =   new KeyEntry(props.getProperty("key"),props.getProperty("account"),props.getProperty("password"));
        return  db.find(personal);
    }

    private void    init() {
        db.init();
    }

    public void parseCommandline(String[]   args) {
        final   String  COMMAND =   "command";
        final   String  KEY =   "key";
        final   String  ACCOUNT =   "account";
        final   String  PASSWORD    =   "password";

        props   =   new Properties();

        if  (args.length > 0) {
            props.setProperty(COMMAND,args[0]);
        }

        if  (args.length > 1) {
            props.setProperty(KEY,args[1]);
        }

        // Account and password are taken only when there are exactly four arguments and the
        // command is add or update. For example, "find k x y" keeps only the command and key, and
        // the extra arguments are ignored.
        if  ((args.length == 4) && (("add".compareToIgnoreCase(args[0]) == 0) || ("update".compareToIgnoreCase(args[0]) == 0))) {
            props.setProperty(ACCOUNT,args[2]);
            props.setProperty(PASSWORD,args[3]);
        }
    }
}
