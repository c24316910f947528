// Stands in for the shop's TAMBOLA server (BASE_URL_TAMBOLA .../AppServiceUsers.asmx/, server-contract.md §3.3
// T1-T6): one generated game per date, one ticket per kitty hdcode and date, numbers called while clients poll,
// and claims checked against the ticket and the numbers called so far.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class TambolaApi implements HttpHandler {

    /** Prize keys, index = claimID - 1: top, middle and bottom row, corners, full house, early five. */
    private static final String[] PRIZES = {"Row1S", "Row2S", "Row3S", "CornerS", "FullHouseS", "FirstFS"};

    private static class Game {
        int code;
        /** Numbers called so far, in order. */
        final List<Integer> called = new ArrayList<>();
        /** Numbers still to call, shuffled. */
        final List<Integer> deck = new ArrayList<>();
        long lastCall;
        /** Winner text per prize (index as PRIZES), null while open. */
        final String[] winners = new String[PRIZES.length];
    }

    private static class Ticket {
        int code;
        Game game;
        /** Row-major 3x9, 0 = blank. */
        int[] cells;
    }

    private final Random random = new Random();
    private final Map<String, Game> gamesByDate = new HashMap<>();
    private final Map<Integer, Game> games = new HashMap<>();
    private final Map<String, Ticket> ticketsByKey = new HashMap<>();
    private final Map<Integer, Ticket> tickets = new HashMap<>();
    private int gameSeq = 300;
    private int ticketSeq = 9000;

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Object body;
        if (name.equals("TambolTicket")) {
            body = ticket(q.get("vDate"), q.get("hdcode"));
        } else if (name.equals("ClaimTambolaTicket")) {
            body = claim(tickets.get(StubServer.toInt(q.get("TicketCode"))), StubServer.toInt(q.get("claimID")));
        } else if (name.equals("TambolaLastNumbers") || name.equals("TambolaAllNumbers")
                || name.equals("GetGameStatus") || name.equals("GetGameWinners")) {
            Game g = games.get(StubServer.toInt(q.get("GameCode")));
            body = g == null ? status(false, "No such game") : switch (name) {
                case "TambolaLastNumbers" -> lastNumbers(g);
                case "TambolaAllNumbers" -> allNumbers(g);
                case "GetGameStatus" -> prizes(g, "");
                default -> prizes(g, "Not won yet");
            };
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        StubServer.send(ex, body);
    }

    /** T1: the game of that date (made on first use) and the hdcode's ticket in it (dealt on first use). */
    private JsonObject ticket(String date, String hdCode) {
        if (date == null || date.isEmpty() || hdCode == null || hdCode.isEmpty()) {
            return status(false, "No game for this date");
        }
        Game g = gamesByDate.computeIfAbsent(date, d -> {
            Game n = new Game();
            n.code = ++gameSeq;
            for (int i = 1; i <= 90; i++) {
                n.deck.add(i);
            }
            Collections.shuffle(n.deck, random);
            games.put(n.code, n);
            return n;
        });
        Ticket t = ticketsByKey.computeIfAbsent(hdCode + "|" + date, k -> {
            Ticket n = new Ticket();
            n.code = ++ticketSeq;
            n.game = g;
            n.cells = deal(new Random(Objects.hash(hdCode, date)));
            tickets.put(n.code, n);
            return n;
        });
        JsonObject o = status(true, "");
        o.addProperty("GameCode", g.code);
        o.addProperty("GameStatus", gameStatus(g));
        o.addProperty("TicketCode", t.code);
        o.addProperty("TicketStatus", 1);
        JsonArray values = new JsonArray();
        for (int n : t.cells) {
            values.add(String.valueOf(n));
        }
        o.add("TambolaValues", values);
        return o;
    }

    /** T3: the last three numbers called (newest first, null while fewer), prizes "0" while open. */
    private JsonObject lastNumbers(Game g) {
        callNext(g);
        JsonObject o = prizes(g, "0");
        JsonArray last = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            int at = g.called.size() - i;
            last.add(at < 0 ? null : String.valueOf(g.called.get(at)));
        }
        o.add("TambolaValues", last);
        return o;
    }

    /** T4: 1-90 with IsSelected 1 for the numbers called so far. */
    private JsonObject allNumbers(Game g) {
        callNext(g);
        JsonObject o = status(true, "");
        JsonArray all = new JsonArray();
        for (int n = 1; n <= 90; n++) {
            JsonObject item = new JsonObject();
            item.addProperty("Value", n);
            item.addProperty("IsSelected", g.called.contains(n) ? 1 : 0);
            all.add(item);
        }
        o.add("TambolaAll", all);
        return o;
    }

    /** T2 / T5 / T3 prize fields: winner text, or open (the open text differs per method). */
    private JsonObject prizes(Game g, String open) {
        JsonObject o = status(true, "");
        o.addProperty("GameStatus", gameStatus(g));
        for (int i = 0; i < PRIZES.length; i++) {
            o.addProperty(PRIZES[i], g.winners[i] == null ? open : g.winners[i]);
        }
        return o;
    }

    /** T6: ClaimStatus 1 when the ticket meets the prize with the numbers called so far and the prize is open. */
    private JsonObject claim(Ticket t, int claimId) {
        if (t == null) {
            return status(false, "No such ticket");
        }
        JsonObject o = status(true, "");
        Game g = t.game;
        String err = null;
        if (claimId < 1 || claimId > PRIZES.length) {
            err = "Unknown claim";
        } else if (g.winners[claimId - 1] != null) {
            err = "Already won by " + g.winners[claimId - 1];
        } else if (!met(t, claimId)) {
            err = "Claim not met by the numbers called";
        }
        if (err == null) {
            g.winners[claimId - 1] = "Ticket " + t.code;
        }
        o.addProperty("ClaimStatus", err == null ? 1 : 3);
        o.addProperty("ErrMsg", err == null ? "" : err);
        return o;
    }

    private static boolean met(Ticket t, int claimId) {
        List<Integer> need = new ArrayList<>();
        int marked = 0;
        for (int i = 0; i < 27; i++) {
            int n = t.cells[i];
            if (n == 0) {
                continue;
            }
            if (t.game.called.contains(n)) {
                marked++;
            }
            if (claimId <= 3 && i / 9 == claimId - 1 || claimId == 5) {
                need.add(n);
            }
        }
        if (claimId == 4) {
            for (int row = 0; row < 27; row += 18) {
                List<Integer> numbers = new ArrayList<>();
                for (int i = row; i < row + 9; i++) {
                    if (t.cells[i] != 0) {
                        numbers.add(t.cells[i]);
                    }
                }
                need.add(numbers.get(0));
                need.add(numbers.get(numbers.size() - 1));
            }
        }
        return claimId == 6 ? marked >= 5 : t.game.called.containsAll(need);
    }

    /** Calls the next number of a running game when the pace allows. */
    private void callNext(Game g) {
        long now = System.currentTimeMillis();
        if (gameStatus(g) == 1 && !g.deck.isEmpty()
                && now - g.lastCall >= Long.getLong("stubserver.tambola.callEveryMs", 1000)) {
            g.called.add(g.deck.remove(g.deck.size() - 1));
            g.lastCall = now;
        }
    }

    /** 1 running until every prize is won, then 2 ended. */
    private static int gameStatus(Game g) {
        for (String w : g.winners) {
            if (w == null) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * A ticket: 5 numbers in each row, every column used, column c holding numbers of its own tens
     * (1-9, 10-19, ..., 80-90) in rising order from top to bottom.
     */
    private static int[] deal(Random r) {
        boolean[] used = new boolean[27];
        boolean allColumns;
        do {
            Arrays.fill(used, false);
            for (int row = 0; row < 3; row++) {
                List<Integer> cols = new ArrayList<>(List.of(0, 1, 2, 3, 4, 5, 6, 7, 8));
                Collections.shuffle(cols, r);
                for (int c : cols.subList(0, 5)) {
                    used[row * 9 + c] = true;
                }
            }
            allColumns = true;
            for (int c = 0; c < 9; c++) {
                allColumns &= used[c] || used[9 + c] || used[18 + c];
            }
        } while (!allColumns);
        int[] cells = new int[27];
        for (int c = 0; c < 9; c++) {
            List<Integer> pool = new ArrayList<>();
            for (int n = Math.max(1, c * 10); n <= (c == 8 ? 90 : c * 10 + 9); n++) {
                pool.add(n);
            }
            Collections.shuffle(pool, r);
            List<Integer> picked = new ArrayList<>();
            for (int row = 0; row < 3; row++) {
                if (used[row * 9 + c]) {
                    picked.add(pool.get(picked.size()));
                }
            }
            Collections.sort(picked);
            for (int row = 0, k = 0; row < 3; row++) {
                if (used[row * 9 + c]) {
                    cells[row * 9 + c] = picked.get(k++);
                }
            }
        }
        return cells;
    }

    private static JsonObject status(boolean ok, String err) {
        JsonObject o = new JsonObject();
        o.addProperty("Status", ok);
        o.addProperty("ErrMsg", err);
        return o;
    }
}
