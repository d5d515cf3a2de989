/*
 * Runs a standalone help window with a row of navigation buttons above an embedded HTML browser
 * and the current location shown below. After navigation, updateUI copies the browser's document
 * title and location into the frame title and the bottom label. It is called directly from Back,
 * Forward and help-page requests, and also from the browser's property-change events. The process
 * manager can bring the window forward, show a given page or close it. The window close, the Close
 * button and the close request all call exit.
 */
package com.dalvetec.helpviewer;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import com.dalvetec.syncman.dll.SMUtils;
import com.dalvetec.syncman.pm.ProcMgr;
import com.dalvetec.syncman.pm.SMEvent;
import com.dalvetec.syncman.pm.ShowHelpPageEvent;
import com.dalvetec.syncman.pm.ShowHelpPageListener;

import ice.htmlbrowser.Browser;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class HelpViewer extends JFrame {
	private String appName;
	private HelpButton backBtn, fwdBtn, homeBtn, printBtn, exitBtn;
	private Browser browser;
	private JLabel curURLLabel;
	private String curDocTitle;
	private JPanel btnPanel;
	
private HelpViewer(String startURL) {
	super("Help Viewer");
	// use the system look and feel
	try {
		// The look and feel is set before any component is built so that the buttons and label use
		// it. A failure only logs a message and keeps the default.
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			System.err.println("Unsupported LookAndFeel");
			}
	// build the button panel
	getContentPane().setLayout(new BorderLayout(1, 1));
	btnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 16, 2));
	btnPanel.setBorder(BorderFactory.createRaisedBevelBorder());
	backBtn = new HelpButton("Back", "Go to previous page");
	fwdBtn = new HelpButton("Forward", "Go to next page");
	homeBtn = new HelpButton("Home", "Go to master contents page");
	printBtn = new HelpButton("Print", "Print this page");
	exitBtn = new HelpButton("Close", "Exit the help viewer");
	btnPanel.add(backBtn);
	btnPanel.add(fwdBtn);
	btnPanel.add(homeBtn);
	btnPanel.add(printBtn);
	btnPanel.add(exitBtn);
	getContentPane().add("North", btnPanel);
	// build the HTML browser
	browser = new Browser();
	getContentPane().add("Center", browser);
	// build the URL label
	curURLLabel = new JLabel();
	curURLLabel.setFont(new Font("Courier", Font.PLAIN, 11));
	curURLLabel.setBorder(BorderFactory.createLoweredBevelBorder());
	getContentPane().add("South", curURLLabel);
	// setup listeners
	addWindowListener(	
		new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				exit();
				}
			}
		);
	browser.addPropertyChangeListener(
		new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				updateUI();
				}
			}
		);
	// The process manager can raise the window or ask it to shut down, and a shutdown request
	// takes the same exit path as the Close button.
	ProcMgr.addSMListener(
		new com.dalvetec.syncman.pm.SMListener() {
			public void pmActivate(SMEvent evt) {
				setVisible(true);
				}

			public void closeNow(SMEvent evt) {
				exit();
				}
			}
		);
	try {
		ProcMgr.addHelpPageListener(
			new ShowHelpPageListener() {
				public void showHelpPage(ShowHelpPageEvent evt) {
					setVisible(true);
					// A request with an empty URL falls back to the HomePage entry read from the
					// profile.
					if (evt.getURL().length() > 0) {
						browser.gotoLocation(evt.getURL());
						}
					else {
						browser.gotoLocation(SMUtils.smGetProfileString("HelpViewer", "HomePage", ""));
						}
					updateUI();
					}
				}
			);
		}
	catch (java.util.TooManyListenersException e) {
		System.err.println("Too many HelpPageListners");
		}
	backBtn.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				browser.goBack();
				updateUI();
				}
			}
		);
	fwdBtn.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				browser.goForward();
				updateUI();
				}
			}
		);
	homeBtn.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// Unlike Back and Forward, this does not call updateUI directly, so the title and
				// label are refreshed only through the browser's property-change events.
				browser.gotoLocation(SMUtils.smGetProfileString("HelpViewer", "HomePage", ""));
				}
			}
		);
	printBtn.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				PrintJob job = getToolkit().getPrintJob(HelpViewer.this, getTitle(), null);
				// getPrintJob returns null when the user cancels the print dialog, and in that
				// case nothing is printed.
				if (job != null) {
					Graphics g = job.getGraphics();
					browser.print(g);
					// Disposing the page graphics sends that page, and end then finishes the job.
					g.dispose();
					job.end();
					}
				}
			}
		);
	exitBtn.addActionListener(
		new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				exit();
				}
			}
		);
	// set up the HTML page
	browser.gotoLocation(startURL);
	// register with the process manager
	ProcMgr.clientRegister(37, "", -1, -1);
	}

private void updateUI() {
	setTitle("Help Viewer - "+browser.getDocumentTitle());
	curURLLabel.setText(browser.getCurrentLocation());
	}

private void exit() {
	// The process manager is told the client has ended before System.exit stops the JVM.
	ProcMgr.clientEnd();
	System.exit(0);
	}

class ExitActionListener implements ActionListener {
	public void actionPerformed(ActionEvent evt) {
		exit();
		}
	}

public static void main(String args[]) {
	String startURL;
	
	// A URL given as the first argument overrides the profile's HelpViewer HomePage entry.
	if (args.length > 0) {
		startURL = args[0];
		}
	else {
		startURL = SMUtils.smGetProfileString("HelpViewer", "HomePage", "");
		}
	HelpViewer frame = new HelpViewer(startURL);
	frame.setSize(630, 470);
	frame.setVisible(true);
	}
}
