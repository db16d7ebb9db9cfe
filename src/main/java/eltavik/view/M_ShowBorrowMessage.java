/*
 * Displays every borrowing record returned by ManagerDAO.borrowInfo in a read-only view. The
 * constructor fetches the list once and writes it into a scrolling text area, one Book per line,
 * under a separate one-line header. The view is not refreshed while the frame stays open.
 */
package eltavik.view;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import eltavik.DAO.Imple.ManagerDAOImple;
import eltavik.DAO.ManagerDAO;
import eltavik.entity.Book;

public class M_ShowBorrowMessage extends JFrame {

	private JPanel contentPane;
	private JTextArea textArea;
	
	/**
	 * Starts empty and is replaced by the DAO result in the constructor. Field initialisers run
	 * before the constructor body, so mdi is ready by then.
	 */
	List<List<Book>> bookBoList = new ArrayList<List<Book>>();
	ManagerDAO mdi = new ManagerDAOImple();
	private JTextArea biaoti;
	private JLabel backgroundLabel;

	public M_ShowBorrowMessage() {
		setTitle("\u501F\u9605\u4FE1\u606F");
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 900, 500);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		//设置显示信息
		textArea = new JTextArea();
		textArea.setEditable(false);
		textArea.setFont(new Font("楷体", Font.BOLD, 14));
		textArea.setBounds(10, 74, 751, 255);
		JScrollPane scr = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scr.setBounds(10, 55, 863, 380);
		contentPane.add(scr);
		
		biaoti = new JTextArea();
		biaoti.setEditable(false);
		biaoti.setFont(new Font("楷体", Font.BOLD, 14));
		biaoti.setBounds(10, 21, 863, 24);
		contentPane.add(biaoti);
		
		backgroundLabel = new JLabel("");
		backgroundLabel.setIcon(new ImageIcon(M_ShowBorrowMessage.class.getResource("/picture/text/\u663E\u793A\u501F\u9605\u4FE1\u606F\u80CC\u666F.jpg")));
		backgroundLabel.setBounds(0, 0, 884, 462);
		contentPane.add(backgroundLabel);
		
		biaoti.append("     编号"+"\t"+"书名"+"\t"+"作者"+"\t"+"出版社     "+"\t"+"借阅人"+"\t"+"入库时间"+"\t\t"+"借阅时间"+"\t\t"+"类型");
		
		// Passes an empty Book. Results arrive as a list of lists, and the nested loop flattens
		// them in order, so an empty result leaves only the header.
		bookBoList = mdi.borrowInfo("borrowInfo",new Book());
		for (List<Book> bookList : bookBoList) {
			for (Book book : bookList) {

				// Each row's columns come from Book.toString, so whether they line up under the
				// tab-separated header depends on that method's format.
				textArea.append("     "+book.toString() + "\r\n");
				textArea.append("     ---------------------------------------------------------------------------------------------------------------------------------------\r\n");
				
			}
		}
	}

}
