/*
 * Declares the requests a manager client can make about users and books, each taking a message
 * string with a Person or Book, returning booleans, objects or nested book lists.
 */
package eltavik.DAO;

import java.util.List;

import eltavik.entity.Book;
import eltavik.entity.Person;

public interface ManagerDAO {
	boolean login(String message,Person query);
	Object addUser(String message,Person query);
	Object deleteUser(String message,Person query);
	Object alterPassword(String message,Person query);
	Object addBook(String message,Book book);
	Object deleteBook(String message,Book book);
	Object showAlready(String message,Book book);
	List<List<Book>> borrowInfo(String message,Book book);
}
