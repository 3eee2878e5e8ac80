/*
 * Models one school's library as a day-driven simulation that prints an event line for each lend,
 * return, order, purchase and transfer. Shelf counts for B and C books sit in booklistB and
 * booklistC, while returned, refused, repaired and fetched copies wait in bowmanager, selfmachine,
 * logistics and fetchBook until putonshelf merges them onto the shelves. Reservations collect in
 * reservelist, and dealreserve fills them from the shelves or queues purchases in needtoBuy, which
 * buybook and distribute then report. Copies owned by another school are queued in returnlist, and
 * reservations coming from elsewhere pass through purchasingDepartment.
 */
import java.util.ArrayList;
import java.util.HashMap;

public class Library {
    private final String schoolId;
    /**
     * Maps a B or C book id to the lendability flag given as the third stock token; buybook sets
     * purchased ids to "Y".
     */
    private HashMap<String, String> borrowAble;
    private HashMap<String, Integer> booklistA;
    /**
     * Shelf copies per B id; a key whose count is 0 still marks the book as known, so dealreserve
     * waits for a copy instead of buying one.
     */
    private HashMap<String, Integer> booklistB;
    private HashMap<String, Integer> booklistC;
    /**
     * Copies held by the borrowing and returning librarian (refused B lends, intact own-school B
     * returns, fetched copies), keyed by id and moved to the shelves by putonshelf.
     */
    private final HashMap<String, Integer> bowmanager;
    /**
     * C copies held by the self-service machine after a refused lend or an intact own-school
     * return, waiting for putonshelf.
     */
    private final HashMap<String, Integer> selfmachine;
    /**
     * Pending reservations in arrival order; dealreserve serves them front to back, so earlier
     * entries get scarce copies first.
     */
    private final ArrayList<Reserve> reservelist;
    /**
     * One Person per student id; every method that calls students.get needs the id registered
     * through addStudentIfAbsent, or the dereference throws NullPointerException.
     */
    private final HashMap<String, Person> students;
    /**
     * Repaired own-school copies of damaged returns, waiting for putonshelf.
     */
    private final HashMap<String, Integer> logistics;
    /**
     * Reservations arriving from other schools, read by newArrivebook and emptied by
     * betweenschoolDistribute.
     */
    private final ArrayList<Reserve> purchasingDepartment;
    /**
     * Returns of books owned by another school, with bookschoolid naming the owner; filled by the
     * two return methods and emptied only by cleanreturnList.
     */
    private final ArrayList<Reserve> returnlist;
    /**
     * Reservations that dealreserve already assigned to their students; distribute only prints
     * them and then clears the list.
     */
    private ArrayList<Reserve> orderAndborrowed;
    /**
     * Per book id, how many reservations asked for a book absent from both shelf maps; buybook
     * turns these counts into stock.
     */
    private HashMap<String, Integer> needtoBuy;
    private HashMap<String, Integer> fetchBook;
    public Library(String schoolId) {
        borrowAble = new HashMap<>();
        bowmanager = new HashMap<>();
        selfmachine = new HashMap<>();
        reservelist = new ArrayList<>();
        students = new HashMap<>();
        logistics = new HashMap<>();
        this.schoolId = schoolId;
        booklistA = new HashMap<>();
        booklistB = new HashMap<>();
        booklistC = new HashMap<>();
        orderAndborrowed = new ArrayList<>();
        purchasingDepartment = new ArrayList<>();
        returnlist = new ArrayList<>();
        needtoBuy = new HashMap<>();
        fetchBook = new HashMap<>();
    }

    public String getSchoolId() {
        return this.schoolId;
    }

    public void addToPurchasingDepartment(Reserve reserve) {
        purchasingDepartment.add(reserve);
    }

    /**
     * fetchBook counts copies. fetchToBowmanager moves them into bowmanager, so they reach the
     * shelf at the next putonshelf.
     */
    public void addfetchbook(String bookid) {
        fetchBook.merge(bookid, 1, Integer::sum);
    }

    /**
     * Prints one received line per distinct id, however many copies it has; e.g. fetchBook
     * {C-0001: 2} adds 2 to bowmanager and prints once.
     */
    public void fetchToBowmanager(int month, int day) {
        for (String bookid : fetchBook.keySet()) {
            bowmanager.merge(bookid, fetchBook.get(bookid), Integer::sum);
            System.out.printf("[2023-%02d-%02d] %s-%s got received by purchasing department in %s\n",
                    month, day, schoolId, bookid, schoolId);
        }
        // Cleared so that the same fetched copies are not added to bowmanager again on the next
        // call.
        fetchBook.clear();
    }

