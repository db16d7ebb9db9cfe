package eltavik.DAO;

import java.util.List;

import eltavik.entity.Book;
import eltavik.entity.Person;

/**
 * Each operation takes a string argument plus the entity it acts on; only login and borrowInfo
 * have typed results.
 */
public interface ManagerDAO {
	boolean login(String method,Person query);
	Object addUser(String ifOverwright,Person query);
	Object deleteUser(String field,Person query);
	Object alterPassword(String password,Person query);
	Object addBook(String ifSuccess,Book book);
	Object deleteBook(String ifSuccess,Book book);
	Object showAlready(String ifSuccess,Book book);
	List<List<Book>> borrowInfo(String ifSuccess,Book book);
}
