package stubserver;

import com.fensazo.bookkeeping.TestSupport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-only access to the stub server's in-memory state for the account, membership and
 * shared-book tests: read SMS codes, stand in for another person's phone and book, set a vip or
 * the newest version.
 */
public final class AccountServerAccess {
    private AccountServerAccess() {
    }

    private static StubServer server() {
        return TestSupport.server();
    }

    /** The last SMS code the server sent to phone. */
    public static String code(String phone) {
        return server().codeFor(phone);
    }

    /** Registers an account as if from another phone; returns its user id. */
    public static String addAccount(String phone, String password) {
        StubServer.Account account = new StubServer.Account();
        account.id = "7" + phone;
        account.password = password;
        account.nickname = "用户" + phone.substring(phone.length() - 4);
        server().accounts.put(phone, account);
        return account.id;
    }

    public static void removeAccount(String phone) {
        server().accounts.remove(phone);
    }

    /** The password the server holds for phone, or null when there is no such account. */
    public static String password(String phone) {
        StubServer.Account account = server().accounts.get(phone);
        return account == null ? null : account.password;
    }

    /** Opens a vip for the account, as only a test may. */
    public static void setVip(String phone, String level, String time) {
        StubServer.Account account = server().accounts.get(phone);
        account.isout = false;
        account.viplevel = level;
        account.time = time;
    }

    /** The phones of a shared book's members (empty when the book is not shared). */
    public static List<String> members(String bookId) {
        StubServer.Book book = server().books.get(bookId);
        return book == null ? new ArrayList<String>() : new ArrayList<>(book.members.keySet());
    }

    /** Adds an invitation record with the given state to the administrator's list. */
    public static void addInvitation(String adminPhone, String tel, int state) {
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("nickname", "用户" + tel.substring(tel.length() - 4));
        share.put("tel", tel);
        share.put("time", "2024-01-01 10:00");
        share.put("state", state);
        server().shares.computeIfAbsent(adminPhone, k -> new ArrayList<>()).add(share);
    }

    /** Registers a shared book with admin as its administrator. */
    public static void addSharedBook(String bookId, String name, String admin) {
        StubServer.Book book = new StubServer.Book();
        book.id = bookId;
        book.name = name;
        book.admin = admin;
        book.members.put(admin, 1);
        server().books.put(bookId, book);
    }

    /** Sets the newest version code postUpdate offers; returns the previous one. */
    public static int setVercode(int vercode) {
        int old = server().vercode;
        server().vercode = vercode;
        return old;
    }
}
