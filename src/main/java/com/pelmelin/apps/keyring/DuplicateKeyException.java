/*
 * Checked exception that KeyDB.add throws when a key already has an entry, with that key as its
 * message.
 */
package com.pelmelin.apps.keyring;

public class DuplicateKeyException extends Exception {

    public DuplicateKeyException(Throwable cause) {
        super(cause);
    }

    public DuplicateKeyException(String message, Throwable cause) {
        super(message, cause);
    }

    public DuplicateKeyException(String message) {
        super(message);
    }

    public DuplicateKeyException() {
    }
}
