/*
 * Simulates one year of library requests day by day across several school libraries, each held as
 * a Library in a shared list. run walks the calendar in a fixed daily order: morning intake,
 * between-school distribution, the three-day rearrange-and-buy cycle, the day's requests, then
 * end-of-day returns and between-school lending. Requests a library cannot fill locally are queued
 * in betweenschool during the day and served from the first library in list order that can lend
 * the book. Processed requests are removed from orders, and the run stops early once orders is
 * empty.
 */
import java.util.ArrayList;
import java.util.HashMap;

public class Joint {
    /**
     * List order matters: findlibrary returns the first matching school id, and dealBetweenschool
     * lends from the first library in this order that has the book.
     */
    private final ArrayList<Library> libraries;
    /**
     * Each value is a request: date string, "school-student", operation, book id; run removes
     * entries as they are handled.
     */
    private final HashMap<Integer,ArrayList<String>> orders;
    /**
     * Collects same-day requests that the local library could not fill; run drains and clears it
     * once per day.
     */
    private ArrayList<Reserve> betweenschool=new ArrayList<>();

    /**
     * The map is stored, not copied, so run's removals shrink the caller's map too.
     */
    public Joint(ArrayList<Library> libraries, HashMap<Integer, ArrayList<String>> orders) {
        this.libraries = libraries;
        this.orders = orders;


    }

    public void run(){
        // Drops the entry under key 0 so it is never parsed as a request.
        orders.remove(0);
        // Index 0 is padding so month indexes directly; February has 28 days, giving 365 simulated
        // days.
        int[] monthsday = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int cnt=0;
        for (int month = 1; month <= 12; month++) {
            for (int day = 1; day <= monthsday[month]; day++) {
                // cnt numbers days from 1 across the whole year and drives the three-day schedule
                // in arrangeDay.
                cnt++;
                // 0：每日开馆，重置预约并处理到馆书籍
                receivebook(month,day);
                // 1：校际借阅书籍分发
                outschoolDistribute(month,day);
                // 1：每三天整理图书并购书
                arrangeDay(cnt,month,day);
                // 2：处理当天的请求
                HashMap<Integer,ArrayList<String>> done=new HashMap<>();
                // Holds the date string of the last request matched today; betweenschool only
                // gains entries from matched requests, so this is non-null whenever
                // dealBetweenschool runs.
                String workingDay=null;
                for(Integer i:orders.keySet()){
                    ArrayList<String> quest=orders.get(i);
                    String date=quest.get(0);
                    String[] schoolAndstu=quest.get(1).split("-");
                    String schoolId=schoolAndstu[0];
                    String stuid=schoolAndstu[1];
                    String operation=quest.get(2);
                    String bookkind=quest.get(3);
                    // A date such as "[Y-MM-DD]" splits at "]" and then "-" into the bracketed
                    // year, the month and the day; only month and day are compared.
                    String[] time=date.split("]");
                    String[] time1=time[0].split("-");
                    if(Integer.parseInt(time1[1])==month&&Integer.parseInt(time1[2])==day){
                        workingDay=date;
                        done.put(i,quest);
                        Library library=findlibrary(schoolId);
                        // Registers the student before any operation so later student lookups in
                        // this library succeed.
                        library.addStudentIfAbsent(stuid);
                        String[] choice=bookkind.split("-");
                        // The first segment of the book id picks the type; any prefix other than
                        // A, B or C is skipped without output.
                        if(choice[0].equals("A")){
                            library.operateA(date,stuid,bookkind);
                        }else if(choice[0].equals("B")){
                            operationB(operation,date,schoolId,stuid,library,bookkind,quest.get(1));
                        }else if(choice[0].equals("C")){
                            operationC(operation,date,schoolId,stuid,library,bookkind,quest.get(1));
                        }
                    }
                }
                // Runs after all of the day's requests so that returns made today are shipped
                // today.
                resetDay(month,day);
                // 处理校际借阅
                if(!betweenschool.isEmpty()) {
                    dealBetweenschool(workingDay, betweenschool);
                    betweenschool.clear();
                }
                // Removal is deferred because removing keys from orders while iterating its keySet
                // would throw ConcurrentModificationException.
                for(Integer overquest:done.keySet()){
                    orders.remove(overquest);
                }
                done.clear();
                if(orders.isEmpty()){
                    break;
                }
            }
            if(orders.isEmpty()){
                break;
            }
        }
    }

    /**
     * For each library, in this order: reset reservations, move fetched books to its manager, then
     * add books arriving that day.
     */
    public void receivebook(int month,int day){
        for(int i=0;i<libraries.size();i++){
            Library library=libraries.get(i);
            library.resetreserve();
            library.fetchToBowmanager(month, day);
            library.newArrivebook(month, day);
        }
    }

