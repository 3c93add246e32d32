package standin.backend;

/**
 * Stands in for the card payment processor behind the venue's backend. It declines every charge
 * unless a test's own call has told it to accept ({@link #acceptCards(boolean)}); only tests set it.
 */
public final class PaymentProcessor {

    private static volatile boolean accept;

    private PaymentProcessor() {
    }

    public static void acceptCards(boolean acceptCharges) {
        accept = acceptCharges;
    }

    /** Charges the stored card; true when the processor accepts the charge. */
    static boolean charge(Object paymentMethodId, double amount) {
        return accept && paymentMethodId != null && amount >= 0;
    }
}
