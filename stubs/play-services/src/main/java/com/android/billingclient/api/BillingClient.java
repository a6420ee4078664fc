package com.android.billingclient.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Play in-app billing, which is not served here: nothing can be paid for, so a
 * purchase is never made and no item is owned. Each call is noted in the log under "Billing".
 */
public class BillingClient {

    /** Asks to buy the item; true once it is paid for. */
    public boolean purchase(String sku) {
        Log.i("Billing", "purchase " + sku + ": not bought (unpaid)");
        return false;
    }

    /** The items that have been paid for. */
    public List<String> queryPurchases() {
        Log.i("Billing", "owned: none (unpaid)");
        return new ArrayList<>();
    }
}