    public void outschoolDistribute(int month,int day){
        for(int i=0;i<libraries.size();i++){
            libraries.get(i).betweenschoolDistribute(month,day);
        }
    }

    public void resetDay(int month,int day){
        ArrayList<Reserve> transport=new ArrayList<>();
        for(int i=0;i<libraries.size();i++) {
            // 归还列表中的书送回所属学校
            Library library=libraries.get(i);
            // Each returned book goes onto the fetch list of the library that owns it, found by
            // its book school id.
            for(int j=0;j<library.getReturnlist().size();j++){
                findlibrary(library.getReturnlist().get(j).getBookschoolid()).addfetchbook(library.getReturnlist().get(j).getBookid());
                // Deduplicates transport messages: two entries count as one only when student,
                // book, book school and student school all match.
                if(!transContain(library.getReturnlist().get(j),transport)) {
                    transport.add(library.getReturnlist().get(j));
                }
            }
        }
        for(int i=0;i<transport.size();i++){
            System.out.printf("[2023-%02d-%02d] %s-%s got transported by purchasing department in %s\n",month,day,transport.get(i).getBookschoolid(),transport.get(i).getBookid(),transport.get(i).getStuschoolid());
        }
        transport.clear();
        // Return lists are cleared only after every library's entries are shipped and printed.
        for(int i=0;i<libraries.size();i++) {
            libraries.get(i).cleanreturnList();
        }
    }

    public boolean transContain(Reserve reserve,ArrayList<Reserve> transport){
        for(int i=0;i<transport.size();i++){
            if(transport.get(i).getStuid().equals(reserve.getStuid())&&transport.get(i).getBookid().equals(reserve.getBookid())&&transport.get(i).getBookschoolid().equals(reserve.getBookschoolid())&&transport.get(i).getStuschoolid().equals(reserve.getStuschoolid())){
                return true;
            }
        }
        return false;
    }

    public void arrangeDay(int cnt,int month,int day){
        // Fires when cnt % 3 == 1, i.e. on days 1, 4, 7 and so on.
        if(cnt%3==1) {
            for (int i = 0; i < libraries.size(); i++) {
                libraries.get(i).rearrangeDay();
                libraries.get(i).buybook(month, day);
            }
            System.out.printf("[2023-%02d-%02d] arranging librarian arranged all the books\n",month,day);
            // Distribution starts only after every library has rearranged and bought and the
            // single arrangement message is printed.
            for (int i = 0; i < libraries.size(); i++) {
                libraries.get(i).distribute(month, day);
            }
        }
    }

    public void operationB(String operation,String date,String schoolId,String stuid, Library library, String bookkind,String schoolAndstu){
        if(operation.equals("borrowed")){
            System.out.println(date+" "+schoolId+"-"+stuid+" queried "+bookkind+" from self-service machine");
            System.out.println(date+" self-service machine provided information of "+bookkind);
            // Lends locally only if the book is listed and its count is non-zero; otherwise the
            // request waits for between-school lending.
            if(library.getBooklistB().containsKey(bookkind)&&library.getBooklistB().get(bookkind)!=0){
                library.bookBborrowed(bookkind,stuid,date);
            }else {
                // The book school is left null and filled in by dealBetweenschool once a lender is
                // chosen.
                Reserve reserve = new Reserve(stuid, bookkind, schoolId, null);
                betweenschool.add(reserve);
            }
        }else if(operation.equals("returned")){
            library.bookBreturn(date, stuid, bookkind);
        }else if(operation.equals("smeared")){
            library.bookBsmear(stuid);
        }else{
            // Any operation other than borrowed, returned or smeared is handled as a loss.
            library.bookBlost(date,stuid);
        }

    }

