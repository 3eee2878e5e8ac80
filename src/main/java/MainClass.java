/*
 * Reads the whole simulation input from standard input, builds one Library per school with its
 * starting stock, then collects the command lines and hands both to Joint. The input gives a
 * school count, then for each school a line "id n" followed by n stock lines, then a command count
 * and the command lines.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Scanner;

public class MainClass {
    private static final HashMap<String, Library> librariesById = new HashMap<>();
    private static final ArrayList<Library> allLibraries = new ArrayList<>();
    /**
     * Command tokens keyed by read order starting at 0, each line split on single spaces.
     */
    private static HashMap<Integer, ArrayList<String>> studentOrders = new HashMap<>();
    public static void main(String[] args) {
        Scanner scanner  = new Scanner(System.in);
        int count = scanner.nextInt(); // 数目
        // count drops only when a two-token header is read, so the rest of the count line, which
        // nextInt leaves unread, yields one token and is skipped.
        while (count != 0) {
            String input = scanner.nextLine();
            String[] schoolInform = input.split(" ");
            if (schoolInform.length == 2) {
                String schoolId = schoolInform[0];
                Library library = new Library(schoolId);
                for (int cnt = Integer.parseInt(schoolInform[1]); cnt != 0; cnt--) { // 信息数目
                    String bookmessage = scanner.nextLine();
                    operate(library, bookmessage);
                }
                count--;
                librariesById.put(schoolId, library);
                allLibraries.add(library);
            }
        }
        count = scanner.nextInt(); // 命令数目
        int cnt = 0;
        // Runs count+1 times, because the first nextLine returns what nextInt left on the count
        // line; entry 0 holds those tokens, and the commands follow from entry 1.
        while (count != -1) {
            String input = scanner.nextLine();
            String[] orders = input.split(" ");
            ArrayList<String> o = new ArrayList<>();
            Collections.addAll(o, orders);
            studentOrders.put(cnt, o);
            cnt++;
            count--;
        }
        Joint joint = new Joint(allLibraries, studentOrders);
        joint.run();
    }

    public static void operate(Library library, String input) {
        String[] bookinform = input.split("-");
        String[] strings = input.split(" ");
        // A stock line is "id count flag"; e.g. "B-0001 3 Y" calls addbookB("B-0001", 3, "Y"). The
        // text before the first '-' picks the category, and lines without exactly three tokens are
        // ignored.
        if (strings.length == 3) {
            if (bookinform[0].equals("A")) {
                library.addbookA(strings[0], Integer.parseInt(strings[1]));
            } else if (bookinform[0].equals("B")) {
                library.addbookB(strings[0], Integer.parseInt(strings[1]), strings[2]);
            } else if (bookinform[0].equals("C")) {
                library.addbookC(strings[0], Integer.parseInt(strings[1]), strings[2]);
            }
        }
    }
}
