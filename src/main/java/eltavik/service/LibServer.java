/*
 * Accepts connections on a background thread and serves each one on its own thread, reading
 * message and entity pairs and writing one answer per pair. listen must run before serve, because
 * it sets the static dao that every thread uses. The threads share two things: the online list,
 * which only setOnline changes under its lock, and ServiceFrame's static text areas, where jta
 * gets a log line per request and jta1 lists the names online.
 */
package eltavik.service;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import eltavik.entity.Book;
import eltavik.entity.Person;
import eltavik.entity.ServiceFrame;
import eltavik.entity.User;
import eltavik.service.Dao.LibServerDAO;
import eltavik.service.Dao.Imple.LibServerDAOImple;

/**
 * The server: answers each client's messages through LibServerDAO, one thread a connection, and
 * logs them in ServiceFrame.
 */
public class LibServer {
	private static final List<String> online = new ArrayList<String>();
	private static LibServerDAO dao;

	public static void main(String[] args) throws IOException {
		// The port comes from the bms.port system property, or 8888 if it is unset.
		listen(Integer.getInteger("bms.port", 8888));
		new ServiceFrame().setVisible(true);
	}

	/** Opens the database and serves every connection to the port (0: a free one) in the background. */
	public static ServerSocket listen(int port) throws IOException {
		dao = new LibServerDAOImple();
		ServerSocket server = new ServerSocket(port);
		new Thread(() -> {
			try {
				while (true) {
					Socket socket = server.accept();
					new Thread(() -> serve(socket)).start();
				}
			} catch (IOException e) {
				// the server socket is closed
			}
		}).start();
		return server;
	}

	private static void serve(Socket socket) {
		// The person logged in on this connection, or null until a login succeeds.
		Person person = null;
		try (Socket s = socket; ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream())) {
			out.flush();
			ObjectInputStream in = new ObjectInputStream(s.getInputStream());
			while (true) {
				String message = (String) in.readObject();
				Object entity = in.readObject();
				Object answer;
				if ("login".equals(message)) {
					answer = dao.login((Person) entity);
					if (answer != null) {
						// A second login on the same connection swaps the old name for the new
						// one, while a failed login keeps the current person.
						setOnline(person, (Person) answer);
						person = (Person) answer;
					}
				} else {
					answer = answer(message, entity, person);
				}
				// Each log line holds the time to whole seconds, the client address, the message
				// and the answer's toString.
				ServiceFrame.jta.append(LocalDateTime.now().withNano(0) + "  " + s.getRemoteSocketAddress() + "  " + message + "  " + answer + "\n");
				out.writeObject(answer);
				out.flush();
				out.reset();
			}
		} catch (EOFException | SocketException e) {
			// the client closed the connection
		} catch (IOException | ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit, so a closed or failed connection drops its name from the list.
			setOnline(person, null);
		}
	}

	private static Object answer(String message, Object entity, Person person) {
		switch (message) {
		case "addUser":
			return dao.addUser((Person) entity);
		case "deleteUser":
			return dao.deleteUser((Person) entity);
		case "alterPassword":
			Person named = (Person) entity;
			// An entity with a user name changes that account; an entity without one changes the
			// person logged in on this connection.
			return dao.alterInfo(named.getUserName() != null ? named : person, "password", named.getPassword());
		case "addBook":
			return dao.addBook((Book) entity);
		case "deleteBook":
			return dao.deleteBook((Book) entity);
		case "showAlready":
			// The book's borrower is taken as the user name whose loans are listed.
			return dao.showAlready(new User(((Book) entity).getBorrower(), null));
		case "borrowInfo":
			return dao.borrowInfo();
		default:
			return null;
		}
	}

	/** Replaces the user name of gone (if any) by that of come (if any) in the list of users online. */
	private static synchronized void setOnline(Person gone, Person come) {
		if (gone != null) {
			// remove drops only one occurrence, so a name logged in on two connections stays
			// listed until both end.
			online.remove(gone.getUserName());
		}
		if (come != null) {
			online.add(come.getUserName());
		}
		ServiceFrame.jta1.setText(String.join("\n", online));
	}
}
