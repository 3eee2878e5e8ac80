/*
 * End-to-end tests that run MainClass as a user would and check what it prints. run turns a
 * catalogue block and dated request lines into standard input, starts the program, waits for it to
 * exit and returns the output split into lines. Each test then checks the result in one of two
 * ways: assertEquals on an exact list or slice, or assertPrinted/assertNotPrinted for lines that
 * may appear anywhere. As the tests use it, the catalogue is a school count, then for each school
 * its id and number of title lines, then one "id count Y/N" line per title.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/**
 * Feeds made-up input to the program as a user does and checks the printed lines. MainClass keeps
 * its libraries in static fields, so every run starts a fresh JVM.
 */
class SimulationTest {

    /**
     * Builds stdin as catalogue, request count, then one request per line, each ending in a
     * newline; run("1\nS1 0", r) sends "1\nS1 0\n1\n" + r + "\n".
     */
    private static List<String> run(String catalogue, String... requests) throws Exception {
        String input = catalogue + "\n" + requests.length + "\n" + String.join("\n", requests) + "\n";
        Path java = Paths.get(System.getProperty("java.home"), "bin", "java");
        // Uses the location MainClass was loaded from as the child's classpath, so the child runs
        // the same compiled classes as the test.
        String classes = Paths.get(MainClass.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        // Merging stderr into stdout lets a stack trace from the child show up in the failure
        // message at the exit-code check.
        Process process = new ProcessBuilder(java.toString(), "-cp", classes, "MainClass")
                .redirectErrorStream(true).start();
        // Closing the stream ends the child's input, so a program reading until end of input does
        // not wait forever.
        try (OutputStream in = process.getOutputStream()) {
            in.write(input.getBytes(StandardCharsets.UTF_8));
        }
        // Reads all output before waitFor; waiting first could block if the child fills its output
        // pipe.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), output);
        // String.split drops trailing empty strings, so a final newline adds no empty element.
        return Arrays.asList(output.split("\n"));
    }

    /**
     * Checks only that each line appears somewhere; order and repeat counts are not checked.
     */
    private static void assertPrinted(List<String> out, String... lines) {
        for (String line : lines) {
            assertTrue(out.contains(line), "missing: " + line + "\nin:\n" + String.join("\n", out));
        }
    }

    private static void assertNotPrinted(List<String> out, String line) {
        assertFalse(out.contains(line), "unexpected: " + line + "\nin:\n" + String.join("\n", out));
    }

    @Test
    void queryOnABookAndOnBorrow() throws Exception {
        // The whole output is compared: the lost request on an unborrowed A-0001 yields only a
        // query pair, and a borrow is preceded by a query pair. The 2023-01-01 arranging line
        // appears although the first request is dated 2023-01-02.
        List<String> out = run("1\nS1 2\nA-0001 1 Y\nC-0001 1 Y",
                "[2023-01-02] S1-01 lost A-0001",
                "[2023-01-02] S1-01 borrowed C-0001");
        assertEquals(List.of(
                "[2023-01-01] arranging librarian arranged all the books",
                "[2023-01-02] S1-01 queried A-0001 from self-service machine",
                "[2023-01-02] self-service machine provided information of A-0001",
                "[2023-01-02] S1-01 queried C-0001 from self-service machine",
                "[2023-01-02] self-service machine provided information of C-0001",
                "[2023-01-02] self-service machine lent S1-C-0001 to S1-01",
                "[2023-01-02] S1-01 borrowed S1-C-0001 from self-service machine"), out);
    }

    @Test
    void borrowBAtLibrarian() throws Exception {
        List<String> out = run("1\nS1 1\nB-0001 1 Y", "[2023-01-01] S1-01 borrowed B-0001");
        assertPrinted(out,
                "[2023-01-01] borrowing and returning librarian lent S1-B-0001 to S1-01",
                "[2023-01-01] S1-01 borrowed S1-B-0001 from borrowing and returning librarian");
    }

    @Test
    void borrowCAtMachine() throws Exception {
        List<String> out = run("1\nS1 1\nC-0001 1 Y", "[2023-01-01] S1-01 borrowed C-0001");
        assertPrinted(out,
                "[2023-01-01] self-service machine lent S1-C-0001 to S1-01",
                "[2023-01-01] S1-01 borrowed S1-C-0001 from self-service machine");
    }

    @Test
    void returnOwnCopyToShelfAndOtherSchoolsCopyHome() throws Exception {
        // S1 has no C-0002, so S1-03 gets S2's copy. S1-02 orders B-0001 while S1-01 holds it, and
        // gets it on 2023-01-04, the next arranging day after the return. The returned S2 copy is
        // sent home on the return day and received a day later. The A-0001 request only carries
        // the run to 2023-01-04.
        List<String> out = run("2\nS1 1\nB-0001 1 Y\nS2 1\nC-0002 1 Y",
                "[2023-01-01] S1-01 borrowed B-0001",
                "[2023-01-01] S1-03 borrowed C-0002",
                "[2023-01-02] S1-02 borrowed B-0001",
                "[2023-01-03] S1-01 returned B-0001",
                "[2023-01-03] S1-03 returned C-0002",
                "[2023-01-04] S1-04 borrowed A-0001");
        assertPrinted(out,
                "[2023-01-03] S1-01 returned S1-B-0001 to borrowing and returning librarian",
                "[2023-01-03] borrowing and returning librarian collected S1-B-0001 from S1-01",
                "[2023-01-04] ordering librarian lent S1-B-0001 to S1-02",
                "[2023-01-03] S1-03 returned S2-C-0002 to self-service machine",
                "[2023-01-03] self-service machine collected S2-C-0002 from S1-03",
                "[2023-01-03] S2-C-0002 got transported by purchasing department in S1",
                "[2023-01-04] S2-C-0002 got received by purchasing department in S2");
    }

    @Test
    void smearedAndLostBooks() throws Exception {
        // Only the last seven lines are compared. A smeared book brings a fine before the return
        // is logged and a repair after it. A lost book brings only the fine.
        List<String> out = run("1\nS1 2\nB-0001 1 Y\nC-0001 1 Y",
                "[2023-01-01] S1-01 borrowed B-0001",
                "[2023-01-01] S1-02 borrowed C-0001",
                "[2023-01-02] S1-01 smeared B-0001",
                "[2023-01-02] S1-01 returned B-0001",
                "[2023-01-03] S1-02 lost C-0001");
        assertEquals(List.of(
                "[2023-01-02] S1-01 got punished by borrowing and returning librarian",
                "[2023-01-02] borrowing and returning librarian received S1-01's fine",
                "[2023-01-02] S1-01 returned S1-B-0001 to borrowing and returning librarian",
                "[2023-01-02] borrowing and returning librarian collected S1-B-0001 from S1-01",
                "[2023-01-02] S1-B-0001 got repaired by logistics division in S1",
                "[2023-01-03] S1-02 got punished by borrowing and returning librarian",
                "[2023-01-03] borrowing and returning librarian received S1-02's fine"),
                out.subList(out.size() - 7, out.size()));
    }

    @Test
    void interschoolLoanOnlyOfYCopies() throws Exception {
        // S2 lends its Y copy of B-0001 to S1: transported on day one and received and lent the
        // next day. Its N copy of C-0001 is never sent, so S1-01 orders it instead.
        List<String> out = run("2\nS1 0\nS2 2\nB-0001 1 Y\nC-0001 1 N",
                "[2023-01-01] S1-01 borrowed B-0001",
                "[2023-01-01] S1-01 borrowed C-0001",
                "[2023-01-02] S1-02 borrowed A-0001");
        assertPrinted(out,
                "[2023-01-01] S2-B-0001 got transported by purchasing department in S2",
                "[2023-01-02] S2-B-0001 got received by purchasing department in S1",
                "[2023-01-02] purchasing department lent S2-B-0001 to S1-01",
                "[2023-01-02] S1-01 borrowed S2-B-0001 from purchasing department",
                "[2023-01-01] S1-01 ordered S1-C-0001 from ordering librarian");
        assertNotPrinted(out, "[2023-01-01] S2-C-0001 got transported by purchasing department in S2");
    }

    @Test
    void reservationFilledOnNextArrangingDay() throws Exception {
        // The single copy is out, so S1-02 orders. The copy comes back on 2023-01-03 but is lent
        // out only on 2023-01-04, the arranging day.
        List<String> out = run("1\nS1 1\nC-0001 1 Y",
                "[2023-01-01] S1-01 borrowed C-0001",
                "[2023-01-02] S1-02 borrowed C-0001",
                "[2023-01-03] S1-01 returned C-0001",
                "[2023-01-04] S1-03 borrowed A-0001");
        assertPrinted(out,
                "[2023-01-02] S1-02 ordered S1-C-0001 from ordering librarian",
                "[2023-01-02] ordering librarian recorded S1-02's order of S1-C-0001",
                "[2023-01-04] ordering librarian lent S1-C-0001 to S1-02",
                "[2023-01-04] S1-02 borrowed S1-C-0001 from ordering librarian");
    }

    @Test
    void purchaseOfUnlistedBookLeavesTheRestOnShelf() throws Exception {
        // Two orders for an unlisted title lead to a purchase on 2023-01-04 that fills both
        // orders. It still leaves a copy that the machine lends on 2023-01-05.
        List<String> out = run("1\nS1 0",
                "[2023-01-02] S1-01 borrowed C-0009",
                "[2023-01-02] S1-02 borrowed C-0009",
                "[2023-01-05] S1-03 borrowed C-0009");
        assertPrinted(out,
                "[2023-01-04] S1-C-0009 got purchased by purchasing department in S1",
                "[2023-01-04] ordering librarian lent S1-C-0009 to S1-01",
                "[2023-01-04] ordering librarian lent S1-C-0009 to S1-02",
                "[2023-01-05] self-service machine lent S1-C-0009 to S1-03");
    }

    @Test
    void purchaseOfMoreThanThreeLeavesNoneOnShelf() throws Exception {
        // With four orders, the purchase fills all four and leaves none, so S1-05 must order.
        List<String> out = run("1\nS1 0",
                "[2023-01-02] S1-01 borrowed B-0009",
                "[2023-01-02] S1-02 borrowed B-0009",
                "[2023-01-02] S1-03 borrowed B-0009",
                "[2023-01-02] S1-04 borrowed B-0009",
                "[2023-01-05] S1-05 borrowed B-0009");
        assertPrinted(out,
                "[2023-01-04] ordering librarian lent S1-B-0009 to S1-04",
                "[2023-01-05] S1-05 ordered S1-B-0009 from ordering librarian");
    }

    @Test
    void refusalsOfBAndCBooks() throws Exception {
        // A user holding one B book is refused a second B book, and a user holding a C-0001 copy
        // is refused another. S1-02 then orders B-0002 and receives it on the arranging day.
        List<String> out = run("1\nS1 3\nB-0001 1 Y\nB-0002 1 Y\nC-0001 2 Y",
                "[2023-01-01] S1-01 borrowed B-0001",
                "[2023-01-01] S1-01 borrowed B-0002",
                "[2023-01-01] S1-01 borrowed C-0001",
                "[2023-01-01] S1-01 borrowed C-0001",
                "[2023-01-02] S1-02 borrowed B-0002",
                "[2023-01-04] S1-03 borrowed A-0001");
        assertPrinted(out,
                "[2023-01-01] borrowing and returning librarian refused lending S1-B-0002 to S1-01",
                "[2023-01-01] self-service machine refused lending S1-C-0001 to S1-01",
                "[2023-01-02] S1-02 ordered S1-B-0002 from ordering librarian",
                "[2023-01-04] ordering librarian lent S1-B-0002 to S1-02");
    }

    @Test
    void atMostThreeReservationsADayAndNoDuplicates() throws Exception {
        // The repeated C-0001 produces one order, and C-0004 is refused as the fourth distinct
        // order on 2023-01-02. On 2023-01-03 the repeated C-0003 is not ordered again, while
        // C-0004 now is.
        List<String> out = run("1\nS1 0",
                "[2023-01-02] S1-01 borrowed C-0001",
                "[2023-01-02] S1-01 borrowed C-0001",
                "[2023-01-02] S1-01 borrowed C-0002",
                "[2023-01-02] S1-01 borrowed C-0003",
                "[2023-01-02] S1-01 borrowed C-0004",
                "[2023-01-03] S1-01 borrowed C-0003",
                "[2023-01-03] S1-01 borrowed C-0004");
        List<String> orders = out.stream().filter(line -> line.contains(" ordered ")).collect(Collectors.toList());
        assertEquals(List.of(
                "[2023-01-02] S1-01 ordered S1-C-0001 from ordering librarian",
                "[2023-01-02] S1-01 ordered S1-C-0002 from ordering librarian",
                "[2023-01-02] S1-01 ordered S1-C-0003 from ordering librarian",
                "[2023-01-03] S1-01 ordered S1-C-0004 from ordering librarian"), orders);
    }

    @Test
    void arrangingCountsDaysAcrossMonthsAndRunEndsOnLastRequestDay() throws Exception {
        // Arranging runs every three days from 2023-01-01 and counts across month ends: 2023-01-31
        // plus three days is 2023-02-03. The run stops after that day's output.
        List<String> out = run("1\nS1 0", "[2023-02-03] S1-01 borrowed A-0001");
        // substring(1, 11) takes the yyyy-MM-dd date from inside the leading brackets.
        List<String> arranging = out.stream().filter(line -> line.contains("arranged"))
                .map(line -> line.substring(1, 11)).collect(Collectors.toList());
        assertEquals(List.of("2023-01-01", "2023-01-04", "2023-01-07", "2023-01-10", "2023-01-13",
                "2023-01-16", "2023-01-19", "2023-01-22", "2023-01-25", "2023-01-28", "2023-01-31", "2023-02-03"), arranging);
        assertTrue(out.get(out.size() - 1).startsWith("[2023-02-03]"));
    }
}
