/*
 * Callback for purchase and purchase-query results, each reported as an int code.
 */
package com.miravio.onetultimate;

public interface Listener {
	
	void OnPurchaseFinished(int result);
	
	void OnQueryPurchasesFinished(int result);

}
