/*
 * Exercises LibServerDAOImple directly against the database that db.properties names, with no
 * server involved. One test takes a user through adding, login, change and delete. The other adds
 * two books of type dao, finds them by that type, and checks that borrowing, returning and
 * grouping follow the conditional updates. The ids helper reduces book lists to their ids so that
 * results compare by row.
 */
package eltavik.service.Dao.Imple;

import static org.junit.Assert.*;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

import eltavik.entity.Book;
import eltavik.entity.Manager;
import eltavik.entity.Person;
import eltavik.entity.User;
import eltavik.service.Dao.LibServerDAO;

public class LibServerDAOImpleTest {
	private final LibServerDAO dao = new LibServerDAOImple();

	private static List<Integer> ids(List<Book> books) {
		return books.stream().map(Book::getId).collect(Collectors.toList());
	}

	@Test
	public void usersHaveUniqueNamesAndLogInOnlyWithTheirPassword() {
		User user = new User("王五", "女", "1", "30", "上海", "wang", "pw");
		assertTrue(dao.addUser(user));
		// The same user name again hits the constraint, so update yields 0 and addUser returns
		// false.
		assertFalse(dao.addUser(new User("wang", "other")));
		assertNull(dao.login(new User("wang", "other")));
		// The credentials are right, but a Manager object searches the managers table, where wang
		// is not found.
		assertNull(dao.login(new Manager("wang", "pw")));
		assertTrue(dao.alterInfo(user, "address", "北京"));
		Person found = dao.login(user);
		// Only the address changed; the other columns keep their stored values.
		assertEquals("北京", found.getAddress());
		assertEquals("30", found.getAge());
		assertTrue(dao.deleteUser(user));
		assertNull(dao.login(user));
		assertFalse(dao.deleteUser(user));
	}

	@Test
	public void aLentBookIsNotLentAgainUntilItIsReturned() {
		Book type = new Book(null, null, null, "dao", null, null, null);
		assertTrue(dao.addBook(new Book("a.png", "三体", "刘慈欣", "dao", "重庆出版社", "2017-08-31", "简介")));
		assertTrue(dao.addBook(new Book("b.png", "活着", "余华", "dao", "作家出版社", "2017-08-31", "简介")));
		List<Book> books = dao.selectByType(type);
		Book first = books.get(0), second = books.get(1);
		assertEquals(2, books.size());
		assertTrue(dao.borrowById(first, new User("reader1", null)));
		// first is already lent to reader1, so the conditional update matches no row.
		assertFalse(dao.borrowById(first, new User("reader2", null)));
		assertTrue(dao.borrowById(second, new User("reader2", null)));
		assertEquals("reader1", dao.selectById(first).getBorrower());
		assertEquals(List.of(first.getId()), ids(dao.showAlready(new User("reader1", null))));
		assertFalse(ids(dao.showCanAll()).contains(first.getId()));
		List<List<Book>> lent = dao.borrowInfo();
		for (List<Book> ofOneUser : lent) {
			assertEquals(1, ofOneUser.stream().map(Book::getBorrower).distinct().count());
		}
		// reader2 holds only second, so its group is exactly that one id.
		assertTrue(lent.stream().anyMatch(ofOneUser -> ids(ofOneUser).equals(List.of(second.getId()))));

		assertTrue(dao.returnById(first));
		// The second return finds borrower already null.
		assertFalse(dao.returnById(first));
		assertTrue(ids(dao.showCanAll()).contains(first.getId()));
		assertTrue(dao.deleteBook(first));
		assertNull(dao.selectById(first));
		assertEquals(List.of(second.getId()), ids(dao.selectByType(type)));
	}
}
