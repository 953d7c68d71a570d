package stubserver;

import java.util.Map;

/**
 * Test-only access to the stub server's package-private state for PersonalCenterTest: accounts,
 * shared books and the newest version it offers.
 */
public final class PersonalCenterServerAccess {
    private PersonalCenterServerAccess() {
    }

    /** Registers an account directly, as if it had signed up. */
    public static void addAccount(StubServer server, String phone, String password) {
        StubServer.Account account = new StubServer.Account();
        account.id = "t3" + phone;
        account.password = password;
        account.nickname = "用户" + phone.substring(phone.length() - 4);
        account.avatar = "avatar_" + phone + ".png";
        server.accounts.put(phone, account);
    }

    /** Registers a shared book with admin as its administrator. */
    public static void addSharedBook(StubServer server, String bookId, String name, String admin) {
        StubServer.Book book = new StubServer.Book();
        book.id = bookId;
        book.name = name;
        book.admin = admin;
        book.members.put(admin, 1);
        server.books.put(bookId, book);
    }

    /** phone -> identity of a shared book's members, or null when the book is not shared. */
    public static Map<String, Integer> members(StubServer server, String bookId) {
        StubServer.Book book = server.books.get(bookId);
        return book == null ? null : book.members;
    }

    /** The administrator of a shared book, or null. */
    public static String admin(StubServer server, String bookId) {
        StubServer.Book book = server.books.get(bookId);
        return book == null ? null : book.admin;
    }

    /** Sets the newest version code postUpdate offers; returns the previous one. */
    public static int setVercode(StubServer server, int vercode) {
        int old = server.vercode;
        server.vercode = vercode;
        return old;
    }
}
