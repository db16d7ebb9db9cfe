/*
 * Builds the back-end Swing window: a log text area on the left and an online-users text area on
 * the right, each in a scroll pane, placed with absolute bounds. The two text areas are static, so
 * other code can write to them without a frame reference. The constructor sets a fixed 1000×600
 * layout. Later, paint rebuilds the layout whenever the frame size differs from the last one it
 * laid out. Mouse enter and exit events trigger that repaint.
 */
package eltavik.entity;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class ServiceFrame extends JFrame implements MouseListener{
	
	private JPanel contentPane;
	/** The frame size that paint last laid the content out for. */
	private Dimension laidOut;
	
	/**
	 * Each run requests one repaint through frameFlush, then sleeps the calling thread for one
	 * second. An interrupt during the sleep is printed, and run returns.
	 */
	class JFrameFlush implements Runnable{
		@Override
		public void run(){
			frameFlush();
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	void frameFlush(){
		this.repaint();
	}
	
	/**
	 * Static fields are shared by every ServiceFrame. paint reattaches these same instances to new
	 * scroll panes, so the logged text survives each layout rebuild.
	 */
	public static JTextArea jta =new JTextArea();
	public static JTextArea jta1 = new JTextArea();
	JLabel logLabel = new JLabel("服务器后台数据：");
	JLabel onlineLabel;
	public ServiceFrame() {
		onlineLabel=new JLabel("在线用户: ");
		this.addMouseListener(this);
		setTitle("BMS系统后台服务");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setBounds(100, 100, 1000, 600);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, each component's position and size come only from its own setBounds
		// call.
		contentPane.setLayout(null);
		
		logLabel.setFont(new Font("宋体", Font.PLAIN, 12));
		logLabel.setHorizontalAlignment(SwingConstants.LEFT);
		logLabel.setBounds(20, 0, 366, 35);
		contentPane.add(logLabel);


		jta.setEditable(false);
		jta.setBounds(20, 35, 593, 517);
		JScrollPane scr = new JScrollPane(jta, 
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scr.setBounds(20, 35, 784, 517);
		contentPane.add(scr);
		
		onlineLabel.setFont(new Font("宋体", Font.PLAIN, 12));
		jta1.setEditable(false);
		// The x position works out as 20 + 593 + 30 = 643, just past the left text area plus a
		// gap.
		jta1.setBounds(jta.getWidth()+jta.getX()+30, 35, 151, 517);
		JScrollPane scr1 = new JScrollPane(jta1, 
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The right scroll pane starts at 20 + 794 = 814, ten pixels past where the left one ends
		// (20 + 784 = 804).
		scr1.setBounds(scr.getX()+794, 35, 160, 517);
		
		onlineLabel.setBounds(810, 0, 164, 35);
		contentPane.add(onlineLabel);
		contentPane.add(scr1);
	}

	/**
	 * A paint at a new frame size rebuilds the content pane and scroll panes for that size, so the
	 * layout follows resizing; the text keeps its content because the same static areas are
	 * reattached. Then the frame paints its content.
	 */
	public void paint(Graphics g){
		// laidOut starts as null, so the first paint always rebuilds. After that, repaints at an
		// unchanged size skip straight to drawing.
		if (getSize().equals(laidOut)) {
			super.paint(g);
			return;
		}
		laidOut = getSize();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		contentPane = new JPanel();
		contentPane.setSize(this.getWidth(),this.getHeight());
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		logLabel.setBounds(25, 10, 96, 15);
		contentPane.add(logLabel);
		
	
		jta.setBounds(20, 35, this.getWidth()-407, this.getHeight()-83);
		JScrollPane scr = new JScrollPane(jta, 
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// At the initial 1000×600 size, this gives 784 wide and 517 tall, the same as the
		// constructor's layout.
		scr.setBounds(20, 35, this.getWidth()-216, this.getHeight()-83);
		contentPane.add(scr);
		
		jta1.setBounds(jta.getWidth()+jta.getX()+30, 35, 151, this.getHeight()-83);
		JScrollPane scr1 = new JScrollPane(jta1, 
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// At width 1000 this gives 784 + 30 = 814, matching the constructor's 20 + 794, so the
		// first rebuild doesn't shift the panes.
		scr1.setBounds(scr.getWidth()+30, 35, 160, this.getHeight()-83);
		
		onlineLabel.setBounds(scr.getWidth()+30, 10, 164, 15);
		contentPane.add(onlineLabel);
		contentPane.add(scr1);
		
		// Painting after the rebuild draws the new content pane in this same call.
		super.paint(g);
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		

	}

	@Override
	public void mousePressed(MouseEvent e) {
		

	}

	@Override
	public void mouseReleased(MouseEvent e) {
		

	}

	/**
	 * Entering or leaving the frame repaints it, which reapplies the size-based layout if the size
	 * has changed.
	 */
	@Override
	public void mouseEntered(MouseEvent e) {
		this.repaint();

	}

	@Override
	public void mouseExited(MouseEvent e) {
		this.repaint();

	}

}
