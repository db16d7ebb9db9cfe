/*
 * Runs every LibServerDAO operation as one SQL statement on a single JDBC connection that the
 * constructor opens. Writes go through update, which turns a refused constraint into 0 rows, so
 * callers report success as rows > 0. Reads go through books, which maps rows to Book objects.
 * Borrow and return put the state check in the WHERE clause, so a lent book can't be lent twice
 * and a returned one can't be returned twice. The person's class chooses the table for login and
 * alterInfo.
 */
package eltavik.service.Dao.Imple;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import eltavik.entity.Book;
import eltavik.entity.Manager;
import eltavik.entity.Person;
import eltavik.entity.User;
import eltavik.service.Dao.LibServerDAO;

/**
 * LibServerDAO over JDBC; db.properties names the database, schema.sql sets it up.
 */
public class LibServerDAOImple implements LibServerDAO {
	private final Connection conn;

	public LibServerDAOImple() {
		Properties settings = new Properties();
		try (InputStream in = LibServerDAOImple.class.getResourceAsStream("/db.properties")) {
			settings.load(in);
			conn = DriverManager.getConnection(settings.getProperty("url"), settings.getProperty("user"), settings.getProperty("password"));
			// Runs schema.sql from the classpath each time an instance is built, before any call
			// is served.
			conn.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
		} catch (IOException | SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private PreparedStatement prepare(String sql, Object... values) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// Parameters are 1-based, so values[0] binds the first ?; the caller closes the
			// statement.
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}

	/** Returns the rows changed, or 0 when a constraint (a taken user name) refuses the change. */
	private int update(String sql, Object... values) {
		try (PreparedStatement ps = prepare(sql, values)) {
			return ps.executeUpdate();
		} catch (SQLIntegrityConstraintViolationException e) {
			return 0;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private List<Book> books(String sql, Object... values) {
		List<Book> books = new ArrayList<Book>();
		try (PreparedStatement ps = prepare(sql, values); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				Book book = new Book(rs.getString("image"), rs.getString("name"), rs.getString("author"), rs.getString("type"),
						rs.getString("press"), rs.getString("inTime"), rs.getString("introduce"));
				book.setId(rs.getInt("id"));
				// Borrower and borrowTime are set separately because the constructor takes only
				// the catalogue fields.
				book.setBorrower(rs.getString("borrower"));
				book.setBorrowTime(rs.getString("borrowTime"));
				books.add(book);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return books;
	}

	private static String table(Person per) {
		return per instanceof Manager ? "managers" : "users";
	}

	@Override
	public boolean addUser(Person user) {
		return update("INSERT INTO users(name, sex, tel, age, address, userName, password) VALUES(?, ?, ?, ?, ?, ?, ?)",
				user.getName(), user.getSex(), user.getTel(), user.getAge(), user.getAddress(), user.getUserName(), user.getPassword()) > 0;
	}

	@Override
	public Person login(Person per) {
		try (PreparedStatement ps = prepare("SELECT * FROM " + table(per) + " WHERE userName = ? AND password = ?",
				per.getUserName(), per.getPassword()); ResultSet rs = ps.executeQuery()) {
			// No row matching both user name and password gives null, which the client reads as a
			// failed login.
			if (!rs.next()) {
				return null;
			}
			if (per instanceof Manager) {
				// A manager row supplies only the user name and password, while a user row fills
				// every field.
				return new Manager(rs.getString("userName"), rs.getString("password"));
			}
			return new User(rs.getString("name"), rs.getString("sex"), rs.getString("tel"), rs.getString("age"),
					rs.getString("address"), rs.getString("userName"), rs.getString("password"));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public List<Book> showCanAll() {
		return books("SELECT * FROM books WHERE borrower IS NULL ORDER BY id");
	}

	@Override
	public List<Book> showAlready(Person per) {
		return books("SELECT * FROM books WHERE borrower = ? ORDER BY id", per.getUserName());
	}

	@Override
	public boolean borrowById(Book book, Person user) {
		// borrowTime is today's date in ISO yyyy-MM-dd form. For example, a second borrow of a
		// lent book matches no row, so it returns false.
		return update("UPDATE books SET borrower = ?, borrowTime = ? WHERE id = ? AND borrower IS NULL",
				user.getUserName(), LocalDate.now().toString(), book.getId()) > 0;
	}

	@Override
	public boolean returnById(Book book) {
		// Returning a book that isn't lent matches no row and gives false.
		return update("UPDATE books SET borrower = NULL, borrowTime = NULL WHERE id = ? AND borrower IS NOT NULL", book.getId()) > 0;
	}

	/** key is a column of the person's table. */
	@Override
	public boolean alterInfo(Object obj, String key, String value) {
		Person per = (Person) obj;
		// Rows are matched by user name, so the result is false when no row has that name.
		return update("UPDATE " + table(per) + " SET " + key + " = ? WHERE userName = ?", value, per.getUserName()) > 0;
	}

	@Override
	public Book selectById(Book book) {
		List<Book> books = books("SELECT * FROM books WHERE id = ?", book.getId());
		// An unknown id gives null.
		return books.isEmpty() ? null : books.get(0);
	}

	@Override
	public boolean deleteUser(Person per) {
		return update("DELETE FROM users WHERE userName = ?", per.getUserName()) > 0;
	}

	@Override
	public boolean addBook(Book book) {
		return update("INSERT INTO books(image, name, author, type, press, inTime, introduce) VALUES(?, ?, ?, ?, ?, ?, ?)",
				book.getImage(), book.getName(), book.getAuthor(), book.getType(), book.getPress(), book.getInTime(), book.getIntroduce()) > 0;
	}

	@Override
	public boolean deleteBook(Book book) {
		return update("DELETE FROM books WHERE id = ?", book.getId()) > 0;
	}

	@Override
	public List<Book> selectByType(Book book) {
		return books("SELECT * FROM books WHERE type = ? ORDER BY id", book.getType());
	}

	@Override
	public List<List<Book>> borrowInfo() {
		// Rows come sorted by borrower and then by id, and the LinkedHashMap keeps groups in
		// first-seen order: rows (a, 1), (a, 4), (b, 2) give [[1, 4], [2]]. The borrower IS NOT
		// NULL condition also keeps groupingBy from ever seeing a null key, which it rejects. The
		// values view is copied into an ArrayList to produce the List the method returns.
		return new ArrayList<List<Book>>(books("SELECT * FROM books WHERE borrower IS NOT NULL ORDER BY borrower, id").stream()
				.collect(Collectors.groupingBy(Book::getBorrower, LinkedHashMap::new, Collectors.toCollection(ArrayList::new))).values());
	}
}
