/*
 * Declares server-side data operations on users and books. Unlike the client interfaces, methods
 * take plain entities without a message string. Changes report success as a boolean, and queries
 * return a Person, a Book or book lists.
 */
package eltavik.service.Dao;

import java.util.List;

import eltavik.entity.Book;
import eltavik.entity.Person;

public interface LibServerDAO{
	boolean addUser(Person user);					//添加用户
	Person login(Person per);						//用户登录
	List<Book> showCanAll();							//显示全部可借的图书
	List<Book> showAlready(Person per);				//显示用户借了那些书	
	boolean borrowById(Book book, Person user);		//借书
	boolean returnById(Book book);					//还书
	/**
	 * The target is an untyped Object, so the same call serves any entity, with a key string and
	 * value string alongside it.
	 */
	boolean alterInfo(Object obj, String key, String value);//修改信息
	Book selectById(Book book);						//根据ID查询图书
	
	boolean deleteUser(Person per);					//删除用户
	
	boolean addBook(Book book);						//添加书籍
	boolean deleteBook(Book book);					//删除书籍
	List<Book> selectByType(Book book);				//根据类型分类书籍
	List<List<Book>> borrowInfo();					//获取借书信息
}
