/*
 * A MessageDialog with no behaviour of its own added.
 */
package org.evdevel.mecha;

/** 短信确认框 */
public class SMSQuerenDialog extends MessageDialog {

	public SMSQuerenDialog(String leftTitle, String rightTitle, String message) {
		super(leftTitle, rightTitle, message);
	}
}