    public HashMap<String, Person> getStudents() {
        return students;
    }

    /**
     * This only prints. betweenschoolDistribute clears purchasingDepartment, so it must run after
     * this.
     */
    public void newArrivebook(int month, int day) {
        for (int i = 0; i < purchasingDepartment.size(); i++) {
            Reserve reserve = purchasingDepartment.get(i);
            System.out.printf("[2023-%02d-%02d] %s-%s got received by purchasing department in %s\n",
                    month, day, reserve.getBookschoolid(), reserve.getBookid(), reserve.getStuschoolid());
        }
    }

    /**
     * Lends each cross-school reservation straight to its student under the same one-B and
     * no-duplicate-C rules used elsewhere; a reservation that fails its check is not lent and is
     * still dropped by the final clear.
     */
    public void betweenschoolDistribute(int month, int day) {
        for (int i = 0; i < purchasingDepartment.size(); i++) {
            Reserve reserve = purchasingDepartment.get(i);
            // Only the text before the first '-' decides the category, and any id not starting
            // with "B" takes the C path.
            String[] book = reserve.getBookid().split("-");
            if (book[0].equals("B")) {
                if (!students.get(reserve.getStuid()).borrowedbookb()) {
                    System.out.printf("[2023-%02d-%02d] purchasing department lent %s-%s to %s-%s\n",
                            month, day, reserve.getBookschoolid(), reserve.getBookid(),
                            reserve.getStuschoolid(), reserve.getStuid());
                    System.out.printf("[2023-%02d-%02d] %s-%s borrowed %s-%s from purchasing department\n",
                            month, day, reserve.getStuschoolid(), reserve.getStuid(),
                            reserve.getBookschoolid(), reserve.getBookid());
                    students.get(reserve.getStuid()).borrowbookb(reserve.getBookid(), reserve.getBookschoolid());
                    // The student now holds a B, so none of their pending local B reservations can
                    // be filled, and they are removed.
                    deleteB(reserve.getStuid());
                }
            } else {
                if (!students.get(reserve.getStuid()).getbookc().containsKey(reserve.getBookid())) {
                    System.out.printf("[2023-%02d-%02d] purchasing department lent %s-%s to %s-%s\n",
                            month, day, reserve.getBookschoolid(), reserve.getBookid(),
                            reserve.getStuschoolid(), reserve.getStuid());
                    System.out.printf("[2023-%02d-%02d] %s-%s borrowed %s-%s from purchasing department\n",
                            month, day, reserve.getStuschoolid(), reserve.getStuid(),
                            reserve.getBookschoolid(), reserve.getBookid());
                    students.get(reserve.getStuid()).borrowbookc(reserve.getBookid(), reserve.getBookschoolid());
                }
            }
        }
        purchasingDepartment.clear();
    }

    public ArrayList<Reserve> getReturnlist() {
        return returnlist;
    }

    public void cleanreturnList() {
        returnlist.clear();
    }

    public void addbookA(String bookIdA, Integer num) {
        booklistA.put(bookIdA, num);
    }

    /**
     * Initial-stock form: replaces any count and records the flag, whereas the two-argument
     * overload below adds to the existing count and leaves the flag unchanged.
     */
    public void addbookB(String bookIdB, Integer num, String borrowable) {
        booklistB.put(bookIdB, num);
        borrowAble.put(bookIdB, borrowable);
    }

    public void addbookB(String bookIdB, Integer num) {
        booklistB.merge(bookIdB, num, Integer::sum);
    }

    public void addbookC(String bookIdC, Integer num, String borrowable) {
        booklistC.put(bookIdC, num);
        borrowAble.put(bookIdC, borrowable);
    }

    public void addbookC(String bookIdC, Integer num) {
        booklistC.merge(bookIdC, num, Integer::sum);
    }

    /**
     * Returns the map itself rather than a copy, so a caller's changes alter this library's state;
     * the same holds for the two booklist getters.
     */
    public HashMap<String, String> getborrowAble() {
        return borrowAble;
    }

    public HashMap<String, Integer> getBooklistB() {
        return booklistB;
    }

    public HashMap<String, Integer> getBooklistC() {
        return booklistC;
    }

