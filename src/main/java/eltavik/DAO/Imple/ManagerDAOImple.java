/*
 * Client side of an object-stream protocol: connect keeps one socket's streams in static fields,
 * so it must run first and every instance shares that connection. Each method passes its message
 * and entity to send, which writes the pair and blocks for the server's one reply. The message
 * alone picks what the server does.
 */
package eltavik.DAO.Imple;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.util.List;

import eltavik.DAO.ManagerDAO;
import eltavik.entity.Book;
import eltavik.entity.Person;

/**
 * Sends each call to the server as its message and entity, and returns the server's answer. All
 * instances share the one connection that connect opens.
 */
public class ManagerDAOImple implements ManagerDAO {
	private static ObjectOutputStream out;
	private static ObjectInputStream in;

	public static void connect(String host, int port) throws IOException {
		Socket socket = new Socket(host, port);
		out = new ObjectOutputStream(socket.getOutputStream());
		// Sends the stream header before the input stream's constructor blocks waiting for the
		// server's header, so the two ends don't wait on each other.
		out.flush();
		in = new ObjectInputStream(socket.getInputStream());
	}

	/**
	 * Synchronized so that a pair and its answer are never interleaved with another thread's.
	 */
	private static synchronized Object send(String message, Object entity) {
		try {
			out.writeObject(message);
			out.writeObject(entity);
			out.flush();
			// Reset drops the stream's back-references, so an object sent again is written with
			// its current fields.
			out.reset();
			return in.readObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean login(String message, Person query) {
		return send(message, query) != null;
	}

	@Override
	public Object addUser(String message, Person query) {
		return send(message, query);
	}

	@Override
	public Object deleteUser(String message, Person query) {
		return send(message, query);
	}

	@Override
	public Object alterPassword(String message, Person query) {
		return send(message, query);
	}

	@Override
	public Object addBook(String message, Book book) {
		return send(message, book);
	}

	@Override
	public Object deleteBook(String message, Book book) {
		return send(message, book);
	}

	@Override
	public Object showAlready(String message, Book book) {
		return send(message, book);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<List<Book>> borrowInfo(String message, Book book) {
		return (List<List<Book>>) send(message, book);
	}
}
