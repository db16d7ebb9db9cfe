/*
 * Declares the user-side library operations, each taking a message string plus an argument, mostly
 * an untyped Object. Results are a User, a Book, book lists or booleans.
 */
package eltavik.DAO;

import java.util.List;

import eltavik.entity.Book;
import eltavik.entity.Person;
import eltavik.entity.User;

public interface UserDAO {
	User login(String message,Object info);
	List<Book> showCanAll(String message,Object info);
	/**
	 * Unlike the other methods, this one takes a typed Person instead of an untyped Object.
	 */
	List<Book> showAlready(String message,Person p);
	Boolean borrowById(String message,Object info);
	Boolean returnById(String message,Object info);
	boolean regester(String message,Object info);
	Book selectById(String message,Object info);
	List<Book> selectByType(String message,Object info);
	boolean altInfo(String message,Object info);
}
