/*
 * Starts the real server once on a free port and connects the client DAO's shared streams to it.
 * The tests then send messages the way the views do and check the results through a direct
 * LibServerDAOImple. All tests share that one connection, so the server's logged-in person carries
 * over from one test to the next. ManagerDAOImple forwards whatever message it is given, which is
 * why addUser is used here to send alterPassword.
 */
package eltavik.service;

import static org.junit.Assert.*;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

import eltavik.DAO.ManagerDAO;
import eltavik.DAO.Imple.ManagerDAOImple;
import eltavik.entity.Book;
import eltavik.entity.Manager;
import eltavik.entity.ServiceFrame;
import eltavik.entity.User;
import eltavik.service.Dao.LibServerDAO;
import eltavik.service.Dao.Imple.LibServerDAOImple;

/** The client's DAO against a server listening on a free port, as the views call it. */
public class LibServerTest {
	private static int port;
	private final ManagerDAO manager = new ManagerDAOImple();
	private final LibServerDAO dao = new LibServerDAOImple();

	@BeforeClass
	public static void start() throws Exception {
		port = LibServer.listen(0).getLocalPort();
		ManagerDAOImple.connect("localhost", port);
	}

	@Test
	public void managerLogsInOnlyWithTheRightPasswordAndIsLogged() {
		assertFalse(manager.login("login", new Manager("admin", "wrong")));
		// Expects a manager named admin with password admin in the database.
		assertTrue(manager.login("login", new Manager("admin", "admin")));
		assertTrue(ServiceFrame.jta1.getText().contains("admin"));
		// The log line puts the message before the answer, and a Person answer prints as its user
		// name.
		assertTrue(ServiceFrame.jta.getText().contains("login  admin"));
	}

	@Test
	public void alterPasswordChangesThePasswordOfTheManagerLoggedIn() {
		assertTrue(manager.login("login", new Manager("admin", "admin")));
		// The entity has no user name, so the server changes the password of the manager logged in
		// on this connection.
		assertTrue((Boolean) manager.addUser("alterPassword", new User(null, "secret")));
		assertFalse(manager.login("login", new Manager("admin", "admin")));
		assertTrue(manager.login("login", new Manager("admin", "secret")));
		// Restores the admin password so that later logins with it still succeed.
		assertTrue((Boolean) manager.addUser("alterPassword", new User(null, "admin")));
	}

	@Test
	public void addUserRefusesATakenNameAndAlterPasswordTakesTheNamedUser() {
		User user = new User("张三", "男", "123", "20", "北京", "zhang", "pw");
		assertTrue((Boolean) manager.addUser("addUser", user));
		assertFalse((Boolean) manager.addUser("addUser", user));
		// A named User changes that user's row in the users table.
		assertTrue((Boolean) manager.addUser("alterPassword", new User("zhang", "new")));
		assertNotNull(dao.login(new User("zhang", "new")));
		assertTrue((Boolean) manager.deleteUser("deleteUser", user));
		assertNull(dao.login(new User("zhang", "new")));
	}

	@Test
	public void aLentBookIsARowOfBorrowInfoUntilItIsReturned() {
		assertTrue((Boolean) manager.addBook("addBook", new Book("a.png", "围城", "钱钟书", "served", "明远出版社", "2017-08-31", "简介")));
		Book book = dao.selectByType(new Book(null, null, null, "served", null, null, null)).get(0);
		assertTrue(dao.borrowById(book, new User("li", null)));
		// Matches Book.toString, with today's date as the borrow time that borrowById sets.
		String row = book.getId() + "\t围城\t钱钟书\t明远出版社\tli\t2017-08-31\t\t" + LocalDate.now() + "\t\tserved";
		Book ofLi = new Book();
		ofLi.setBorrower("li");
		// The answer is a one-element list, so its toString wraps the row in brackets.
		assertEquals("[" + row + "]", manager.showAlready("showAlready", ofLi).toString());
		assertTrue(rows(manager.borrowInfo("borrowInfo", new Book())).contains(row));
		assertTrue(dao.returnById(book));
		assertFalse(rows(manager.borrowInfo("borrowInfo", new Book())).contains(row));
		assertTrue((Boolean) manager.deleteBook("deleteBook", book));
		assertNull(dao.selectById(book));
	}

	private static List<String> rows(List<List<Book>> lent) {
		return lent.stream().flatMap(List::stream).map(Book::toString).collect(Collectors.toList());
	}

	@Test
	public void aUserLeavesTheOnlineListWhenItsConnectionCloses() throws Exception {
		dao.addUser(new User("reader", "pw"));
		try (Socket socket = new Socket("localhost", port)) {
			// Constructing the stream sends its header, which the server's input stream reads
			// before the login pair.
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject("login");
			out.writeObject(new User("reader", "pw"));
			out.flush();
			assertNotNull(new ObjectInputStream(socket.getInputStream()).readObject());
			assertTrue(ServiceFrame.jta1.getText().contains("reader"));
		}
		// The server removes the name on its own thread after the socket closes, so this polls up
		// to 50 times at 100 ms, which is five seconds in all.
		for (int i = 0; i < 50 && ServiceFrame.jta1.getText().contains("reader"); i++) {
			Thread.sleep(100);
		}
		assertFalse(ServiceFrame.jta1.getText().contains("reader"));
	}
}
