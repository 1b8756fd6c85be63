package app.payment;

/**
 * The payment client that ClientFactory hands out.
 */
public interface PaymentApi {
}