    /**
     * Same flow as operationB, except smear and loss also pass the book id, matching the per-book
     * C holdings checked in dealBetweenschool.
     */
    public void operationC(String operation,String date,String schoolId,String stuid, Library library,String bookkind,String schoolAndstu ){
        if(operation.equals("borrowed")){
            System.out.println(date+" "+schoolId+"-"+stuid+" queried "+bookkind+" from self-service machine");
            System.out.println(date+" self-service machine provided information of "+bookkind);
            if(library.getBooklistC().containsKey(bookkind)&&library.getBooklistC().get(bookkind)!=0){
                library.bookCborrowed(bookkind,stuid,date);
            }else {
                Reserve reserve = new Reserve(stuid, bookkind, schoolId, null);
                betweenschool.add(reserve);
            }
        }else if(operation.equals("returned")){
            library.bookCreturn(date, stuid, bookkind);
        }else if(operation.equals("smeared")){
            library.bookCsmear(stuid,bookkind);
        }else{
            library.bookClost(date,stuid,bookkind);
        }

    }
    /**
     * Tries each queued request in order; earlier requests in the batch can use up stock and block
     * later duplicates.
     */
    public void dealBetweenschool(String date,ArrayList<Reserve> betweenschool){
        ArrayList<Reserve> reserveArrayList=new ArrayList<>();
        ArrayList<Reserve> betweentransport=new ArrayList<>();
        for(int i=0;i<betweenschool.size();i++){
            Reserve reserve=betweenschool.get(i);
            String schoolId=reserve.getStuschoolid();
            String stu=reserve.getStuid();
            String book=reserve.getBookid();
            int flag=0;
            String thechosenschool=null;
            // 找到第一所有该书且可借的学校
            for(int j=0;j<libraries.size();j++){
                Library library=libraries.get(j);
                // A lender needs a non-zero count in its B or C list and a borrowAble flag of "Y".
                if((library.getBooklistB().containsKey(book)&&library.getBooklistB().get(book)!=0)||(library.getBooklistC().containsKey(book)&&library.getBooklistC().get(book)!=0)){
                    if(library.getborrowAble().get(book).equals("Y")){
                        flag=1;
                        thechosenschool=library.getSchoolId();
                        break;
                    }
                }
            }
            if(flag==1){
                reserve.setBookschoolid(thechosenschool);
                String[] bookkind=book.split("-");
                int mark=0;
                // Each student gets at most one B book and one copy of each C book per batch.
                if(!reservelistcontains(reserveArrayList,reserve)){
                    if(bookkind[0].equals("B")){
                        // A B loan is refused if the student already holds a B book; a C loan is
                        // refused if the student already holds that same C book.
                        if(!findlibrary(schoolId).getStudents().get(stu).borrowedbookb()){
                            // Decrements the lender's count by one at once, so later requests in
                            // this batch see the reduced stock.
                            findlibrary(thechosenschool).addbookB(book,-1);
                            reserveArrayList.add(reserve);
                            mark=1;
                        }
                    }else {
                        if(!findlibrary(schoolId).getStudents().get(stu).getbookc().containsKey(book)){
                            findlibrary(thechosenschool).addbookC(book,-1);
                            reserveArrayList.add(reserve);
                            mark=1;
                        }
                    }
                }
                if(mark==1) {
                    findlibrary(schoolId).addToPurchasingDepartment(reserve);
                    // The transport record keeps only the book and the lending school, and is
                    // printed for every accepted loan.
                    betweentransport.add(new Reserve(null, book, null, thechosenschool));
                }
            }else {
                // When no library can lend, the book is ordered through the student's own school
                // with today's date.
                findlibrary(schoolId).orderBook(stu,book,date);
            }
        }
        for(int i=0;i<betweentransport.size();i++){
            Reserve reserve=betweentransport.get(i);
            System.out.println(date+" "+reserve.getBookschoolid()+"-"+reserve.getBookid()+" got transported by purchasing department in "+reserve.getBookschoolid());
        }
        betweentransport.clear();
        reserveArrayList.clear();
    }

    /**
     * Returns null when no library has the given school id.
     */
    public Library findlibrary(String school){
        for(int i=0;i<libraries.size();i++){
            if(libraries.get(i).getSchoolId().equals(school)){
                return libraries.get(i);
            }
        }
        return null;
    }

    /**
     * Example: student 5 of school X reserves B-1, then B-2 in the same batch; the second matches
     * on the shared B prefix and returns true. For C, only the exact book id counts, so C-1 then
     * C-2 are both allowed, but a second C-1 is not.
     */
    public boolean reservelistcontains(ArrayList<Reserve> reserveArrayList,Reserve reserve){
        String[] book0=reserve.getBookid().split("-");
        if(book0[0].equals("B")){
            for(int i=0;i<reserveArrayList.size();i++){
                String[] book=reserveArrayList.get(i).getBookid().split("-");
                if(reserveArrayList.get(i).getStuschoolid().equals(reserve.getStuschoolid())&&reserveArrayList.get(i).getStuid().equals(reserve.getStuid())&&book[0].equals("B")){
                    return true;
                }
            }
        }else{
            for(int i=0;i<reserveArrayList.size();i++){
                if(reserveArrayList.get(i).getStuschoolid().equals(reserve.getStuschoolid())&&reserveArrayList.get(i).getStuid().equals(reserve.getStuid())&&reserveArrayList.get(i).getBookid().equals(reserve.getBookid())){
                    return true;
                }
            }
        }
        return false;
    }
}