    /**
     * Zeroes each student's reservation counter, which orderBook caps at three between resets.
     */
    public void resetreserve() {
        for (String student : students.keySet()) {
            students.get(student).resetres();
        }
    }

    /**
     * An existing Person is kept, so the books a student already holds survive repeated
     * registration.
     */
    public void addStudentIfAbsent(String stuid) {
        if (!students.containsKey(stuid)) {
            Person student = new Person(stuid);
            students.put(stuid, student);
        }
    }

    /**
     * Shelving must come first, because copies returned, repaired or fetched since the last run
     * only become visible to dealreserve's shelf checks after putonshelf.
     */
    public void rearrangeDay() {
        putonshelf();
        dealreserve();
    }

    /**
     * Copies in bowmanager are split by their id's letter prefix, while every selfmachine copy
     * goes to the C shelf.
     */
    public void putonshelf() {
        for (String bookid : bowmanager.keySet()) {
            String[] bookinform = bookid.split("-");
            if (bookinform[0].equals("B")) {
                booklistB.merge(bookid, bowmanager.get(bookid), Integer::sum);
            } else {
                booklistC.merge(bookid, bowmanager.get(bookid), Integer::sum);
            }
        }
        for (String bookc : selfmachine.keySet()) {
            booklistC.merge(bookc, selfmachine.get(bookc), Integer::sum);
        }
        // Repaired copies are routed by whether the B shelf already has the id, not by prefix, so
        // any id missing from booklistB lands in booklistC.
        for (String bookrepair : logistics.keySet()) {
            if (booklistB.containsKey(bookrepair)) {
                booklistB.merge(bookrepair, logistics.get(bookrepair), Integer::sum);
            } else {
                booklistC.merge(bookrepair, logistics.get(bookrepair), Integer::sum);
            }
        }
        // Clearing all three staging maps means each staged copy is shelved exactly once.
        bowmanager.clear();
        selfmachine.clear();
        logistics.clear();
    }

    /**
     * A known book (present in either shelf map, even at count 0) is taken from the shelf if a
     * copy is left, whereas an unknown book is counted in needtoBuy and assigned to the student at
     * once. Reservations that find no copy, or whose student already holds the book, stay in
     * reservelist for a later day.
     */
    public void dealreserve() {
        HashMap<String, String> wonB = new HashMap<>();
        ArrayList<Reserve> filledC = new ArrayList<>();
        for (int i = 0; i < reservelist.size(); i++) {
            Reserve reserve = reservelist.get(i);
            String student = reserve.getStuid();
            String book = reserve.getBookid();
            String bookschool = reserve.getBookschoolid();
            if (booklistB.containsKey(book) || booklistC.containsKey(book)) {
                if (booklistB.containsKey(book)) {
                    // A count of 0 leaves the reservation pending; it is not bought, because the
                    // id is already known.
                    if (booklistB.get(book) != 0) {
                        // One B per student: a student who already holds a B, including one won
                        // earlier in this loop, is skipped.
                        if (!students.get(student).borrowedbookb()) {
                            orderAndborrowed.add(reserve);
                            booklistB.merge(book, -1, Integer::sum);
                            students.get(student).borrowbookb(book, bookschool);
                            // wonB maps each student to the B book they won. Only one B is allowed
                            // per student, so later B reservations of the same student fail the
                            // borrowedbookb check.
                            wonB.put(student, book);
                        }
                    }
                } else {
                    if (booklistC.get(book) != 0) {
                        // A student may hold many C books, but only one copy of each id.
                        if (!students.get(student).getbookc().containsKey(book)) {
                            orderAndborrowed.add(reserve);
                            booklistC.merge(book, -1, Integer::sum);
                            students.get(student).borrowbookc(book, bookschool);
                            filledC.add(reserve);
                        }
                    }
                }
            } else { // 既没有B书，也没有C书
                String[] bookinform = book.split("-");
                if (bookinform[0].equals("B")) {  // 订购B书
                    if (!students.get(student).borrowedbookb()) {
                        needtoBuy.merge(book, 1, Integer::sum);  // 购买数+1
                        // The student is marked as holding the book before it is bought, so a
                        // second reservation from the same student fails the holding checks later
                        // in this loop.
                        students.get(student).borrowbookb(book, bookschool);
                        orderAndborrowed.add(reserve);
                        wonB.put(student, book);
                    }
                } else {  // 订购C书
                    if (!students.get(student).getbookc().containsKey(book)) {
                        needtoBuy.merge(book, 1, Integer::sum);  // 购买数+1
                        students.get(student).borrowbookc(book, bookschool);
                        orderAndborrowed.add(reserve);
                        filledC.add(reserve);
                    }
                }
            }
        }
        // Every B reservation of a student in wonB is removed, the won one included. For example,
        // if s1 reserves B-1 (one copy) and then B-2, s1 wins B-1, the holding check skips B-2,
        // and both leave reservelist.
        ArrayList<Reserve> endedB = new ArrayList<>();
        for (String over : wonB.keySet()) {
            for (int i = 0; i < reservelist.size(); i++) {
                String[] book = reservelist.get(i).getBookid().split("-");
                if (reservelist.get(i).getStuid().equals(over) && book[0].equals("B")) {
                    endedB.add(reservelist.get(i));
                }
            }
        }
        // Reserve has no equals override, so removeAll matches these exact objects rather than
        // records with equal fields.
        reservelist.removeAll(endedB);
        reservelist.removeAll(filledC);
        wonB.clear();
        filledC.clear();
        endedB.clear();
    }

