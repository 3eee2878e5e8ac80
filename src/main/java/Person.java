/*
 * Records what one student holds: at most one B book with its owning school and a damage flag, any
 * number of distinct C books each with an owner and a 0/1 damage value, and a reservation counter.
 * Library reads these to enforce lending limits and to route returns.
 */
import java.util.HashMap;

public class Person {
    private final String id;
    private String bookb;  // bookid(for B)
    private String bookbbelong;
    /**
     * Keys are the held C ids, and a value of 0 means intact while 1 means damaged.
     */
    private HashMap<String, Integer> bookc;  // bookid(for C)
    private HashMap<String, String> bookcbelong;
    private boolean hurtedB;
    private int res;
    public Person(String id) {
        res = 0;
        this.id = id;
        this.bookb = null;
        this.bookc = new HashMap<>();
        this.hurtedB = false;
        this.bookbbelong = null;
        this.bookcbelong = new HashMap<>();
    }

    /**
     * Overwrites any held B, so callers check borrowedbookb first to keep the one-B rule.
     */
    public void borrowbookb(String bookid, String bookbfrom) {
        bookb = bookid;
        bookbbelong = bookbfrom;
    }

    public String getbookB() {
        return bookb;
    }

    public String getbookbfrom() {
        return bookbbelong;
    }

    /**
     * Leaves hurtedB unchanged, so callers reset it separately.
     */
    public void returnbookb() {
        bookb = null;
        bookbbelong = null;
    }

    public boolean borrowedbookb() {
        return bookb != null;
    }

    public void sethurtbookb(boolean hurt) {
        hurtedB = hurt;
    }

    public boolean ishurtedB() {
        return hurtedB;
    }

    public void addres() {
        res = res + 1;
    }

    public void resetres() {
        res = 0;
    }

    public int getresbooknum() {
        return res;
    }

    /**
     * Storing 0 starts each new loan undamaged.
     */
    public void borrowbookc(String bookid, String from) {
        bookc.put(bookid, 0);
        bookcbelong.put(bookid, from);
    }

    public void sethurtedC(String bookcid) {
        bookc.put(bookcid, 1);
    }

    public boolean ishurtedC(String bookcid) {
        if (bookc.containsKey(bookcid) && bookc.get(bookcid) == 1) {
            return true;
        }
        return false;
    }

    public String getBookcbelong(String bookc) {
        return bookcbelong.get(bookc);
    }

    public HashMap<String, String> getBookcbelong() {
        return bookcbelong;
    }

    public HashMap<String, Integer> getbookc() {
        return bookc;
    }

    public void returnbookc(String bookid) {
        bookc.remove(bookid);
        bookcbelong.remove(bookid);
    }
}
