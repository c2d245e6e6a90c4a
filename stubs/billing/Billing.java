/*
 * Stand-in for the store's billing service, which is not reachable here. A purchase answers unpaid;
 * only a test, setting the field paid itself, makes it answer paid.
 */
package billing;

import android.app.Activity;

public class Billing {
    private static boolean paid;

    /** Asks the store to buy the product; true once it is paid for. */
    public static boolean purchase(Activity activity, String productId) {
        return paid;
    }
}
