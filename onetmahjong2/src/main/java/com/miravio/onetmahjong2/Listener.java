/*
 * Callback for purchase results; AndroidLauncher passes 1 or 0.
 */
package com.miravio.onetmahjong2;

public interface Listener {

	public void OnPurchaseFinished(int result);
	
	public void OnQueryPurchasesFinished(int restore);
	
}
