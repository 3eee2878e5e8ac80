/**
 * Carries one reservation or return: student id, book id, the student's school and the school
 * owning the book. Only the owning school can change after construction, and with no equals
 * override, list removal matches objects by identity.
 */
public class Reserve {
    private final String stuid;
    private final String bookid;
    private final String stuschoolid;
    private String bookschoolid;
    public Reserve(String stuid, String bookid, String stuschoolid, String bookschoolid) {
        this.stuid = stuid;
        this.bookid = bookid;
        this.stuschoolid = stuschoolid;
        this.bookschoolid = bookschoolid;
    }

    public String getStuid() {
        return this.stuid;
    }

    public void setBookschoolid(String bookschool) {
        this.bookschoolid = bookschool;
    }

    public String getBookid() {
        return this.bookid;
    }

    public String getStuschoolid() {
        return this.stuschoolid;
    }

    public String getBookschoolid() {
        return this.bookschoolid;
    }
}