    /**
     * Orders at least three copies of each requested id, and the shelf keeps whatever is left
     * after the waiting reservations, which already took their copies in dealreserve.
     */
    public void buybook(int month, int day) {
        for (String book : needtoBuy.keySet()) {
            String[] bookinformation = book.split("-");
            // max is the larger of the request count and 3: a request of 2 buys 3 and shelves 1,
            // while a request of 5 buys 5 and shelves 0.
            int max = needtoBuy.get(book) > 3 ? needtoBuy.get(book) : 3;
            if (bookinformation[0].equals("B")) {
                // put replaces any existing count for this id.
                booklistB.put(book, max - needtoBuy.get(book));
                borrowAble.put(book, "Y");
            } else {
                booklistC.put(book, max - needtoBuy.get(book));
                borrowAble.put(book, "Y");
            }
            System.out.printf("[2023-%02d-%02d] %s-%s got purchased by purchasing department in %s\n",
                    month, day, this.schoolId, book, this.schoolId);
        }
        needtoBuy.clear();
    }

    /**
     * The books were already assigned in dealreserve, so this only prints the lend and borrow
     * lines and empties the list.
     */
    public void distribute(int month, int day) {
        for (int i = 0; i < orderAndborrowed.size(); i++) {
            String bookschool = orderAndborrowed.get(i).getBookschoolid();
            String book = orderAndborrowed.get(i).getBookid();
            String stuschool = orderAndborrowed.get(i).getStuschoolid();
            String student = orderAndborrowed.get(i).getStuid();
            System.out.printf("[2023-%02d-%02d] ordering librarian lent %s-%s to %s-%s\n",
                    month, day, bookschool, book, stuschool, student);
            System.out.printf("[2023-%02d-%02d] %s-%s borrowed %s-%s from ordering librarian\n",
                    month, day, stuschool, student, bookschool, book);
        }
        orderAndborrowed.clear();
    }

    /**
     * Only prints the query and its answer; no state changes.
     */
    public void operateA(String date, String stuid, String bookkind) {
        System.out.println(date + " " + this.schoolId + "-" + stuid + " queried "
                + bookkind + " from self-service machine");
        System.out.println(date + " self-service machine provided information of " + bookkind);
    }

    /**
     * Accepts a reservation only if the student has made fewer than three since the last
     * resetreserve, may hold the book (no current B for a B id, not this C for a C id) and has no
     * identical pending reservation; a rejected request prints nothing.
     */
    public void orderBook(String stuid, String bookkind, String date) {
        String[] bookinform = bookkind.split("-");
        Person stu = students.get(stuid);
        boolean canReserve = false;
        if (stu.getresbooknum() < 3) {
            if (bookinform[0].equals("B")) {
                if (!stu.borrowedbookb()) {
                    canReserve = true;
                }
            } else {
                if (!stu.getbookc().containsKey(bookkind)) {
                    canReserve = true;
                }
            }
            if (canReserve) {
                // The student's school and the book's school are both this library.
                Reserve reserve = new Reserve(stuid, bookkind, this.schoolId, this.schoolId);
                if (!reservelistcontains(reserve)) {
                    reservelist.add(reserve);
                    System.out.println(date + " " + this.schoolId + "-" + stuid + " ordered "
                            + this.schoolId + "-" + bookkind + " from ordering librarian");
                    System.out.println(date + " ordering librarian recorded " + this.schoolId + "-" + stuid
                            + "'s order of " + this.schoolId + "-" + bookkind);
                    // The counter rises only when the reservation is actually stored.
                    stu.addres();
                }
            }
        }
    }

