/*
 * Exercises the keyring command line end to end by calling KeyRing.main with argument arrays and
 * checking the captured console text. Each test starts from an init run. found reduces find output
 * to either Not found or the bracketed Found[...] record.
 */
package com.pelmelin.apps.keyring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.junit.Before;
import org.junit.Test;

public class KeyRingTest {

    /**
     * Sends stdout and stderr into one buffer and restores the originals in finally, so errors and
     * normal output are checked together even if main throws.
     */
    private String  run(String...   args) {
        PrintStream out =   System.out;
        PrintStream err =   System.err;
        ByteArrayOutputStream   buffer  =   new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        System.setErr(new PrintStream(buffer));
        try {
            KeyRing.main(args);
        }
        finally {
            System.setOut(out);
            System.setErr(err);
        }
        return  buffer.toString();
    }

    private String  found(String    key) {
        String  printed =   run("find",key);
        // Keeps the text from Found[ through the first ], e.g. "x Found[mail-me-s3cret] y" gives
        // "Found[mail-me-s3cret]".
        return  printed.contains("Not found") ? "Not found" : printed.substring(printed.indexOf("Found["),printed.indexOf("]") + 1);
    }

    @Before
    public  void    empty() {
        run("init");
    }

    @Test
    public  void    addThenFind() {
        run("add","mail","me","s3cret");
        assertEquals("Found[mail-me-s3cret]",found("mail"));
    }

    @Test
    public  void    findOfMissingKey() {
        assertEquals("Not found",found("mail"));
    }

    @Test
    public  void    update() {
        run("add","mail","me","s3cret");
        run("update","mail","you","other");
        assertEquals("Found[mail-you-other]",found("mail"));
        // Update with too few arguments must print usage and leave the stored entry untouched.
        assertTrue(run("update","mail","me").contains("Usage"));
        assertEquals("Found[mail-you-other]",found("mail"));
    }

    @Test
    public  void    delete() {
        run("add","mail","me","s3cret");
        run("delete","mail");
        assertEquals("Not found",found("mail"));
    }

    @Test
    public  void    init() {
        run("add","mail","me","s3cret");
        run("init");
        assertEquals("Not found",found("mail"));
    }

    @Test
    public  void    secondAddIsRefusedAndFirstEntryStays() {
        run("add","mail","me","s3cret");
        assertTrue(run("add","mail","x","y").contains("DuplicateKeyException"));
        assertEquals("Found[mail-me-s3cret]",found("mail"));
    }

    @Test
    public  void    noArgumentsPrintsUsage() {
        assertTrue(run().contains("Usage"));
    }

    @Test
    public  void    failedSaveIsReported() {
        File    db  =   new File("keyring.db");
        // Removes any existing file first, since mkdir fails when the path already exists as a
        // file.
        db.delete();
        db.mkdir();
        try {
            assertTrue(run("add","mail","me","s3cret").contains("KeyDB.save"));
        }
        finally {
            // Deletes the empty directory so later tests can init normally.
            db.delete();
        }
    }

    @Test
    public  void    findMatchesAnyCaseAndKeepsColonsInPassword() {
        run("add","Mail","me","pa:ss:word");
        // The expected record shows the key as queried, so the lookup ignores case and the colons
        // in the password survive.
        assertEquals("Found[mAIL-me-pa:ss:word]",found("mAIL"));
    }
}
