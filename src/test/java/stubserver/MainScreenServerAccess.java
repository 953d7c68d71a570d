package stubserver;

/**
 * Test access to the stub server's state for MainScreenTest: an account that already exists and a
 * book another person shared with it.
 */
public final class MainScreenServerAccess {
    private MainScreenServerAccess() {
    }

    /** Adds an account with a shared book it is a member of. */
    public static void accountWithSharedBook(StubServer server, String phone, String pwd, String bookId, String bookName) {
        StubServer.Account account = new StubServer.Account();
        account.id = "u" + phone;
        account.password = pwd;
        account.nickname = "用户" + phone.substring(phone.length() - 4);
        server.accounts.put(phone, account);
        StubServer.Book book = new StubServer.Book();
        book.id = bookId;
        book.name = bookName;
        book.admin = phone;
        book.members.put(phone, 0);
        server.books.put(bookId, book);
    }
}