    /**
     * The id must be a key in booklistB, or unboxing the null count throws NullPointerException; a
     * count of 0 prints nothing.
     */
    public void bookBborrowed(String bookkind, String stuid, String date) {
        Person stu = students.get(stuid);
        if (booklistB.get(bookkind) != 0) {
            // The copy leaves the shelf even when the lend is refused and waits in bowmanager
            // until the next putonshelf; e.g. with a count of 1 and a student who already holds a
            // B, the shelf drops to 0 and bowmanager holds 1.
            booklistB.merge(bookkind, -1, Integer::sum);
            if (stu.borrowedbookb()) {
                bowmanager.merge(bookkind, 1, Integer::sum);
                System.out.println(date + " borrowing and returning librarian refused lending "
                        + this.schoolId + "-" + bookkind + " to " + this.schoolId + "-" + stuid);
            } else {
                stu.borrowbookb(bookkind, this.schoolId);
                System.out.println(date + " borrowing and returning librarian lent "
                        + this.schoolId + "-" + bookkind + " to " + this.schoolId + "-" + stuid);
                System.out.println(date + " " + this.schoolId + "-" + stuid + " borrowed "
                        + this.schoolId + "-" + bookkind + " from borrowing and returning librarian");
                // Holding a B makes the student's pending local B reservations unfillable, so they
                // are dropped.
                deleteB(stuid);
            }
        }
    }

    /**
     * Routes the returned B by damage and owner: damaged own-school copies go to logistics, intact
     * own-school copies go to bowmanager, and any copy owned by another school goes to returnlist,
     * damaged or not.
     */
    public void bookBreturn(String date, String stuid, String bookkind) {
        Person stu = students.get(stuid);
        if (stu.ishurtedB()) {
            System.out.println(date + " " + this.schoolId + "-" + stuid
                    +  " got punished by borrowing and returning librarian");
            System.out.println(date + " borrowing and returning librarian received "
                    + this.schoolId + "-" + stuid + "'s fine");
        }
        // 向借还员还书，判断是不是破损的
        System.out.println(date + " " + this.schoolId + "-" + stuid + " returned "
                 + stu.getbookbfrom() + "-" + bookkind + " to borrowing and returning librarian");
        System.out.println(date + " borrowing and returning librarian collected "
                + stu.getbookbfrom() + "-" + bookkind + " from " + this.schoolId + "-" + stuid);
        if (stu.ishurtedB()) {
            System.out.println(date + " " + stu.getbookbfrom() + "-" + bookkind
                    + " got repaired by logistics division in " + this.schoolId);
            if (stu.getbookbfrom().equals(this.schoolId)) {
                logistics.merge(bookkind, 1, Integer::sum);
            }
        }
        if (!stu.ishurtedB() && stu.getbookbfrom().equals(this.schoolId)) {
            bowmanager.merge(bookkind, 1, Integer::sum);
        }
        if (!stu.getbookbfrom().equals(this.schoolId)) {
            returnlist.add(new Reserve(stuid, bookkind, this.schoolId, stu.getbookbfrom()));
        }
        // The damage flag and the holding are cleared last, because every check above reads them;
        // the flag needs its own reset, since returnbookb leaves it alone.
        stu.sethurtbookb(false);
        stu.returnbookb();
    }

    /**
     * Marks the held B as damaged, so the later bookBreturn fines the student and sends the copy
     * to repair.
     */
    public void bookBsmear(String stuid) {
        students.get(stuid).sethurtbookb(true);
    }

    /**
     * Clears the holding without restoring any count, so the lost copy leaves this library's
     * stock.
     */
    public void bookBlost(String date, String stuid) {
        Person stu = students.get(stuid);
        System.out.println(date + " " + this.schoolId
                + "-" + stuid + " got punished by borrowing and returning librarian");
        System.out.println(date + " borrowing and returning librarian received "
                + this.schoolId + "-" + stuid + "'s fine");
        stu.returnbookb();
        stu.sethurtbookb(false);
    }

    /**
     * Does nothing when booklistC lacks the id or its count is 0, and unlike bookBborrowed it
     * removes no reservations on success.
     */
    public void bookCborrowed(String bookkind, String stuid, String date) {
        Person stu = students.get(stuid);
        if (booklistC.containsKey(bookkind)) {
            if (booklistC.get(bookkind) != 0) {
                if (stu.getbookc().containsKey(bookkind)) {
                    selfmachine.merge(bookkind, 1, Integer::sum);
                    System.out.println(date + " self-service machine refused lending "
                            + this.schoolId + "-" + bookkind + " to " + this.schoolId + "-" + stuid);
                } else {
                    stu.borrowbookc(bookkind, this.schoolId);
                    System.out.println(date + " self-service machine lent "
                            + this.schoolId + "-" + bookkind + " to " + this.schoolId + "-" + stuid);
                    System.out.println(date + " " + this.schoolId + "-" + stuid + " borrowed "
                            + this.schoolId + "-" + bookkind + " from self-service machine");
                }
                // The decrement runs in both branches, so a refused copy also leaves the shelf and
                // waits in selfmachine until putonshelf.
                booklistC.merge(bookkind, -1, Integer::sum);
            }
        }
    }

    /**
     * Uses the same routing as bookBreturn, but reads the damage value and the owner per id from
     * the student's C holdings.
     */
    public void bookCreturn(String date, String stuid, String bookkind) {
        Person stu = students.get(stuid);
        if (stu.ishurtedC(bookkind)) {
            System.out.println(date + " " + this.schoolId + "-" + stuid +
                    " got punished by borrowing and returning librarian");
            System.out.println(date + " borrowing and returning librarian received "
                    + this.schoolId + "-" + stuid + "'s fine");
        }
        System.out.println(date + " " + this.schoolId + "-" + stuid + " returned "
                + stu.getBookcbelong(bookkind) + "-" + bookkind + " to self-service machine");
        System.out.println(date + " self-service machine collected "
                + stu.getBookcbelong(bookkind) + "-" + bookkind + " from " + this.schoolId + "-" + stuid);
        // 输出这个还书的结果，区分是不是本学校的
        if (stu.ishurtedC(bookkind)) {
            System.out.println(date + " " + stu.getBookcbelong(bookkind) + "-" + bookkind +
                    " got repaired by logistics division in " + this.schoolId);
            if (stu.getBookcbelong(bookkind).equals(this.schoolId)) {
                logistics.merge(bookkind, 1, Integer::sum);
            }
        }
        if (!stu.ishurtedC(bookkind) && stu.getBookcbelong(bookkind).equals(this.schoolId)) {
            selfmachine.merge(bookkind, 1, Integer::sum);
        }
        if (!stu.getBookcbelong(bookkind).equals(this.schoolId)) {
            returnlist.add(new Reserve(stuid, bookkind, this.schoolId, stu.getBookcbelong(bookkind)));
        }
        // Removing the holding also clears its damage value and owner, so this must come after
        // every read above.
        stu.returnbookc(bookkind);
    }

    /**
     * Sets this id's damage value to 1 in the student's C map.
     */
    public void bookCsmear(String stuid, String bookkind) {
        students.get(stuid).sethurtedC(bookkind);
    }

    /**
     * Like bookBlost, removes the holding without returning a copy to any count.
     */
    public void bookClost(String date, String stuid, String bookkind) {
        System.out.println(date + " " + this.schoolId + "-" + stuid
                + " got punished by borrowing and returning librarian");
        System.out.println(date + " borrowing and returning librarian received "
                + this.schoolId + "-" + stuid + "'s fine");
        students.get(stuid).returnbookc(bookkind);
    }

    /**
     * Matches are collected first and removed after the scan, because removing inside the indexed
     * loop would skip the entry after each removal; removeAll matches by identity.
     */
    public void deleteB(String studentid) {
        ArrayList<Reserve> toRemove = new ArrayList<>();
        for (int i = 0; i < reservelist.size(); i++) {
            String[] book = reservelist.get(i).getBookid().split("-");
            if (book[0].equals("B") && reservelist.get(i).getStuid().equals(studentid)) {
                toRemove.add(reservelist.get(i));
            }
        }
        reservelist.removeAll(toRemove);
    }

    /**
     * Compares only the student id and the book id, ignoring both school ids.
     */
    public boolean reservelistcontains(Reserve reserve) {
        for (int i = 0; i < reservelist.size(); i++) {
            if (reservelist.get(i).getStuid().equals(reserve.getStuid())
                    && reservelist.get(i).getBookid().equals(reserve.getBookid())) {
                return true;
            }
        }
        return false;
    }
}
